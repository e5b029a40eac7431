package se.zalvivex.prti1516e;

import hla.rti1516e.FederateHandle;
import hla.rti1516e.FederateHandleSet;

import java.util.HashSet;

/**
 * A set of FederateHandles.
 */
public class FederateHandleSetImpl extends HashSet<FederateHandle> implements FederateHandleSet {
}
