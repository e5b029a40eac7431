/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class SaveInProgress extends RTIexception {
	public SaveInProgress(String reason) {
		super(reason);
	}

	public SaveInProgress(String reason, int serial) {
		super(reason, serial);
	}
}
