package se.zalvivex.prti1516e;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleValueMap;

import java.util.LinkedHashMap;

/**
 * AttributeHandles with their values, in the order put.
 */
public class AttributeHandleValueMapImpl extends LinkedHashMap<AttributeHandle, byte[]> implements AttributeHandleValueMap {

	public AttributeHandleValueMapImpl(int capacity) {
		// LinkedHashMap throws on a negative capacity, so negative hints and 0 become 1.
		super(Math.max(capacity, 1));
	}
}
