/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class IllegalTimeArithmetic extends RTIexception {
	public IllegalTimeArithmetic(String reason) {
		super(reason);
	}

	public IllegalTimeArithmetic(String reason, int serial) {
		super(reason, serial);
	}
}
