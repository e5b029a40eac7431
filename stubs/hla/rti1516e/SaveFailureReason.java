/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e;

/** Why the federation could not complete the service. */
public enum SaveFailureReason {
	/**
	 * The HLA enum has more constants, such as RTI_UNABLE_TO_SAVE, so ordinals differ.
	 */
	FEDERATE_REPORTED_FAILURE_DURING_SAVE, FEDERATE_RESIGNED_DURING_SAVE
}
