/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class AttributeDivestitureWasNotRequested extends RTIexception {
	public AttributeDivestitureWasNotRequested(String reason) {
		super(reason);
	}

	public AttributeDivestitureWasNotRequested(String reason, int serial) {
		super(reason, serial);
	}
}
