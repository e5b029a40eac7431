/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class AttributeNotDefined extends RTIexception {
	public AttributeNotDefined(String reason) {
		super(reason);
	}

	public AttributeNotDefined(String reason, int serial) {
		super(reason, serial);
	}
}
