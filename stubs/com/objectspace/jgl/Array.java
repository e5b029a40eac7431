/* Stand-in for the JGL container library (com.objectspace.jgl), written over java.util: only the members this project calls. */
package com.objectspace.jgl;

import java.util.ArrayList;
import java.util.List;

/** A growable array. */
public class Array implements Sequence {
	private final List<Object> elements = new ArrayList<Object>();

	public void add(Object element) {
		elements.add(element);
	}

	public void pushBack(Object element) {
		elements.add(element);
	}

	/** Removes and returns the last element. */
	public Object popBack() {
		return elements.remove(elements.size() - 1);
	}

	public Object back() {
		return elements.get(elements.size() - 1);
	}

	public Object at(int index) {
		return elements.get(index);
	}

	public int size() {
		return elements.size();
	}

	public ForwardIterator start() {
		return new ForwardIterator() {
			private int position = 0;

			public boolean atEnd() {
				return position >= elements.size();
			}

			public Object get() {
				return elements.get(position);
			}

			public void advance() {
				position++;
			}
		};
	}
}
