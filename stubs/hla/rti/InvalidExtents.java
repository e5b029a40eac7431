/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class InvalidExtents extends RTIexception {
	public InvalidExtents(String reason) {
		super(reason);
	}

	public InvalidExtents(String reason, int serial) {
		super(reason, serial);
	}
}
