/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class TimeRegulationWasNotEnabled extends RTIexception {
	public TimeRegulationWasNotEnabled(String reason) {
		super(reason);
	}

	public TimeRegulationWasNotEnabled(String reason, int serial) {
		super(reason, serial);
	}
}
