package se.zalvivex.prti1516e;

import hla.rti1516e.RegionHandle;
import hla.rti1516e.RegionHandleSet;

import java.util.HashSet;

/**
 * A set of RegionHandles.
 */
public class RegionHandleSetImpl extends HashSet<RegionHandle> implements RegionHandleSet {
}
