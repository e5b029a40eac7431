/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class FederationTimeAlreadyPassed extends RTIexception {
	public FederationTimeAlreadyPassed(String reason) {
		super(reason);
	}

	public FederationTimeAlreadyPassed(String reason, int serial) {
		super(reason, serial);
	}
}
