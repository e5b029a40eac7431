/*
 * Creates LogicalTimeDouble values: either the initial time of zero, or a time decoded from the
 * eight big-endian bytes that LogicalTimeDouble.encode writes. Serialization stores only a version
 * int, since the factory holds no state.
 */
package se.zalvivex.prti;

import hla.rti.CouldNotDecode;
import hla.rti.InvalidFederationTime;
import hla.rti.LogicalTime;
import hla.rti.LogicalTimeFactory;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class LogicalTimeFactoryDouble implements LogicalTimeFactory, Serializable
{

// Method: makeInitial()

	public LogicalTime makeInitial()
	{
		try
		{
			// Zero passes the non-negative check, so the Error path is not reached.
			LogicalTimeDouble temp = new LogicalTimeDouble(0.0);
			
			return temp;
		}

		catch (InvalidFederationTime e)
		{
			throw new Error();
		}
	}
	
// Method: decode(byte[], int)
	public LogicalTime decode (byte[] buffer, int offset)
	throws CouldNotDecode
	{
	try
{
			// ByteArrayInputStream caps the 100-byte span at the buffer end. If fewer than 8 bytes
			// remain from offset, readDouble fails with an IOException, which is reported as
			// CouldNotDecode.
			ByteArrayInputStream bais = new ByteArrayInputStream(buffer, offset, 100);
			DataInputStream dis =  new DataInputStream(bais);
			
			double temp = dis.readDouble();
			
			// The constructor rejects a negative decoded value, which is also reported as
			// CouldNotDecode.
			LogicalTimeDouble ltdTemp = new LogicalTimeDouble(temp);
			
			return ltdTemp;			
	}

	catch (IOException e)
	{
	throw new CouldNotDecode("Unable to decode time value", 909001001);
	}

	catch (InvalidFederationTime e)
	{
		throw new CouldNotDecode("Unable to decode time value", 909001001);
	}

}	

	private static final int serialVersion = 1;

/* Serialization methods */
	private void writeObject (ObjectOutputStream s)
        throws IOException
        {
        // Only the version int is written; readObject reads it back and ignores it.
        s.writeInt(serialVersion);
        }

	private void readObject(ObjectInputStream s)
		throws IOException, ClassNotFoundException
	{
		s.readInt();
	}

}
