package se.zalvivex.prti;

import hla.rti.CouldNotDecode;
import hla.rti.InvalidLookahead;
import hla.rti.LogicalTimeInterval;
import hla.rti.LogicalTimeIntervalFactory;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Factory for LogicalTimeIntervalDouble; it has no state besides the version written on
 * serialization.
 */
public class LogicalTimeIntervalFactoryDouble implements LogicalTimeIntervalFactory, Serializable {
	private static final int VERSION = 1;

	public LogicalTimeIntervalFactoryDouble() {
		super();
	}

	/* (non-Javadoc)
	 * @see hla.rti.LogicalTimeIntervalFactory#decode(byte[], int)
	 */
	public LogicalTimeInterval //@ helper 
	decode(byte[] buffer, int offset) throws CouldNotDecode {
		try {
			// The length 100 is only an upper bound: ByteArrayInputStream caps it at the array
			// end, and readDouble needs 8 bytes from offset.
			ByteArrayInputStream bin = new ByteArrayInputStream(buffer, offset, 100);
			DataInputStream in = new DataInputStream(bin);
			// Fewer than 8 bytes after offset give an EOFException, reported as CouldNotDecode.
			double value = in.readDouble();
			return new LogicalTimeIntervalDouble(value);
		} catch (IOException e) {
			throw new CouldNotDecode("Unable to decode time interval value",
									 909001001);
		} catch (InvalidLookahead e) {
			throw new CouldNotDecode("Unable to decode time interval value",
									 909001001);
		}
	}

	/* (non-Javadoc)
	 * @see hla.rti.LogicalTimeIntervalFactory#makeZero()
	 */
	public LogicalTimeInterval //@ helper 
	makeZero() {
		try {
			return new LogicalTimeIntervalDouble(0.0);
		} catch (InvalidLookahead e) {
			// The double constructor never throws InvalidLookahead, so this branch is not expected
			// to run.
			throw new Error();
		}
	}

	private void writeObject(ObjectOutputStream out)
	throws IOException {
		out.writeInt(VERSION);
	}

	private void readObject(ObjectInputStream in) 
	throws IOException, ClassNotFoundException {
		// Consumes the version written by writeObject; its value is not checked.
		in.readInt();
	}
}
