/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class SaveNotInitiated extends RTIexception {
	public SaveNotInitiated(String reason) {
		super(reason);
	}

	public SaveNotInitiated(String reason, int serial) {
		super(reason, serial);
	}
}
