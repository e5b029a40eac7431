/* Stand-in for the JGL container library (com.objectspace.jgl), written over java.util: only the members this project calls. */
package com.objectspace.jgl;

/** Walks a container from its first element: get() the current one, advance() to the next. */
public interface ForwardIterator {
	boolean atEnd();

	Object get();

	void advance();
}
