/* Stand-in for the JGL container library (com.objectspace.jgl), written over java.util: only the members this project calls. */
package com.objectspace.jgl;

/** A container whose elements keep the order in which they were added. */
public interface Sequence {
	void pushBack(Object element);

	Object at(int index);

	int size();

	ForwardIterator start();
}
