/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class ObjectClassNotDefined extends RTIexception {
	public ObjectClassNotDefined(String reason) {
		super(reason);
	}

	public ObjectClassNotDefined(String reason, int serial) {
		super(reason, serial);
	}
}
