/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class CouldNotOpenFED extends RTIexception {
	public CouldNotOpenFED(String reason) {
		super(reason);
	}

	public CouldNotOpenFED(String reason, int serial) {
		super(reason, serial);
	}
}
