/* Stand-in for the JGL container library (com.objectspace.jgl), written over java.util: only the members this project calls. */
package com.objectspace.jgl;

/** A stack; start() iterates from the bottom element to the top one. */
public class Stack {
	private final Array elements = new Array();

	public void push(Object element) {
		elements.pushBack(element);
	}

	public Object pop() {
		return elements.popBack();
	}

	public Object top() {
		return elements.back();
	}

	public int size() {
		return elements.size();
	}

	public ForwardIterator start() {
		return elements.start();
	}
}
