package se.zalvivex.prti;

import hla.rti.FederateHandleSet;

/**
 * The 1.3 federate handle set.
 */
public class FederateHandleSetImpl extends HandleSetImpl implements FederateHandleSet {
}
