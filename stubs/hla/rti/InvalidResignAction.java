/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class InvalidResignAction extends RTIexception {
	public InvalidResignAction(String reason) {
		super(reason);
	}

	public InvalidResignAction(String reason, int serial) {
		super(reason, serial);
	}
}
