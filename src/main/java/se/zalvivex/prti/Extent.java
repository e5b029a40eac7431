package se.zalvivex.prti;

import java.io.Serializable;
import java.util.Arrays;

/**
 * One extent of a region: a lower and an upper bound per dimension index. A new extent covers the
 * whole range, MIN_EXTENT to MAX_EXTENT, in each dimension.
 */
public class Extent implements Serializable {
	public static final long MIN_EXTENT = 0L;
	public static final long MAX_EXTENT = 256L;

	private long[] lower;
	private long[] upper;

	public Extent(int noOfDimensions) {
		lower = new long[0];
		upper = new long[0];
		adjustToDimensions(noOfDimensions);
	}

	public long getLowerBound(int dimensionIndex) {
		return lower[dimensionIndex];
	}

	public long getUpperBound(int dimensionIndex) {
		return upper[dimensionIndex];
	}

	public void setLowerBound(int dimensionIndex, long bound) {
		lower[dimensionIndex] = bound;
	}

	public void setUpperBound(int dimensionIndex, long bound) {
		upper[dimensionIndex] = bound;
	}

	/** Keeps the bounds of the first dimensions; new dimensions cover the whole range. */
	public void adjustToDimensions(int noOfDimensions) {
		int old = lower.length;
		lower = Arrays.copyOf(lower, noOfDimensions);
		upper = Arrays.copyOf(upper, noOfDimensions);
		// Start at the old length: copyOf pads new slots with zero, which would leave upper bounds
		// at 0 instead of MAX_EXTENT.
		for (int i = old; i < noOfDimensions; i++) {
			lower[i] = MIN_EXTENT;
			upper[i] = MAX_EXTENT;
		}
	}

	/** @return true when the closed ranges of the two extents overlap in every dimension */
	public boolean overlaps(Extent other) {
		// Only dimensions both extents have are compared; extra ones are ignored, so extents with
		// no shared dimension always overlap.
		for (int i = 0; i < Math.min(lower.length, other.lower.length); i++) {
			// Touching bounds count as overlap, e.g. [0,10] and [10,20].
			if (lower[i] > other.upper[i] || other.lower[i] > upper[i]) {
				return false;
			}
		}
		return true;
	}
}
