/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class AttributeNotPublished extends RTIexception {
	public AttributeNotPublished(String reason) {
		super(reason);
	}

	public AttributeNotPublished(String reason, int serial) {
		super(reason, serial);
	}
}
