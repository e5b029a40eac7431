package se.zalvivex.prti1516e;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.exceptions.RTIexception;

/**
 * The HLA 1.3 form of enableTimeRegulation, beyond the 1516e API: the federate also gives the
 * time at or after which regulation is to be enabled. The LRC ambassador implements it beside
 * hla.rti1516e.RTIambassador.
 */
public interface RegulationAtTime {

	/**
	 * Reached by casting the LRC ambassador. It is relayed under the name enableTimeRegulation,
	 * and its two parameter types tell it apart from the one-argument 1516e form.
	 */
	void enableTimeRegulation(LogicalTime time, LogicalTimeInterval lookahead) throws RTIexception;
}
