/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class FederateLoggingServiceCalls extends RTIexception {
	public FederateLoggingServiceCalls(String reason) {
		super(reason);
	}

	public FederateLoggingServiceCalls(String reason, int serial) {
		super(reason, serial);
	}
}
