package se.zalvivex.prti1516e;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;

import java.util.HashSet;

/**
 * A set of AttributeHandles.
 */
public class AttributeHandleSetImpl extends HashSet<AttributeHandle> implements AttributeHandleSet {
}
