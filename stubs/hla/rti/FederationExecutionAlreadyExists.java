/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class FederationExecutionAlreadyExists extends RTIexception {
	public FederationExecutionAlreadyExists(String reason) {
		super(reason);
	}

	public FederationExecutionAlreadyExists(String reason, int serial) {
		super(reason, serial);
	}
}
