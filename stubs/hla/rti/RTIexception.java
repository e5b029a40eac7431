/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

/** Base of the HLA 1.3 exceptions; the serial number tells where the exception was raised. */
public class RTIexception extends Exception {
	private final int serial;

	public RTIexception(String reason) {
		this(reason, 0);
	}

	public RTIexception(String reason, int serial) {
		super(reason);
		this.serial = serial;
	}

	public int getSerial() {
		return serial;
	}
}
