/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class InteractionClassNotDefined extends RTIexception {
	public InteractionClassNotDefined(String reason) {
		super(reason);
	}

	public InteractionClassNotDefined(String reason, int serial) {
		super(reason, serial);
	}
}
