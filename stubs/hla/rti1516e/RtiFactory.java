/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e;

import hla.rti1516e.exceptions.RTIinternalError;

/** Makes the RTI ambassadors of one RTI implementation. */
public interface RtiFactory {
	/**
	 * The HLA interface also declares rtiName, rtiVersion and getEncoderFactory.
	 */
	RTIambassador getRtiAmbassador() throws RTIinternalError;
}
