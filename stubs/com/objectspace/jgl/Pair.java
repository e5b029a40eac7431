/* Stand-in for the JGL container library (com.objectspace.jgl), written over java.util: only the members this project calls. */
package com.objectspace.jgl;

/** Two objects held together. */
public class Pair {
	public Object first;
	public Object second;

	public Pair(Object first, Object second) {
		this.first = first;
		this.second = second;
	}
}
