/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e;

import java.io.Serializable;

/** A distance on the federation's time axis. */
public interface LogicalTimeInterval<U extends LogicalTimeInterval<U>> extends Comparable<U>, Serializable {
	/**
	 * No isEpsilon, add or subtract here, unlike the 1516e interface.
	 */
	boolean isZero();

	int encodedLength();

	void encode(byte[] buffer, int offset);
}
