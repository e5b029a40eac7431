/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class ObjectClassNotSubscribed extends RTIexception {
	public ObjectClassNotSubscribed(String reason) {
		super(reason);
	}

	public ObjectClassNotSubscribed(String reason, int serial) {
		super(reason, serial);
	}
}
