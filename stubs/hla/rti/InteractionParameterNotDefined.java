/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

public class InteractionParameterNotDefined extends RTIexception {
	public InteractionParameterNotDefined(String reason) {
		super(reason);
	}

	public InteractionParameterNotDefined(String reason, int serial) {
		super(reason, serial);
	}
}
