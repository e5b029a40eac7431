/*
 * Makes and decodes double-valued 1516e times and intervals. The LRC hands out one shared instance
 * as its time factory, and TimeMapper decodes through it.
 */
package se.zalvivex.prti1516e;

import hla.rti1516e.exceptions.CouldNotDecode;
import hla.rti1516e.time.HLAfloat64Interval;
import hla.rti1516e.time.HLAfloat64Time;
import hla.rti1516e.time.HLAfloat64TimeFactory;

import java.nio.ByteBuffer;

/**
 * Makes and decodes HLAfloat64 times and intervals.
 */
public class HLAfloat64TimeFactoryImpl implements HLAfloat64TimeFactory {

	private static double decode(byte[] buffer, int offset) throws CouldNotDecode {
		// Rejects a null buffer, a negative offset, or fewer than 8 bytes left. For example, an
		// 8-byte buffer read at offset 1 needs 9 bytes and fails.
		if (buffer == null || offset < 0 || offset + 8 > buffer.length) {
			throw new CouldNotDecode("A time needs 8 bytes");
		}
		return ByteBuffer.wrap(buffer, offset, 8).getDouble();
	}

	public HLAfloat64Time decodeTime(byte[] buffer, int offset) throws CouldNotDecode {
		return makeTime(decode(buffer, offset));
	}

	public HLAfloat64Interval decodeInterval(byte[] buffer, int offset) throws CouldNotDecode {
		return makeInterval(decode(buffer, offset));
	}

	public HLAfloat64Time makeInitial() {
		return makeTime(0.0);
	}

	/**
	 * Double.MAX_VALUE is exactly the value HLAfloat64TimeImpl.isFinal tests for, so this time
	 * reports itself as final.
	 */
	public HLAfloat64Time makeFinal() {
		return makeTime(Double.MAX_VALUE);
	}

	public HLAfloat64Interval makeZero() {
		return makeInterval(0.0);
	}

	public String getName() {
		return "HLAfloat64Time";
	}

	public HLAfloat64Time makeTime(double value) {
		return new HLAfloat64TimeImpl(value);
	}

	public HLAfloat64Interval makeInterval(double value) {
		return new HLAfloat64IntervalImpl(value);
	}
}
