/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class FederationExecutionDoesNotExist extends RTIexception {
	public FederationExecutionDoesNotExist(String reason) {
		super(reason);
	}

	public FederationExecutionDoesNotExist(String reason, int serial) {
		super(reason, serial);
	}
}
