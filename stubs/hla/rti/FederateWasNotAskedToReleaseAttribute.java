/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class FederateWasNotAskedToReleaseAttribute extends RTIexception {
	public FederateWasNotAskedToReleaseAttribute(String reason) {
		super(reason);
	}

	public FederateWasNotAskedToReleaseAttribute(String reason, int serial) {
		super(reason, serial);
	}
}
