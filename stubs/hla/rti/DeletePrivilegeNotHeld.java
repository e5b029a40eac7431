/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class DeletePrivilegeNotHeld extends RTIexception {
	public DeletePrivilegeNotHeld(String reason) {
		super(reason);
	}

	public DeletePrivilegeNotHeld(String reason, int serial) {
		super(reason, serial);
	}
}
