/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class FederateNotSubscribed extends RTIexception {
	public FederateNotSubscribed(String reason) {
		super(reason);
	}

	public FederateNotSubscribed(String reason, int serial) {
		super(reason, serial);
	}
}
