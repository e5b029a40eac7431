package se.zalvivex.prti;

import java.io.Serializable;

/**
 * One handle with its value, as a parameter of a received interaction or an attribute of an
 * update.
 */
class y implements Serializable {
	int a;
	byte[] if_;

	y(int handle, byte[] value) {
		a = handle;
		if_ = value;
	}

	public String toString() {
		return a + "=" + new String(if_);
	}
}
