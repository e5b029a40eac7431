/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class FederateNotExecutionMember extends RTIexception {
	public FederateNotExecutionMember(String reason) {
		super(reason);
	}

	public FederateNotExecutionMember(String reason, int serial) {
		super(reason, serial);
	}
}
