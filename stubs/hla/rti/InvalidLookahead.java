/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class InvalidLookahead extends RTIexception {
	public InvalidLookahead(String reason) {
		super(reason);
	}

	public InvalidLookahead(String reason, int serial) {
		super(reason, serial);
	}
}
