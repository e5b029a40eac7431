/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

/** A region of a routing space: extents with a lower and an upper bound per dimension. */
public interface Region {
	long getNumberOfExtents();

	long getRangeLowerBound(int extentIndex, int dimensionHandle) throws ArrayIndexOutOfBounds;

	long getRangeUpperBound(int extentIndex, int dimensionHandle) throws ArrayIndexOutOfBounds;

	int getSpaceHandle();

	void setRangeLowerBound(int extentIndex, int dimensionHandle, long bound) throws ArrayIndexOutOfBounds;

	void setRangeUpperBound(int extentIndex, int dimensionHandle, long bound) throws ArrayIndexOutOfBounds;
}
