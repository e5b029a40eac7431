/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class ObjectNotKnown extends RTIexception {
	public ObjectNotKnown(String reason) {
		super(reason);
	}

	public ObjectNotKnown(String reason, int serial) {
		super(reason, serial);
	}
}
