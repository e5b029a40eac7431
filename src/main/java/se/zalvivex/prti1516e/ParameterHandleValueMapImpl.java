package se.zalvivex.prti1516e;

import hla.rti1516e.ParameterHandle;
import hla.rti1516e.ParameterHandleValueMap;

import java.util.LinkedHashMap;

/**
 * ParameterHandles with their values, in the order put.
 */
public class ParameterHandleValueMapImpl extends LinkedHashMap<ParameterHandle, byte[]> implements ParameterHandleValueMap {

	public ParameterHandleValueMapImpl(int capacity) {
		// LinkedHashMap throws on a negative capacity, so negative hints and 0 become 1.
		super(Math.max(capacity, 1));
	}
}
