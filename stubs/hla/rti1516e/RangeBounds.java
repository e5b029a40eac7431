/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e;

import java.io.Serializable;

/** The lower and upper bound of a region in one dimension. */
public final class RangeBounds implements Serializable {
	public long lower;
	public long upper;

	public RangeBounds(long lower, long upper) {
		this.lower = lower;
		this.upper = upper;
	}
}
