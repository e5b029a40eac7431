package se.zalvivex.prti;

import hla.rti.SuppliedAttributes;

/**
 * The attribute values a federate supplies to an update.
 */
public class SuppliedAttributes_Impl extends HandleValuePairs implements SuppliedAttributes {

	/**
	 * The capacity goes to HandleValuePairs unchanged.
	 */
	public SuppliedAttributes_Impl(int capacity) {
		super(capacity);
	}
}
