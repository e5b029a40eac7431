/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class ObjectAlreadyRegistered extends RTIexception {
	public ObjectAlreadyRegistered(String reason) {
		super(reason);
	}

	public ObjectAlreadyRegistered(String reason, int serial) {
		super(reason, serial);
	}
}
