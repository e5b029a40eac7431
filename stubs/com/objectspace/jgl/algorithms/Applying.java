/* Stand-in for the JGL container library (com.objectspace.jgl), written over java.util: only the members this project calls. */
package com.objectspace.jgl.algorithms;

import com.objectspace.jgl.ForwardIterator;
import com.objectspace.jgl.Sequence;
import com.objectspace.jgl.UnaryFunction;

/** Applies a function to each element of a container. */
public class Applying {
	public static UnaryFunction forEach(Sequence container, UnaryFunction function) {
		for (ForwardIterator i = container.start(); !i.atEnd(); i.advance()) {
			function.execute(i.get());
		}
		return function;
	}
}
