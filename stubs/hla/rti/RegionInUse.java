/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class RegionInUse extends RTIexception {
	public RegionInUse(String reason) {
		super(reason);
	}

	public RegionInUse(String reason, int serial) {
		super(reason, serial);
	}
}
