/* Stand-in for the JGL container library (com.objectspace.jgl), written over java.util: only the members this project calls. */
package com.objectspace.jgl;

/** A function of one argument. */
public interface UnaryFunction {
	Object execute(Object argument);
}
