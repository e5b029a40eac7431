/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class AttributeAlreadyBeingAcquired extends RTIexception {
	public AttributeAlreadyBeingAcquired(String reason) {
		super(reason);
	}

	public AttributeAlreadyBeingAcquired(String reason, int serial) {
		super(reason, serial);
	}
}
