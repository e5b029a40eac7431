package se.zalvivex.prti1516e;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.RegionHandleSet;

import java.io.Serializable;

/**
 * The supplemental information of a reflect or a received interaction. Beyond the 1516e API, this
 * RTI conveys in it the receiving federate's own subscription region that the data came through
 * (none when it came without one), which the 1.3 adapter gives as the region of the received data.
 */
public class SupplementalInfoImpl
		implements FederateAmbassador.SupplementalReflectInfo, FederateAmbassador.SupplementalReceiveInfo, Serializable {
	/**
	 * Holds at most one region.
	 */
	private final RegionHandleSet regions = new RegionHandleSetImpl();

	/** @param region the region, 0 for none */
	public SupplementalInfoImpl(int region) {
		// 0 means none, so a region handle of value 0 cannot be conveyed.
		if (region != 0) {
			regions.add(new Handle(region));
		}
	}

	/** @return the receiving federate's region that the data came through; empty for none */
	public RegionHandleSet getReceivingRegions() {
		// Returns this object's own set.
		return regions;
	}
}
