/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class InteractionClassNotPublished extends RTIexception {
	public InteractionClassNotPublished(String reason) {
		super(reason);
	}

	public InteractionClassNotPublished(String reason, int serial) {
		super(reason, serial);
	}
}
