/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class ConcurrentAccessAttempted extends RTIexception {
	public ConcurrentAccessAttempted(String reason) {
		super(reason);
	}

	public ConcurrentAccessAttempted(String reason, int serial) {
		super(reason, serial);
	}
}
