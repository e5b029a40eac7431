package se.zalvivex.prti;

import hla.rti.ArrayIndexOutOfBounds;
import hla.rti.ReflectedAttributes;
import hla.rti.Region;

import java.util.ArrayList;

/**
 * The attribute values of one reflect, each with its transportation and order type, and the
 * receiving federate's region they came through (null for none).
 */
public class ReflectedAttributes_Impl extends HandleValuePairs implements ReflectedAttributes {
	/**
	 * Parallel to the values by index: entry i holds the transport type and then the order type of
	 * value i.
	 */
	private final ArrayList<int[]> types = new ArrayList<int[]>();
	private Region region;

	public ReflectedAttributes_Impl() {
		super(0);
	}

	public void add(int handle, byte[] value, int transportType, int orderType) {
		add(handle, value);
		// Keeps types aligned by index with the values. A value added through add(handle, value)
		// alone would shift every later type.
		types.add(new int[] { transportType, orderType });
	}

	public int getAttributeHandle(int index) throws ArrayIndexOutOfBounds {
		return getHandle(index);
	}

	public int getTransportType(int index) throws ArrayIndexOutOfBounds {
		// Called only for its bounds check, so that a bad index fails as a bad getAttributeHandle
		// does.
		getHandle(index);
		return types.get(index)[0];
	}

	public int getOrderType(int index) throws ArrayIndexOutOfBounds {
		getHandle(index);
		return types.get(index)[1];
	}

	public Region getRegion(int index) throws ArrayIndexOutOfBounds {
		getHandle(index);
		// All values share one region. The index is only checked.
		return region;
	}

	public void setRegion(Region region) {
		this.region = region;
	}
}
