/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class ErrorReadingFED extends RTIexception {
	public ErrorReadingFED(String reason) {
		super(reason);
	}

	public ErrorReadingFED(String reason, int serial) {
		super(reason, serial);
	}
}
