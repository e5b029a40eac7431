/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e;

/** Makes empty AttributeHandleValueMaps. */
public interface AttributeHandleValueMapFactory {
	AttributeHandleValueMap create(int capacity);
}
