/* Stand-in for the HLA 1.3 Java API. */
package hla.rti.jlc;

import hla.rti.AttributeHandleSet;
import hla.rti.FederateHandleSet;
import hla.rti.RTIinternalError;
import hla.rti.SuppliedAttributes;
import hla.rti.SuppliedParameters;

/** Makes the RTI ambassador and the value containers of one RTI implementation. */
public interface RtiFactory {
	RTIambassadorEx createRtiAmbassador() throws RTIinternalError;

	AttributeHandleSet createAttributeHandleSet();

	FederateHandleSet createFederateHandleSet();

	SuppliedAttributes createSuppliedAttributes();

	SuppliedParameters createSuppliedParameters();

	String RtiName();

	String RtiVersion();

	long getMinExtent();

	long getMaxExtent();
}
