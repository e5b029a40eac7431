package se.zalvivex.prti;

import hla.rti.InvalidLookahead;
import hla.rti.LogicalTimeInterval;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import se.zalvivex.explorer.model.NormalizedInterval;

/**
 * Interval backed by a single double; it is encoded as 8 big-endian bytes and serialized as a
 * version int followed by the value.
 */
public class LogicalTimeIntervalDouble implements LogicalTimeInterval, Serializable, NormalizedInterval {
	/**
	 * Value that isEpsilon matches and setEpsilon assigns; the match is exact equality, so a
	 * computed value near 1.0e-10 does not count.
	 */
	private static final double EPSILON = 1.0e-10;

	private double value;
	private static final int VERSION = 1;

	/*@ pure @*/ public double getValue() {
		return value;
	}

	/**
	 * @param newValue double
	 * @throws InvalidLookahead
	 */
	public LogicalTimeIntervalDouble(double newValue) throws InvalidLookahead {
		// No range check is made, so negative, NaN or infinite values are stored as given and
		// InvalidLookahead is never thrown here.
		this.value = newValue;
	}

	/**
	 * @param value the interval as a decimal string
	 * @throws InvalidLookahead
	 */
	public LogicalTimeIntervalDouble(String value) throws InvalidLookahead {
		// A string that does not parse throws NumberFormatException, not InvalidLookahead.
		this(new Double(value).doubleValue());
	}
	
	/**
	 * @param other the interval to copy
	 */
	public LogicalTimeIntervalDouble(LogicalTimeIntervalDouble other) {
		this.value = other.value;
	}

	/* (non-Javadoc)
	 * @see hla.rti.LogicalTimeInterval#isEpsilon()
	 */
	public boolean /*@ pure @*/ isEpsilon() {
		// Exact comparison: only a value set to exactly EPSILON reports true.
		return value == EPSILON;
	}

	/* (non-Javadoc)
	 * @see hla.rti.LogicalTimeInterval#isFinal()
	 */
	public boolean /*@ pure @*/ isFinal() {
		// Double.MAX_VALUE marks the final interval; positive infinity does not count as final.
		return value == Double.MAX_VALUE;
	}

	/* (non-Javadoc)
	 * @see hla.rti.LogicalTimeInterval#isEqualTo(hla.rti.LogicalTimeInterval)
	 */
	public boolean /*@ pure @*/ //@ helper 
	isEqualTo(LogicalTimeInterval other) {
		// The argument must be a LogicalTimeIntervalDouble, or a ClassCastException is thrown; the
		// same holds for every comparison and for setTo.
		LogicalTimeIntervalDouble ltid = (LogicalTimeIntervalDouble)other;
		// Comparisons use raw double operators, so any comparison involving NaN is false.
		return value == ltid.value;
	}

	/* (non-Javadoc)
	 * @see hla.rti.LogicalTimeInterval#isGreaterThan(hla.rti.LogicalTimeInterval)
	 */
	public boolean /*@ pure @*/ //@ helper 
	isGreaterThan(LogicalTimeInterval other) {
		LogicalTimeIntervalDouble ltid = (LogicalTimeIntervalDouble)other;
		return value > ltid.value;
	}

	/* (non-Javadoc)
	 * @see hla.rti.LogicalTimeInterval#isGreaterThanOrEqualTo(hla.rti.LogicalTimeInterval)
	 */
	public boolean /*@ pure @*/ isGreaterThanOrEqualTo(LogicalTimeInterval other) {
		LogicalTimeIntervalDouble ltid = (LogicalTimeIntervalDouble)other;
		return value >= ltid.value;
	}

	/* (non-Javadoc)
	 * @see hla.rti.LogicalTimeInterval#isLessThan(hla.rti.LogicalTimeInterval)
	 */
	public boolean /*@ pure @*/ //@ helper 
	isLessThan(LogicalTimeInterval other) {
		LogicalTimeIntervalDouble ltid = (LogicalTimeIntervalDouble)other;
		return value < ltid.value;
	}

	/* (non-Javadoc)
	 * @see hla.rti.LogicalTimeInterval#isLessThanOrEqualTo(hla.rti.LogicalTimeInterval)
	 */
	public boolean /*@ pure @*/ //@ helper 
	isLessThanOrEqualTo(LogicalTimeInterval other) {
		LogicalTimeIntervalDouble ltid = (LogicalTimeIntervalDouble)other;
		return value <= ltid.value;
	}

	/* (non-Javadoc)
	 * @see hla.rti.LogicalTimeInterval#isZero()
	 */
	public boolean /*@ pure @*/ isZero() {
		return value == 0.0;
	}

	/* (non-Javadoc)
	 * @see hla.rti.LogicalTimeInterval#setEpsilon()
	 */
	public void setEpsilon() {
		value = EPSILON;
	}

	/* (non-Javadoc)
	 * @see hla.rti.LogicalTimeInterval#setTo(hla.rti.LogicalTimeInterval)
	 */
	public void //@ helper 
	setTo(LogicalTimeInterval other) {
		value = ((LogicalTimeIntervalDouble)other).value;		
	}

	/* (non-Javadoc)
	 * @see hla.rti.LogicalTimeInterval#setZero()
	 */
	public void //@ helper 
	setZero() {
		value = 0.0;
	}

	/* (non-Javadoc)
	 * @see hla.rti.LogicalTimeInterval#encode(byte[], int)
	 */
	public void encode(byte[] buffer, int offset) {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		DataOutputStream dout = new DataOutputStream(bout);
		try {
			// DataOutputStream writes the IEEE 754 bits big-endian, so the destination needs 8
			// free bytes from offset.
			dout.writeDouble(value);
			byte[] array = bout.toByteArray();
			// A too-short destination makes arraycopy throw IndexOutOfBoundsException after
			// nothing is written.
			System.arraycopy(array, 0, buffer, offset, array.length);
		} catch (IOException e) {
			// Writing to memory does not fail.
		}
	}

	/* (non-Javadoc)
	 * @see hla.rti.LogicalTimeInterval#encodedLength()
	 */
	public int /*@ pure @*/ encodedLength() {
		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		DataOutputStream dout = new DataOutputStream(bout);
		try {
			dout.writeDouble(value);
		} catch (IOException e) {
			// Writing to memory does not fail.
		}
		// Always 8, the size of one double written by DataOutputStream.
		return bout.toByteArray().length;
	}

	public double getNormalizedInterval() {
		return value;
	}

	public /*@ pure @*/ String toString() {
		String s;
		if (this.isFinal()) {
			// Only Double.MAX_VALUE prints as INF; other large values print as numbers.
			s = "interval<INF>";
		} else {
			s = "interval<" + value + ">";
		}
		return s;
	}

	private void writeObject(ObjectOutputStream out)
	throws IOException {
		// The version is written first so readObject can consume it before the value.
		out.writeInt(VERSION);
		out.writeDouble(value);
	}

	private void readObject(ObjectInputStream in) 
	throws IOException, ClassNotFoundException {
		// The version is read and discarded; any stored version is accepted.
		in.readInt();
		value = in.readDouble();
	}
}
