/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class AttributeAlreadyBeingDivested extends RTIexception {
	public AttributeAlreadyBeingDivested(String reason) {
		super(reason);
	}

	public AttributeAlreadyBeingDivested(String reason, int serial) {
		super(reason, serial);
	}
}
