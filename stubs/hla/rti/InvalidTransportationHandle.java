/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class InvalidTransportationHandle extends RTIexception {
	public InvalidTransportationHandle(String reason) {
		super(reason);
	}

	public InvalidTransportationHandle(String reason, int serial) {
		super(reason, serial);
	}
}
