/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class FederateOwnsAttributes extends RTIexception {
	public FederateOwnsAttributes(String reason) {
		super(reason);
	}

	public FederateOwnsAttributes(String reason, int serial) {
		super(reason, serial);
	}
}
