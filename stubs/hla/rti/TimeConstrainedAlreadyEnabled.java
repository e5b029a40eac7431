/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class TimeConstrainedAlreadyEnabled extends RTIexception {
	public TimeConstrainedAlreadyEnabled(String reason) {
		super(reason);
	}

	public TimeConstrainedAlreadyEnabled(String reason, int serial) {
		super(reason, serial);
	}
}
