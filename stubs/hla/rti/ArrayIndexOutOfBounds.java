/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class ArrayIndexOutOfBounds extends RTIexception {
	public ArrayIndexOutOfBounds(String reason) {
		super(reason);
	}

	public ArrayIndexOutOfBounds(String reason, int serial) {
		super(reason, serial);
	}
}
