/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class AsynchronousDeliveryAlreadyEnabled extends RTIexception {
	public AsynchronousDeliveryAlreadyEnabled(String reason) {
		super(reason);
	}

	public AsynchronousDeliveryAlreadyEnabled(String reason, int serial) {
		super(reason, serial);
	}
}
