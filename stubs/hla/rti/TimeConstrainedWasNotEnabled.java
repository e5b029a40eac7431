/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class TimeConstrainedWasNotEnabled extends RTIexception {
	public TimeConstrainedWasNotEnabled(String reason) {
		super(reason);
	}

	public TimeConstrainedWasNotEnabled(String reason, int serial) {
		super(reason, serial);
	}
}
