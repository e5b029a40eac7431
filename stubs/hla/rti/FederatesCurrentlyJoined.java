/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class FederatesCurrentlyJoined extends RTIexception {
	public FederatesCurrentlyJoined(String reason) {
		super(reason);
	}

	public FederatesCurrentlyJoined(String reason, int serial) {
		super(reason, serial);
	}
}
