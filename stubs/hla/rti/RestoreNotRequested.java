/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class RestoreNotRequested extends RTIexception {
	public RestoreNotRequested(String reason) {
		super(reason);
	}

	public RestoreNotRequested(String reason, int serial) {
		super(reason, serial);
	}
}
