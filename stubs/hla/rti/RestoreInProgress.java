/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class RestoreInProgress extends RTIexception {
	public RestoreInProgress(String reason) {
		super(reason);
	}

	public RestoreInProgress(String reason, int serial) {
		super(reason, serial);
	}
}
