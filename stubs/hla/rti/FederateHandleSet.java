/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

/** A set of federate handles. */
public interface FederateHandleSet {
	void add(int handle);

	void remove(int handle);

	void empty();

	boolean isEmpty();

	boolean isMember(int handle);

	int size();

	HandleIterator handles();
}
