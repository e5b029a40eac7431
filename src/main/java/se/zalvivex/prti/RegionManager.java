package se.zalvivex.prti;

import hla.rti1516e.AttributeSetRegionSetPairList;
import hla.rti1516e.DimensionHandle;
import hla.rti1516e.DimensionHandleSet;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.RangeBounds;
import hla.rti1516e.RegionHandle;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.exceptions.RTIexception;
import hla.rti1516e.exceptions.RTIinternalError;

/**
 * The regions (data distribution management) of one federation: the federates' regions and the
 * routing of updates and interactions by region overlap.
 */
class RegionManager {
	private final ad fed;

	RegionManager(ad fed) {
		this.fed = fed;
	}

	/** The federate resigns. */
	void forget(wrf federate) {
	}

	/** The instance has been deleted. */
	void deleted(Instance instance) {
	}

	/** @return whether the subscriber may discover the instance as cls */
	boolean discovers(wrf subscriber, Instance instance, Fom.ClassDef cls) {
		return true;
	}

	/** @return whether an update of the attribute of the instance reaches the subscriber */
	boolean reaches(Instance instance, int attribute, wrf subscriber) {
		return true;
	}

	/** @return whether an interaction sent with the regions (null: none) reaches the subscriber */
	boolean reaches(wrf sender, Fom.ClassDef cls, RegionHandleSet regions, wrf subscriber) {
		return true;
	}

	/** Checks the regions an interaction is sent with. */
	void checkSent(wrf sender, Fom.ClassDef cls, RegionHandleSet regions) throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	RegionHandle createRegion(wrf federate, DimensionHandleSet dimensions) throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	void commitRegionModifications(wrf federate, RegionHandleSet regions) throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	void deleteRegion(wrf federate, RegionHandle region) throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	void setRangeBounds(wrf federate, RegionHandle region, DimensionHandle dimension, RangeBounds bounds) throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	ObjectInstanceHandle registerObjectInstanceWithRegions(wrf federate, ObjectClassHandle c, AttributeSetRegionSetPairList pairs,
			String name) throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	void associateRegionsForUpdates(wrf federate, ObjectInstanceHandle o, AttributeSetRegionSetPairList pairs) throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	void unassociateRegionsForUpdates(wrf federate, ObjectInstanceHandle o, AttributeSetRegionSetPairList pairs)
			throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	void subscribeObjectClassAttributesWithRegions(wrf federate, ObjectClassHandle c, AttributeSetRegionSetPairList pairs,
			boolean passively) throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	void unsubscribeObjectClassAttributesWithRegions(wrf federate, ObjectClassHandle c, AttributeSetRegionSetPairList pairs)
			throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	void subscribeInteractionClassWithRegions(wrf federate, InteractionClassHandle c, RegionHandleSet regions, boolean passively)
			throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	void unsubscribeInteractionClassWithRegions(wrf federate, InteractionClassHandle c, RegionHandleSet regions)
			throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	void requestAttributeValueUpdateWithRegions(wrf federate, ObjectClassHandle c, AttributeSetRegionSetPairList pairs, byte[] tag)
			throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}
}
