/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class AttributeAlreadyOwned extends RTIexception {
	public AttributeAlreadyOwned(String reason) {
		super(reason);
	}

	public AttributeAlreadyOwned(String reason, int serial) {
		super(reason, serial);
	}
}
