/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class SpaceNotDefined extends RTIexception {
	public SpaceNotDefined(String reason) {
		super(reason);
	}

	public SpaceNotDefined(String reason, int serial) {
		super(reason, serial);
	}
}
