/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class InvalidRetractionHandle extends RTIexception {
	public InvalidRetractionHandle(String reason) {
		super(reason);
	}

	public InvalidRetractionHandle(String reason, int serial) {
		super(reason, serial);
	}
}
