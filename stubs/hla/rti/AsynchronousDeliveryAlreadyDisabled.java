/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class AsynchronousDeliveryAlreadyDisabled extends RTIexception {
	public AsynchronousDeliveryAlreadyDisabled(String reason) {
		super(reason);
	}

	public AsynchronousDeliveryAlreadyDisabled(String reason, int serial) {
		super(reason, serial);
	}
}
