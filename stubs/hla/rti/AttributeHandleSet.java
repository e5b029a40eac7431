/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

/** A set of attribute handles. */
public interface AttributeHandleSet {
	void add(int handle) throws AttributeNotDefined;

	void remove(int handle) throws AttributeNotDefined;

	void empty();

	boolean isEmpty();

	boolean isMember(int handle);

	int size();

	HandleIterator handles();
}
