import hla.rti.ArrayIndexOutOfBounds;
import hla.rti.FederatesCurrentlyJoined;
import hla.rti.FederationExecutionAlreadyExists;
import hla.rti.ReceivedInteraction;

import java.nio.ByteBuffer;

import se.zalvivex.prti.AHsetImpl;
import se.zalvivex.prti.FederateAmbassadorC;
import se.zalvivex.prti.RTIambassadorC;

/**
 * Does the native host's part of a C++ federate in Java: constructs RTIambassadorC with the host's
 * "crcHost=" / "crcPort=" arguments, joins Example as "host", sends updates and interactions as
 * argument buffers laid out as RTIambassadorC reads them, and receives the callbacks through a
 * FederateAmbassadorC whose native methods are overridden to print what arrives.
 */
public class NativeHostExample {
	/** The native library's side of the callbacks: prints each one. */
	static class Host extends FederateAmbassadorC {
		Host() {
			super(1);
		}

		static void print(String callback) {
			System.out.println("host got " + callback);
		}

		public void startRegistrationForObjectClass(int ref, int theClass) {
			print("startRegistrationForObjectClass " + theClass);
		}

		public void stopRegistrationForObjectClass(int ref, int theClass) {
			print("stopRegistrationForObjectClass " + theClass);
		}

		public void turnInteractionsOn(int ref, int theHandle) {
			print("turnInteractionsOn " + theHandle);
		}

		public void turnInteractionsOff(int ref, int theHandle) {
			print("turnInteractionsOff " + theHandle);
		}

		public void discoverObjectInstance(int ref, int id, int objectClass, String name) {
			print("discoverObjectInstance " + id + " " + name + " of class " + objectClass);
		}

		/** map: count, transport, order, then per attribute handle, length, region and the value */
		public void reflectAttributeValues(int ref, int object, byte[] map, byte[] tag) {
			// Offsets 0, 4 and 8 hold the count, transport and order, so the first attribute
			// starts at 12. Each attribute then takes 12 bytes (handle, length, region) plus its
			// value.
			ByteBuffer b = ByteBuffer.wrap(map);
			int count = b.getInt();
			b.position(12);
			for (int i = 0; i < count; i++) {
				int handle = b.getInt();
				// The length comes before the region, so the array is sized before the region int
				// is skipped.
				byte[] value = new byte[b.getInt()];
				// The region int is read only to step past it.
				b.getInt();
				b.get(value);
				print("reflectAttributeValues " + object + " attribute " + handle + ": " + new String(value));
			}
		}

		public void receiveInteraction(int ref, int theClass, ReceivedInteraction values, byte[] tag) {
			try {
				for (int i = 0; i < values.size(); i++) {
					print("receiveInteraction " + theClass + " parameter " + values.getParameterHandle(i) + ": "
							+ new String(values.getValue(i)));
				}
			} catch (ArrayIndexOutOfBounds e) {
				// Indexes stay below size(). Wrapping keeps the checked exception out of the
				// callback's signature.
				throw new IllegalStateException(e);
			}
		}

		public void removeObjectInstance(int ref, int object, byte[] tag) {
			print("removeObjectInstance " + object);
		}
	}

	/** handle, one value (member handle, length, bytes), -1 for no receivers */
	static byte[] buffer(int handle, int member, String value) {
		byte[] bytes = value.getBytes();
		// 20 is five ints: handle, count 1, member, length and the trailing -1. For example, "note
		// 1 from host" is 16 bytes, so the buffer is 36. getBytes uses the platform's default
		// charset.
		return ByteBuffer.allocate(20 + bytes.length).putInt(handle).putInt(1).putInt(member).putInt(bytes.length)
				.put(bytes).putInt(-1).array();
	}

	public static void main(String[] args) throws Exception {
		// All arguments go to the constructor as they are; the crcHost= and crcPort= ones among
		// them place the CRC.
		RTIambassadorC rti = new RTIambassadorC(args);
		try {
			rti.createFederationExecution("Example", "examples/example.fed");
		} catch (FederationExecutionAlreadyExists e) {
		}
		rti.joinFederationExecution("host", "Example", new Host());
		int sensor = rti.getObjectClassHandle("Sensor");
		int reading = rti.getAttributeHandle("reading", sensor);
		int note = rti.getInteractionClassHandle("Note");
		int text = rti.getParameterHandle("text", note);
		AHsetImpl attributes = new AHsetImpl();
		attributes.add(reading);
		rti.publishObjectClass(sensor, attributes);
		rti.subscribeObjectClassAttributes(sensor, attributes);
		rti.publishInteractionClass(note);
		rti.subscribeInteractionClass(note);
		int object = rti.registerObjectInstance(sensor, "host");
		for (int i = 1; i <= 10; i++) {
			rti.updateAttributeValues(buffer(object, reading, "host reads " + i));
			rti.sendInteraction(buffer(note, text, "note " + i + " from host"));
			// Ticks for about a second between rounds so callbacks can arrive.
			for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(20)) {
				rti.tick();
			}
		}
		rti.resignFederationExecution(3);
		try {
			rti.destroyFederationExecution("Example");
			System.out.println("host destroyed Example");
		} catch (FederatesCurrentlyJoined others) {
		}
	}
}
