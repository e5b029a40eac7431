/*
 * A list of attribute sets paired with region sets, made by the LRC's pair list factory from a
 * capacity hint.
 */
package se.zalvivex.prti1516e;

import hla.rti1516e.AttributeRegionAssociation;
import hla.rti1516e.AttributeSetRegionSetPairList;

import java.util.ArrayList;

/**
 * Attribute sets paired with region sets.
 */
public class AttributeSetRegionSetPairListImpl extends ArrayList<AttributeRegionAssociation> implements AttributeSetRegionSetPairList {

	public AttributeSetRegionSetPairListImpl(int capacity) {
		// Negative hints become 0, since ArrayList rejects a negative capacity.
		super(Math.max(capacity, 0));
	}
}
