package se.zalvivex.prti;

import hla.rti.SuppliedParameters;

/**
 * The parameter values a federate supplies to an interaction.
 */
public class SuppliedParameters_Impl extends HandleValuePairs implements SuppliedParameters {

	/**
	 * The capacity goes to HandleValuePairs unchanged.
	 */
	public SuppliedParameters_Impl(int capacity) {
		super(capacity);
	}
}
