/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class ObjectClassNotPublished extends RTIexception {
	public ObjectClassNotPublished(String reason) {
		super(reason);
	}

	public ObjectClassNotPublished(String reason, int serial) {
		super(reason, serial);
	}
}
