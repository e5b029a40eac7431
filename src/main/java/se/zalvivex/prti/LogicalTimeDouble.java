/*
 * Represents an HLA logical time as a double that can be compared, shifted by a
 * LogicalTimeIntervalDouble, encoded to eight big-endian bytes and serialized. The value is
 * mutable: increaseBy, decreaseBy, setTo, setInitial and setFinal change it in place, and the
 * double-taking constructor rejects negative starting values. Comparison and arithmetic methods
 * cast their argument to the concrete double classes, so other LogicalTime or LogicalTimeInterval
 * implementations throw ClassCastException. Zero is the initial time and Double.MAX_VALUE stands
 * for the final time.
 */
package se.zalvivex.prti;

import hla.rti.IllegalTimeArithmetic;
import hla.rti.InvalidFederationTime;
import hla.rti.InvalidLookahead;
import hla.rti.LogicalTime;
import hla.rti.LogicalTimeInterval;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import se.zalvivex.explorer.model.NormalizedTime;

public class LogicalTimeDouble implements LogicalTime, Serializable, NormalizedTime {
	public double getValue() {
		return value;
	}

	// Constructor: LogicalTimeDouble(double)
	public LogicalTimeDouble(double v) throws InvalidFederationTime {
		// NaN is not below zero, so it passes this check.
		if (v < 0) {
			throw new InvalidFederationTime("Logical time cannot be negative", 909062001);
		}

		value = v;
	}

	// Constructor: LogicalTimeDouble(java.lang.String)
	public LogicalTimeDouble(String v) throws InvalidFederationTime {
		// Text that is not a valid double makes the parse throw NumberFormatException before the
		// range check runs.
		this(new Double(v).doubleValue());
	}

	// Constructor: LogicalTimeDouble(se.zalvivex.prti.LogicalTimeDouble)
	public LogicalTimeDouble(LogicalTimeDouble other) {
		// Copies the value without the negativity check, so this constructor does not throw
		// InvalidFederationTime.
		this.value = other.value;
	}

	// Method: increaseBy(hla.rti.LogicalTimeInterval)
	public void increaseBy(LogicalTimeInterval v) {
		LogicalTimeIntervalDouble temp = (LogicalTimeIntervalDouble)v;

		// Unlike decreaseBy, this does not check the result.
		this.value += temp.getValue();
	}

	// Method: isEqualTo(hla.rti.LogicalTime)
	public boolean isEqualTo(LogicalTime v) {
		LogicalTimeDouble temp = (LogicalTimeDouble)v;

		// This is an exact double comparison, so 0.1 + 0.2 is not equal to 0.3.
		return (this.value == temp.value);
	}

	// Method: isInitial()
	public boolean isInitial() {
		return (this.value == 0);
	}

	// Method: isGreaterThan(hla.rti.LogicalTime)
	public boolean isGreaterThan(LogicalTime v) {
		LogicalTimeDouble temp = (LogicalTimeDouble)v;

		return (this.value > temp.value);
	}

	// Method: encode(byte[], int)
	public void encode(byte[] buffer, int offset) {
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();

			DataOutputStream dos = new DataOutputStream(baos);

			dos.writeDouble(this.value);

			byte array[] = baos.toByteArray();

			// The caller must provide 8 bytes from offset onward; a shorter buffer makes arraycopy
			// throw.
			System.arraycopy(array, 0, buffer, offset, array.length);
		}
		catch (IOException e) {
		}
	}

	// Method: decreaseBy(hla.rti.LogicalTimeInterval)
	public void decreaseBy(LogicalTimeInterval v) throws IllegalTimeArithmetic {
		LogicalTimeIntervalDouble temp = (LogicalTimeIntervalDouble)v;

		// For example, 5.0 minus 7.0 gives -2.0, so the exception is thrown and the value stays
		// 5.0.
		double tempVal = this.value - temp.getValue();

		if (tempVal < 0) {
			throw new IllegalTimeArithmetic("Result cannot be less than initial time", 909062002);
		}
		else {
			this.value = tempVal;
		}
	}

	// Method: isGreaterThanOrEqualTo(hla.rti.LogicalTime)
	public boolean isGreaterThanOrEqualTo(LogicalTime v) {
		LogicalTimeDouble temp = (LogicalTimeDouble)v;

		return (this.value >= temp.value);
	}

	// Method: setTo(hla.rti.LogicalTime)
	public void setTo(LogicalTime v) {
		LogicalTimeDouble temp = (LogicalTimeDouble)v;

		this.value = temp.value;
	}

	// Method: isLessThan(hla.rti.LogicalTime)
	public boolean isLessThan(LogicalTime v) {
		LogicalTimeDouble temp = (LogicalTimeDouble)v;

		return (this.value < temp.value);
	}

	// Method: setFinal()
	public void setFinal() {
		// Double.MAX_VALUE is the final-time sentinel that isFinal and toString check for.
		this.value = Double.MAX_VALUE;
	}

	// Method: encodedLength()
	@Override
	public int encodedLength() {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		DataOutputStream dos = new DataOutputStream(baos);

		try {
			dos.writeDouble(this.value);
		}
		catch (IOException e) {
		}

		byte array[] = baos.toByteArray();

		// Always 8, the fixed size writeDouble produces, which matches what encode writes.
		return array.length;

	}

	// Method: isLessThanOrEqualTo(hla.rti.LogicalTime)
	public boolean isLessThanOrEqualTo(LogicalTime v) {
		LogicalTimeDouble temp = (LogicalTimeDouble)v;

		return (this.value <= temp.value);
	}

	// Method: isFinal()
	public boolean isFinal() {
		return (this.value == Double.MAX_VALUE);
	}

	// Method: setInitial()
	public void setInitial() {
		this.value = 0.0;
	}

	// Method: subtract(hla.rti.LogicalTime)
	@Override
	public LogicalTimeInterval subtract(LogicalTime v) {
		LogicalTimeDouble temp = (LogicalTimeDouble)v;

		try {
			// The distance is unsigned, so 5.0 minus 8.0 and 8.0 minus 5.0 both give an interval
			// of 3.0.
			return new LogicalTimeIntervalDouble(Math.abs(this.value - temp.value));
		}
		catch (InvalidLookahead e) {
			throw new Error("Negative distance between times");
		}
	}

	private double value;

	private static final int serialVersion = 1;

	public double getNormalizedTime() {
		return value;
	}

	// Method: toString()

	public String toString() {
		String state;

		if (isFinal()) {
			state = "time<INF>";
		}
		else {
			state = "time<" + value + ">";
		}

		return state;
	}

	/* Serialization methods */
	private void writeObject(ObjectOutputStream s) throws IOException {
		// Writes a version int before the value; readObject must read them in the same order.
		s.writeInt(serialVersion);

		s.writeDouble(this.value);
	}

	private void readObject(ObjectInputStream s) throws IOException, ClassNotFoundException {
		// The version is read and discarded, not checked.
		s.readInt();

		this.value = s.readDouble();
	}

}
