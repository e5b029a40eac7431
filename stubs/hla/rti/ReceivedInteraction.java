/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

/** The parameter values of one received interaction. */
public interface ReceivedInteraction {
	int size();

	int getOrderType();

	int getTransportType();

	Region getRegion();

	int getParameterHandle(int index) throws ArrayIndexOutOfBounds;

	byte[] getValue(int index) throws ArrayIndexOutOfBounds;

	int getValueLength(int index) throws ArrayIndexOutOfBounds;

	byte[] getValueReference(int index) throws ArrayIndexOutOfBounds;
}
