/*
 * Keeps int handles in a sorted TreeSet, so duplicates collapse and iteration, equality, hash code
 * and printing all follow ascending order. handles() gives a 1.3 HandleIterator over a snapshot
 * copy, so adding or removing handles during a walk does not change what it yields.
 */
package se.zalvivex.prti;

import hla.rti.HandleIterator;

import java.io.Serializable;
import java.util.Iterator;
import java.util.TreeSet;

/**
 * A set of int handles, iterated in ascending order; the base of the 1.3 attribute and federate
 * handle sets.
 */
public class HandleSetImpl implements Serializable {
	private final TreeSet<Integer> handles = new TreeSet<Integer>();

	public void add(int handle) {
		handles.add(handle);
	}

	public void remove(int handle) {
		handles.remove(handle);
	}

	public void empty() {
		handles.clear();
	}

	public boolean isEmpty() {
		return handles.isEmpty();
	}

	public boolean isMember(int handle) {
		return handles.contains(handle);
	}

	public int size() {
		return handles.size();
	}

	public HandleIterator handles() {
		final Iterator<Integer> it = new TreeSet<Integer>(handles).iterator();
		return new HandleIterator() {
			private Integer current = it.hasNext() ? it.next() : null;

			// After next() has moved on, this returns the current handle, not the smallest one. It
			// returns -1 once the walk is past the end.
			public int first() {
				return current == null ? -1 : current;
			}

			public boolean isValid() {
				return current != null;
			}

			public int next() {
				current = it.hasNext() ? it.next() : null;
				return first();
			}
		};
	}

	/**
	 * Only the handle sets are compared, so a FederateHandleSetImpl equals a plain HandleSetImpl
	 * with the same handles.
	 */
	public boolean equals(Object o) {
		return o instanceof HandleSetImpl && ((HandleSetImpl) o).handles.equals(handles);
	}

	public int hashCode() {
		return handles.hashCode();
	}

	public String toString() {
		return handles.toString();
	}
}
