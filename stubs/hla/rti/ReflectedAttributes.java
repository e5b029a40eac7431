/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

/** The attribute values of one reflect, with each attribute's transport, order and region. */
public interface ReflectedAttributes {
	int size();

	int getAttributeHandle(int index) throws ArrayIndexOutOfBounds;

	int getOrderType(int index) throws ArrayIndexOutOfBounds;

	int getTransportType(int index) throws ArrayIndexOutOfBounds;

	Region getRegion(int index) throws ArrayIndexOutOfBounds;

	byte[] getValue(int index) throws ArrayIndexOutOfBounds;

	int getValueLength(int index) throws ArrayIndexOutOfBounds;

	byte[] getValueReference(int index) throws ArrayIndexOutOfBounds;
}
