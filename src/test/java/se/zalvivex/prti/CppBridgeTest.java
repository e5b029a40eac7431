/*
 * Tests the C++ bridge end to end, in one federation shared by a federate driven through
 * RTIambassadorC and an ordinary 1.3 TestFederate. The bridge works with int handles and packed
 * byte buffers. First the bridge publishes, registers, updates and sends while the Java federate
 * subscribes and awaits each callback. Then the roles reverse, and the test thread pumps the
 * bridge with tick until the Host subclass has stored a reflected buffer. Host's volatile fields
 * let values written in callbacks be seen by that polling loop.
 */
package se.zalvivex.prti;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import hla.rti.ReceivedInteraction;
import hla.rti.ReflectedAttributes;
import hla.rti1516e.encoding.ByteWrapper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.Test;

/** The C++ bridge: one federate driven through RTIambassadorC as the host's native library does. */
public class CppBridgeTest {

	/** The host library's side of the callbacks. */
	static class Host extends FederateAmbassadorC {
		volatile int discovered;
		volatile byte[] reflected;

		Host() {
			super(1);
		}

		public void discoverObjectInstance(int federateRef, int id, int objectClass, String theObjectName) {
			discovered = id;
		}

		public void reflectAttributeValues(int federateRef, int theObject, byte[] attHandleValueMap, byte[] updateTag) {
			reflected = attHandleValueMap;
		}

		/**
		 * Empty overrides: these advisories reach the bridge side here and are accepted without
		 * effect.
		 */
		public void startRegistrationForObjectClass(int federateRef, int theClass) {
		}

		public void turnInteractionsOn(int federateRef, int theHandle) {
		}
	}

	/** handle, then count, (handle, length, bytes) per value, then -1 for no receivers */
	static byte[] buffer(int handle, int member, String value) throws Exception {
		// Example: buffer(7, 2, "north") writes 4 + 4 + 4 + 4 + 5 + 4 = 25 bytes: 7, 1, 2, 5, the
		// five bytes, then -1.
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(handle);
		out.writeInt(1);
		out.writeInt(member);
		out.writeInt(value.length());
		// writeBytes keeps only the low byte of each char, so the length written just before
		// equals the byte count only for single-byte text like these ASCII values.
		out.writeBytes(value);
		out.writeInt(-1);
		return bytes.toByteArray();
	}

	@Test
	public void updatesAndInteractionsBothWays() throws Exception {
		String name = TestCrc.federation("bridge");
		// The bridge takes its settings as separate key=value strings, while the 1516e connect in
		// CrcTest takes them joined by newlines.
		RTIambassadorC cpp = new RTIambassadorC(new String[] { "crcHost=localhost", "crcPort=" + TestCrc.port() });
		cpp.createFederationExecution(name, TestCrc.fed().toString());
		Host host = new Host();
		cpp.joinFederationExecution("cpp", name, host);
		TestFederate java = TestFederate.join(name);

		int car = cpp.getObjectClassHandle("Car");
		int position = cpp.getAttributeHandle("position", car);
		int speed = cpp.getAttributeHandle("speed", car);
		int message = cpp.getInteractionClassHandle("Message");
		int text = cpp.getParameterHandle("text", message);
		// The Java side subscribes before the bridge registers, so that the registration is
		// discovered.
		java.rti.subscribeObjectClassAttributes(car, ObjectManagementTest.set(position));
		java.rti.subscribeInteractionClass(message);
		cpp.publishObjectClass(car, ObjectManagementTest.set(position));
		cpp.publishInteractionClass(message);
		int object = cpp.registerObjectInstance(car);
		// The update is sent only after the Java side has discovered the instance, so the reflect
		// it awaits next belongs to a known object.
		java.await("discoverObjectInstance");
		cpp.updateAttributeValues(buffer(object, position, "north"));
		// Element 2 of the recorded callback arguments holds the attribute collection.
		ReflectedAttributes reflected = (ReflectedAttributes) java.await("reflectAttributeValues")[2];
		assertArrayEquals("north".getBytes(), reflected.getValue(0));
		cpp.sendInteraction(buffer(message, text, "hello"));
		ReceivedInteraction received = (ReceivedInteraction) java.await("receiveInteraction")[2];
		assertArrayEquals("hello".getBytes(), received.getValue(0));

		cpp.subscribeObjectClassAttributes(car, ObjectManagementTest.set(speed));
		java.rti.publishObjectClass(car, ObjectManagementTest.set(speed));
		int other = java.rti.registerObjectInstance(car);
		java.rti.updateAttributeValues(other, ObjectManagementTest.values(speed, "fast"), null);
		// The bridge side delivers callbacks as it is ticked, so this loop ticks every 5 ms until
		// a reflect has been stored or 5 seconds have passed.
		long end = System.currentTimeMillis() + 5000;
		while (host.reflected == null && System.currentTimeMillis() < end) {
			cpp.tick();
			Thread.sleep(5);
		}
		assertEquals(other, host.discovered);
		assertNotNull(host.reflected);
		// Reading the packed reflect buffer: first the attribute count (1), then two more header
		// ints that are skipped, then per attribute the handle, the value length (4), one further
		// int that is skipped, and the value bytes.
		ByteWrapper w = new ByteWrapper(host.reflected);
		assertEquals(1, w.getInt());
		w.advance(8);
		assertEquals(speed, w.getInt());
		assertEquals(4, w.getInt());
		w.advance(4);
		byte[] value = new byte[4];
		w.get(value);
		assertArrayEquals("fast".getBytes(), value);
		java.rti.resignFederationExecution(3);
		cpp.resignFederationExecution(3);
	}
}
