/*
 * A double-valued 1516e logical time that also serves as a NormalizedTime. Here 0.0 counts as
 * initial and Double.MAX_VALUE as final, which matches what HLAfloat64TimeFactoryImpl makes for
 * its initial and final times.
 */
package se.zalvivex.prti1516e;

import hla.rti1516e.time.HLAfloat64Time;

import java.nio.ByteBuffer;

import se.zalvivex.explorer.model.NormalizedTime;

/**
 * A 1516e logical time held as a double; Double.MAX_VALUE is the final time. Encoded as 8
 * big-endian bytes.
 */
public final class HLAfloat64TimeImpl implements HLAfloat64Time, NormalizedTime {
	private final double value;

	public HLAfloat64TimeImpl(double value) {
		this.value = value;
	}

	public double getValue() {
		return value;
	}

	public double getNormalizedTime() {
		return value;
	}

	public boolean isInitial() {
		return value == 0.0;
	}

	/**
	 * The comparison is exact: only Double.MAX_VALUE itself is final, not a value merely close to
	 * it.
	 */
	public boolean isFinal() {
		return value == Double.MAX_VALUE;
	}

	public int encodedLength() {
		return 8;
	}

	public void encode(byte[] buffer, int offset) {
		ByteBuffer.wrap(buffer, offset, 8).putDouble(value);
	}

	public int compareTo(HLAfloat64Time other) {
		return Double.compare(value, other.getValue());
	}

	public boolean equals(Object o) {
		return o instanceof HLAfloat64Time && ((HLAfloat64Time) o).getValue() == value;
	}

	public int hashCode() {
		return Double.hashCode(value);
	}

	public String toString() {
		// Prints the final time as INF instead of the large number.
		return isFinal() ? "time<INF>" : "time<" + value + ">";
	}
}
