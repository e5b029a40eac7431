/*
 * A double-valued 1516e time interval that also serves as a NormalizedInterval. Its 8-byte
 * big-endian form is what HLAfloat64TimeFactoryImpl decodes.
 */
package se.zalvivex.prti1516e;

import hla.rti1516e.time.HLAfloat64Interval;

import java.nio.ByteBuffer;

import se.zalvivex.explorer.model.NormalizedInterval;

/**
 * A 1516e logical time interval held as a double, encoded as 8 big-endian bytes.
 */
public final class HLAfloat64IntervalImpl implements HLAfloat64Interval, NormalizedInterval {
	private final double value;

	public HLAfloat64IntervalImpl(double value) {
		this.value = value;
	}

	public double getValue() {
		return value;
	}

	public double getNormalizedInterval() {
		return value;
	}

	public boolean isZero() {
		return value == 0.0;
	}

	public int encodedLength() {
		return 8;
	}

	/**
	 * Needs 8 bytes from offset. For example, 1.0 is written as 3F F0 followed by six zero bytes.
	 */
	public void encode(byte[] buffer, int offset) {
		ByteBuffer.wrap(buffer, offset, 8).putDouble(value);
	}

	public int compareTo(HLAfloat64Interval other) {
		return Double.compare(value, other.getValue());
	}

	/**
	 * Any HLAfloat64Interval with the same double is equal, not only an instance of this class.
	 */
	public boolean equals(Object o) {
		return o instanceof HLAfloat64Interval && ((HLAfloat64Interval) o).getValue() == value;
	}

	public int hashCode() {
		return Double.hashCode(value);
	}

	public String toString() {
		return "interval<" + value + ">";
	}
}
