/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class NameNotFound extends RTIexception {
	public NameNotFound(String reason) {
		super(reason);
	}

	public NameNotFound(String reason, int serial) {
		super(reason, serial);
	}
}
