package se.zalvivex.prti;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.exceptions.RTIexception;
import hla.rti1516e.exceptions.RTIinternalError;

import java.util.Set;

/**
 * The ownership management of one federation: divestitures and acquisitions of instance
 * attributes.
 */
class OwnershipManager {
	private final ad fed;

	OwnershipManager(ad fed) {
		this.fed = fed;
	}

	/** The attributes of the instance have become unowned. */
	void unowned(Instance instance, Set<Integer> attributes) {
	}

	/** The federate resigns. */
	void forget(wrf federate) {
	}

	/** The instance has been deleted. */
	void deleted(Instance instance) {
	}

	void unconditionalAttributeOwnershipDivestiture(wrf federate, ObjectInstanceHandle o, AttributeHandleSet attributes)
			throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	void negotiatedAttributeOwnershipDivestiture(wrf federate, ObjectInstanceHandle o, AttributeHandleSet attributes, byte[] tag)
			throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	void confirmDivestiture(wrf federate, ObjectInstanceHandle o, AttributeHandleSet attributes, byte[] tag) throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	void attributeOwnershipAcquisition(wrf federate, ObjectInstanceHandle o, AttributeHandleSet attributes, byte[] tag)
			throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	void attributeOwnershipAcquisitionIfAvailable(wrf federate, ObjectInstanceHandle o, AttributeHandleSet attributes)
			throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	AttributeHandleSet attributeOwnershipDivestitureIfWanted(wrf federate, ObjectInstanceHandle o, AttributeHandleSet attributes)
			throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	void cancelNegotiatedAttributeOwnershipDivestiture(wrf federate, ObjectInstanceHandle o, AttributeHandleSet attributes)
			throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	void cancelAttributeOwnershipAcquisition(wrf federate, ObjectInstanceHandle o, AttributeHandleSet attributes)
			throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	void queryAttributeOwnership(wrf federate, ObjectInstanceHandle o, AttributeHandle attribute) throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	boolean isAttributeOwnedByFederate(wrf federate, ObjectInstanceHandle o, AttributeHandle attribute) throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}
}
