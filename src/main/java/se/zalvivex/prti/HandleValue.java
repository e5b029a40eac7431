package se.zalvivex.prti;

import java.io.Serializable;

/**
 * One handle with its value, as a parameter of a received interaction or an attribute of an
 * update.
 */
class HandleValue implements Serializable {
	int handle;
	byte[] value;

	HandleValue(int handle, byte[] value) {
		this.handle = handle;
		this.value = value;
	}

	public String toString() {
		// The value is decoded with the default charset and must not be null here.
		return handle + "=" + new String(value);
	}
}
