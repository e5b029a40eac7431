/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class InteractionClassNotSubscribed extends RTIexception {
	public InteractionClassNotSubscribed(String reason) {
		super(reason);
	}

	public InteractionClassNotSubscribed(String reason, int serial) {
		super(reason, serial);
	}
}
