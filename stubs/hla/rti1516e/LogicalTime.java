/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e;

import java.io.Serializable;

/** A point on the federation's time axis. */
public interface LogicalTime<T extends LogicalTime<T, U>, U extends LogicalTimeInterval<U>> extends Comparable<T>, Serializable {
	/**
	 * No add, subtract or distance here, unlike the 1516e LogicalTime.
	 */
	boolean isInitial();

	boolean isFinal();

	int encodedLength();

	void encode(byte[] buffer, int offset);
}
