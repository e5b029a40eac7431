package se.zalvivex.prti1516e;

import hla.rti1516e.DimensionHandle;
import hla.rti1516e.DimensionHandleSet;

import java.util.HashSet;

/**
 * A set of DimensionHandles.
 */
public class DimensionHandleSetImpl extends HashSet<DimensionHandle> implements DimensionHandleSet {
}
