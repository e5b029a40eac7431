/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class RegionNotKnown extends RTIexception {
	public RegionNotKnown(String reason) {
		super(reason);
	}

	public RegionNotKnown(String reason, int serial) {
		super(reason, serial);
	}
}
