/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e;

import hla.rti1516e.exceptions.CouldNotDecode;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.RTIinternalError;

/** Decodes an encoded DimensionHandle. */
public interface DimensionHandleFactory {
	DimensionHandle decode(byte[] buffer, int offset) throws CouldNotDecode, FederateNotExecutionMember, NotConnected, RTIinternalError;
}
