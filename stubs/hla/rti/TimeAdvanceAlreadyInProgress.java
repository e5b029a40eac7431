/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class TimeAdvanceAlreadyInProgress extends RTIexception {
	public TimeAdvanceAlreadyInProgress(String reason) {
		super(reason);
	}

	public TimeAdvanceAlreadyInProgress(String reason, int serial) {
		super(reason, serial);
	}
}
