/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class InvalidOrderingHandle extends RTIexception {
	public InvalidOrderingHandle(String reason) {
		super(reason);
	}

	public InvalidOrderingHandle(String reason, int serial) {
		super(reason, serial);
	}
}
