/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class AttributeAcquisitionWasNotRequested extends RTIexception {
	public AttributeAcquisitionWasNotRequested(String reason) {
		super(reason);
	}

	public AttributeAcquisitionWasNotRequested(String reason, int serial) {
		super(reason, serial);
	}
}
