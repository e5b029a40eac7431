/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class OwnershipAcquisitionPending extends RTIexception {
	public OwnershipAcquisitionPending(String reason) {
		super(reason);
	}

	public OwnershipAcquisitionPending(String reason, int serial) {
		super(reason, serial);
	}
}
