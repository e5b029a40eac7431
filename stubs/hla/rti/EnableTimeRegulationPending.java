/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class EnableTimeRegulationPending extends RTIexception {
	public EnableTimeRegulationPending(String reason) {
		super(reason);
	}

	public EnableTimeRegulationPending(String reason, int serial) {
		super(reason, serial);
	}
}
