/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class AttributeNotOwned extends RTIexception {
	public AttributeNotOwned(String reason) {
		super(reason);
	}

	public AttributeNotOwned(String reason, int serial) {
		super(reason, serial);
	}
}
