package se.zalvivex.prti;

import java.io.Serializable;

/**
 * A routing space of the FED: its handle, its name and its dimensions (handles and names, in FED
 * order).
 */
public class Space implements Serializable {
	private final int handle;
	private final String name;
	private final int[] dimensionHandles;
	private final String[] dimensionNames;

	public Space(int handle, String name, int[] dimensionHandles, String[] dimensionNames) {
		this.handle = handle;
		this.name = name;
		this.dimensionHandles = dimensionHandles;
		this.dimensionNames = dimensionNames;
	}

	public int getSpaceHandle() {
		return handle;
	}

	public String getName() {
		return name;
	}

	public int getNoOfDimensions() {
		return dimensionHandles.length;
	}

	/** @return the position of the dimension in this space, or -1 when it is not one of its own */
	public int getDimensionIndex(Integer dimensionHandle) {
		for (int i = 0; i < dimensionHandles.length; i++) {
			if (dimensionHandles[i] == dimensionHandle.intValue()) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Returns the array itself, so a change by the caller changes the space.
	 */
	public int[] getDimensionHandles() {
		return dimensionHandles;
	}

	public String[] getDimensionNames() {
		return dimensionNames;
	}
}
