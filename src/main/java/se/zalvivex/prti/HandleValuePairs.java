/*
 * Holds handle and value pairs in an ArrayList in the order added, keeping duplicates, and reads
 * them back by index. Every read goes through at(), which turns a bad index into the 1.3
 * ArrayIndexOutOfBounds.
 */
package se.zalvivex.prti;

import hla.rti.ArrayIndexOutOfBounds;

import java.util.ArrayList;

/**
 * Handles with their values, in the order added; the base of the supplied and reflected
 * containers.
 */
public class HandleValuePairs {
	private final ArrayList<HandleValue> pairs;

	HandleValuePairs(int capacity) {
		// A negative capacity is taken as 0, so ArrayList does not throw.
		pairs = new ArrayList<HandleValue>(Math.max(capacity, 0));
	}

	public void add(int handle, byte[] value) {
		pairs.add(new HandleValue(handle, value));
	}

	public int size() {
		return pairs.size();
	}

	private HandleValue at(int index) throws ArrayIndexOutOfBounds {
		if (index < 0 || index >= pairs.size()) {
			throw new ArrayIndexOutOfBounds("No entry at index " + index);
		}
		return pairs.get(index);
	}

	public int getHandle(int index) throws ArrayIndexOutOfBounds {
		return at(index).handle;
	}

	public byte[] getValue(int index) throws ArrayIndexOutOfBounds {
		// Returns a clone the caller may change. getValueReference instead returns the very array
		// that add stored.
		return at(index).value.clone();
	}

	public int getValueLength(int index) throws ArrayIndexOutOfBounds {
		return at(index).value.length;
	}

	public byte[] getValueReference(int index) throws ArrayIndexOutOfBounds {
		return at(index).value;
	}

	public String toString() {
		return pairs.toString();
	}
}
