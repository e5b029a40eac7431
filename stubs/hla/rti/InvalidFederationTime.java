/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class InvalidFederationTime extends RTIexception {
	public InvalidFederationTime(String reason) {
		super(reason);
	}

	public InvalidFederationTime(String reason, int serial) {
		super(reason, serial);
	}
}
