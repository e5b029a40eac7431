/*
 * Converts between HLA 1.3 int handles and HLA 1516e handles, and from 1.3 handle sets and
 * supplied values to 1516e sets and value maps. An int goes to 1516e by encoding it as four
 * big-endian bytes and decoding those with the matching factory of the connected ambassador; a
 * 1516e handle comes back by encoding it and reading the first four bytes as an int. The instance
 * methods need the ambassador set on the adapter; the static toInt and toAHset need none and are
 * what CallbackAdapter uses.
 */
package se.zalvivex.prti.evolvedadapter13;

import hla.rti.ArrayIndexOutOfBounds;
import hla.rti.HandleIterator;
import hla.rti.SuppliedAttributes;
import hla.rti.SuppliedParameters;
import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.FederateHandleSet;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.MessageRetractionHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.ParameterHandle;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.encoding.ByteWrapper;
import hla.rti1516e.exceptions.RTIexception;

import java.util.function.ObjIntConsumer;

import se.zalvivex.prti.AHsetImpl;

/**
 * Converts between the int handles of HLA 1.3 and the handles of HLA 1516e (a handle is the
 * 4-byte big-endian encoding of its int), and from 1.3 handle sets and supplied values to 1516e
 * sets and value maps, through the factories of the connected ambassador.
 */
public class HandleConverter {
	private final EvolvedAdapter adapter;

	HandleConverter(EvolvedAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * Read on each call, so conversions use whichever ambassador the adapter holds at that moment.
	 */
	private RTIambassador rti() {
		return adapter.rti();
	}

	/**
	 * Most significant byte first: 258 gives {0, 0, 1, 2}, and -1 gives four 0xFF bytes.
	 */
	private static byte[] encode(int handle) {
		return new byte[] { (byte) (handle >> 24), (byte) (handle >> 16), (byte) (handle >> 8), (byte) handle };
	}

	public ObjectClassHandle objectClass(int handle) throws RTIexception {
		return rti().getObjectClassHandleFactory().decode(encode(handle), 0);
	}

	public AttributeHandle attribute(int handle) throws RTIexception {
		return rti().getAttributeHandleFactory().decode(encode(handle), 0);
	}

	public InteractionClassHandle interactionClass(int handle) throws RTIexception {
		return rti().getInteractionClassHandleFactory().decode(encode(handle), 0);
	}

	public ParameterHandle parameter(int handle) throws RTIexception {
		return rti().getParameterHandleFactory().decode(encode(handle), 0);
	}

	public ObjectInstanceHandle objectInstance(int handle) throws RTIexception {
		return rti().getObjectInstanceHandleFactory().decode(encode(handle), 0);
	}

	public FederateHandle federate(int handle) throws RTIexception {
		return rti().getFederateHandleFactory().decode(encode(handle), 0);
	}

	public TransportationTypeHandle transportation(int handle) throws RTIexception {
		return rti().getTransportationTypeHandleFactory().decode(encode(handle), 0);
	}

	public MessageRetractionHandle retraction(int handle) throws RTIexception {
		return rti().getMessageRetractionHandleFactory().decode(encode(handle), 0);
	}

	/**
	 * The handle writes its encoding at offset 0 of a buffer of its own length, and the first four
	 * bytes are read back as a big-endian int, undoing encode.
	 */
	private static int toInt(int encodedLength, ObjIntConsumer<byte[]> encoder) {
		byte[] buffer = new byte[encodedLength];
		encoder.accept(buffer, 0);
		return new ByteWrapper(buffer).getInt();
	}

	public static int toInt(ObjectClassHandle handle) {
		return toInt(handle.encodedLength(), handle::encode);
	}

	public static int toInt(AttributeHandle handle) {
		return toInt(handle.encodedLength(), handle::encode);
	}

	public static int toInt(InteractionClassHandle handle) {
		return toInt(handle.encodedLength(), handle::encode);
	}

	public static int toInt(ParameterHandle handle) {
		return toInt(handle.encodedLength(), handle::encode);
	}

	public static int toInt(ObjectInstanceHandle handle) {
		return toInt(handle.encodedLength(), handle::encode);
	}

	public static int toInt(FederateHandle handle) {
		return toInt(handle.encodedLength(), handle::encode);
	}

	public static int toInt(TransportationTypeHandle handle) {
		return toInt(handle.encodedLength(), handle::encode);
	}

	public static int toInt(MessageRetractionHandle handle) {
		return toInt(handle.encodedLength(), handle::encode);
	}

	/**
	 * Walks the 1.3 set from first() until the iterator is no longer valid; an empty set gives an
	 * empty 1516e set, and a failed decode throws before anything is returned.
	 */
	public AttributeHandleSet attributes(hla.rti.AttributeHandleSet handles) throws RTIexception {
		AttributeHandleSet result = rti().getAttributeHandleSetFactory().create();
		HandleIterator i = handles.handles();
		for (int handle = i.first(); i.isValid(); handle = i.next()) {
			result.add(attribute(handle));
		}
		return result;
	}

	public FederateHandleSet federates(hla.rti.FederateHandleSet handles) throws RTIexception {
		FederateHandleSet result = rti().getFederateHandleSetFactory().create();
		HandleIterator i = handles.handles();
		for (int handle = i.first(); i.isValid(); handle = i.next()) {
			result.add(federate(handle));
		}
		return result;
	}

	public AttributeHandleValueMap attributeValues(SuppliedAttributes values) throws RTIexception, ArrayIndexOutOfBounds {
		// Sized from the supplied count and filled by index; if a handle occurs twice, the later
		// value replaces the earlier in the map.
		AttributeHandleValueMap result = rti().getAttributeHandleValueMapFactory().create(values.size());
		for (int i = 0; i < values.size(); i++) {
			result.put(attribute(values.getHandle(i)), values.getValue(i));
		}
		return result;
	}

	public ParameterHandleValueMap parameterValues(SuppliedParameters values) throws RTIexception, ArrayIndexOutOfBounds {
		ParameterHandleValueMap result = rti().getParameterHandleValueMapFactory().create(values.size());
		for (int i = 0; i < values.size(); i++) {
			result.put(parameter(values.getHandle(i)), values.getValue(i));
		}
		return result;
	}

	/**
	 * Static and needs no ambassador, so it works on the callback thread before any ambassador is
	 * set.
	 */
	public static AHsetImpl toAHset(AttributeHandleSet handles) {
		AHsetImpl result = new AHsetImpl();
		for (AttributeHandle handle : handles) {
			result.add(toInt(handle));
		}
		return result;
	}
}
