/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e;

/** Whether the RTI delivers callbacks at once on its own threads, or when the federate evokes them. */
public enum CallbackModel {
	HLA_IMMEDIATE, HLA_EVOKED
}
