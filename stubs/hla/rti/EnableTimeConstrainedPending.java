/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class EnableTimeConstrainedPending extends RTIexception {
	public EnableTimeConstrainedPending(String reason) {
		super(reason);
	}

	public EnableTimeConstrainedPending(String reason, int serial) {
		super(reason, serial);
	}
}
