/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class RTIinternalError extends RTIexception {
	public RTIinternalError(String reason) {
		super(reason);
	}

	public RTIinternalError(String reason, int serial) {
		super(reason, serial);
	}
}
