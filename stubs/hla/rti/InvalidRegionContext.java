/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class InvalidRegionContext extends RTIexception {
	public InvalidRegionContext(String reason) {
		super(reason);
	}

	public InvalidRegionContext(String reason, int serial) {
		super(reason, serial);
	}
}
