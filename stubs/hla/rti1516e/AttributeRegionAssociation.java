/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e;

import java.io.Serializable;

/** Attributes with the regions they are used with. */
public final class AttributeRegionAssociation implements Serializable {
	/**
	 * Unlike the 1516e class, this stub has no equals, hashCode or toString.
	 */
	public final AttributeHandleSet ahset;
	public final RegionHandleSet rhset;

	public AttributeRegionAssociation(AttributeHandleSet ahset, RegionHandleSet rhset) {
		this.ahset = ahset;
		this.rhset = rhset;
	}
}
