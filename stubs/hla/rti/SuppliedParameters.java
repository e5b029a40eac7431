/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

/** Parameter handles with the values a federate supplies, in the order added. */
public interface SuppliedParameters {
	void add(int handle, byte[] value);

	int size();

	int getHandle(int index) throws ArrayIndexOutOfBounds;

	byte[] getValue(int index) throws ArrayIndexOutOfBounds;
}
