package se.zalvivex.prti1516e;

import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.RTIinternalError;

/**
 * A service of this RTI beyond the 1516e API: the FED text of the federation that the
 * federate has joined. The LRC ambassador implements it beside hla.rti1516e.RTIambassador.
 */
public interface FedTextProvider {

	/**
	 * Reached by casting the ambassador from LocalRtiComponent.create. Like any non-factory call,
	 * it is relayed to the CRC.
	 */
	String getFedText() throws FederateNotExecutionMember, NotConnected, RTIinternalError;
}
