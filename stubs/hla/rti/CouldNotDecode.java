/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class CouldNotDecode extends RTIexception {
	public CouldNotDecode(String reason) {
		super(reason);
	}

	public CouldNotDecode(String reason, int serial) {
		super(reason, serial);
	}
}
