/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class SynchronizationLabelNotAnnounced extends RTIexception {
	public SynchronizationLabelNotAnnounced(String reason) {
		super(reason);
	}

	public SynchronizationLabelNotAnnounced(String reason, int serial) {
		super(reason, serial);
	}
}
