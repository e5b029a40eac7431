package se.zalvivex.prti;

import hla.rti.AttributeHandleSet;

/**
 * The 1.3 attribute handle set.
 */
public class AHsetImpl extends HandleSetImpl implements AttributeHandleSet {
}
