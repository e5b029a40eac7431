/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class DimensionNotDefined extends RTIexception {
	public DimensionNotDefined(String reason) {
		super(reason);
	}

	public DimensionNotDefined(String reason, int serial) {
		super(reason, serial);
	}
}
