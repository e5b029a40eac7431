/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class TimeRegulationAlreadyEnabled extends RTIexception {
	public TimeRegulationAlreadyEnabled(String reason) {
		super(reason);
	}

	public TimeRegulationAlreadyEnabled(String reason, int serial) {
		super(reason, serial);
	}
}
