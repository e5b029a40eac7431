/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class FederateAlreadyExecutionMember extends RTIexception {
	public FederateAlreadyExecutionMember(String reason) {
		super(reason);
	}

	public FederateAlreadyExecutionMember(String reason, int serial) {
		super(reason, serial);
	}
}
