/*
 * Drives two 1.3 TestFederates joined through the CRC. One publishes, registers, updates and
 * sends, while the other subscribes and awaits callbacks by name and inspects their argument
 * arrays by index. The tests cover delivery through a superclass subscription, filtering of
 * attributes and parameters to what the subscriber declared, and ConcurrentAccessAttempted for RTI
 * calls made from inside a callback. They also cover a list of errors checked with expect, and the
 * relevance advisories sent to a publisher. set and values build 1.3 handle sets and
 * single-attribute updates, and OwnershipTest and CppBridgeTest reuse them.
 */
package se.zalvivex.prti;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hla.rti.AttributeHandleSet;
import hla.rti.AttributeNotDefined;
import hla.rti.AttributeNotOwned;
import hla.rti.ConcurrentAccessAttempted;
import hla.rti.DeletePrivilegeNotHeld;
import hla.rti.FederateOwnsAttributes;
import hla.rti.InteractionClassNotPublished;
import hla.rti.InteractionClassNotSubscribed;
import hla.rti.InteractionParameterNotDefined;
import hla.rti.ObjectAlreadyRegistered;
import hla.rti.ObjectClassNotDefined;
import hla.rti.ObjectClassNotPublished;
import hla.rti.ReceivedInteraction;
import hla.rti.ReflectedAttributes;
import hla.rti.RTIambassador;
import hla.rti.SuppliedAttributes;
import hla.rti.SuppliedParameters;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

/** Declaration and object management between two 1.3 federates. */
public class ObjectManagementTest {

	/**
	 * With no handles the result is an empty set, as the undefined-class check uses.
	 */
	static AttributeHandleSet set(int... handles) throws Exception {
		AttributeHandleSet set = new AHsetImpl();
		for (int h : handles) {
			set.add(h);
		}
		return set;
	}

	static SuppliedAttributes values(int handle, String value) {
		// Callers may add further pairs afterwards, as the first test does for speed.
		SuppliedAttributes s = new SuppliedAttributes_Impl(1);
		s.add(handle, value.getBytes());
		return s;
	}

	@Test
	public void publishSubscribeRegisterUpdateSendDelete() throws Exception {
		String name = TestCrc.federation("objects");
		TestFederate pub = TestFederate.join(name);
		TestFederate sub = TestFederate.join(name);
		RTIambassador p = pub.rti;
		int car = p.getObjectClassHandle("Car");
		int vehicle = p.getObjectClassHandle("Vehicle");
		int position = p.getAttributeHandle("position", car);
		int speed = p.getAttributeHandle("speed", car);
		int message = p.getInteractionClassHandle("Message");
		int alert = p.getInteractionClassHandle("Alert");
		int text = p.getParameterHandle("text", alert);
		int level = p.getParameterHandle("level", alert);
		p.publishObjectClass(car, set(position, speed));
		p.publishInteractionClass(alert);
		// The subscriber subscribes only position, and only at the superclass Vehicle.
		sub.rti.subscribeObjectClassAttributes(vehicle, set(position));
		sub.rti.subscribeInteractionClass(message);

		int object = p.registerObjectInstance(car, "car1");
		// Arguments: [1] instance handle, [2] class as seen by the subscriber (Vehicle, not Car,
		// since it subscribed at Vehicle), [3] instance name.
		Object[] discover = sub.await("discoverObjectInstance");
		assertEquals(object, discover[1]);
		assertEquals(vehicle, discover[2]);
		assertEquals("car1", discover[3]);

		SuppliedAttributes update = values(position, "here");
		update.add(speed, "fast".getBytes());
		// Both position and speed are sent, but only position was subscribed, so the reflect holds
		// just one attribute.
		p.updateAttributeValues(object, update, "tag".getBytes());
		Object[] reflect = sub.await("reflectAttributeValues");
		ReflectedAttributes attributes = (ReflectedAttributes) reflect[2];
		assertEquals(1, attributes.size());
		assertEquals(position, attributes.getAttributeHandle(0));
		assertArrayEquals("here".getBytes(), attributes.getValue(0));
		// Transport type 1 is what the reflect reports for position.
		assertEquals(1, attributes.getTransportType(0));

		SuppliedParameters parameters = new SuppliedParameters_Impl(2);
		parameters.add(text, "hi".getBytes());
		parameters.add(level, "3".getBytes());
		// Sent as Alert but received as Message, the class the subscriber subscribed. Only text
		// survives, because level belongs to Alert alone, as the errors test shows.
		p.sendInteraction(alert, parameters, null);
		Object[] receive = sub.await("receiveInteraction");
		assertEquals(message, receive[1]);
		ReceivedInteraction received = (ReceivedInteraction) receive[2];
		assertEquals(1, received.size());
		assertEquals(text, received.getParameterHandle(0));
		assertArrayEquals("hi".getBytes(), received.getValue(0));

		p.deleteObjectInstance(object, null);
		// Element [1] of removeObjectInstance is the deleted instance's handle.
		assertEquals(object, sub.await("removeObjectInstance")[1]);
		pub.rti.resignFederationExecution(3);
		sub.rti.resignFederationExecution(3);
	}

	@Test
	public void guardedCallInsideCallback() throws Exception {
		String name = TestCrc.federation("guard");
		TestFederate pub = TestFederate.join(name);
		TestFederate sub = TestFederate.join(name);
		int message = pub.rti.getInteractionClassHandle("Message");
		pub.rti.publishInteractionClass(message);
		sub.rti.subscribeInteractionClass(message);
		AtomicReference<Object> seen = new AtomicReference<Object>();
		// Runs inside the subscriber's receiveInteraction callback. If both calls complete, seen
		// holds the class name and the assertion below fails; it passes only when one of them
		// throws ConcurrentAccessAttempted.
		sub.inCallback = () -> {
			try {
				String className = sub.rti.getInteractionClassName(message);
				sub.rti.publishInteractionClass(message);
				seen.set(className);
			} catch (Exception e) {
				seen.set(e);
			}
		};
		pub.rti.sendInteraction(message, new SuppliedParameters_Impl(0), null);
		sub.await("receiveInteraction");
		assertTrue(String.valueOf(seen.get()), seen.get() instanceof ConcurrentAccessAttempted);
		// Cleared so later callbacks of this federate run no hook.
		sub.inCallback = null;
		pub.rti.resignFederationExecution(3);
		sub.rti.resignFederationExecution(3);
	}

	@Test
	public void errors() throws Exception {
		String name = TestCrc.federation("errors");
		TestFederate one = TestFederate.join(name);
		TestFederate two = TestFederate.join(name);
		RTIambassador rti = one.rti;
		int car = rti.getObjectClassHandle("Car");
		int speed = rti.getAttributeHandle("speed", car);
		int position = rti.getAttributeHandle("position", car);
		int message = rti.getInteractionClassHandle("Message");
		int level = rti.getParameterHandle("level", rti.getInteractionClassHandle("Alert"));
		// 99 serves as a handle the FED does not define.
		expect(ObjectClassNotDefined.class, () -> rti.publishObjectClass(99, set()));
		expect(AttributeNotDefined.class, () -> rti.subscribeObjectClassAttributes(car, set(99)));
		// Registering, unpublishing and sending all come before any matching publish or subscribe,
		// so each is refused.
		expect(ObjectClassNotPublished.class, () -> rti.registerObjectInstance(car));
		expect(ObjectClassNotPublished.class, () -> rti.unpublishObjectClass(car));
		expect(InteractionClassNotSubscribed.class, () -> rti.unsubscribeInteractionClass(message));
		expect(InteractionClassNotPublished.class, () -> rti.sendInteraction(message, new SuppliedParameters_Impl(0), null));
		rti.publishInteractionClass(message);
		SuppliedParameters wrong = new SuppliedParameters_Impl(1);
		wrong.add(level, new byte[1]);
		// level is a parameter of Alert only, so a Message carrying it is rejected.
		expect(InteractionParameterNotDefined.class, () -> rti.sendInteraction(message, wrong, null));

		rti.publishObjectClass(car, set(speed));
		int object = rti.registerObjectInstance(car, "taken");
		expect(ObjectAlreadyRegistered.class, () -> rti.registerObjectInstance(car, "taken"));
		// Handles run in sequence: with object = 5 this registers the name HLAobject7 as handle 6.
		// The unnamed registration after it then gets handle 7, and its generated name must differ
		// from HLAobject7, which is already taken.
		String next = "HLAobject" + (object + 2);
		assertEquals(object + 1, rti.registerObjectInstance(car, next));
		int generated = rti.registerObjectInstance(car);
		assertNotEquals(next, rti.getObjectInstanceName(generated));
		assertEquals(object + 1, rti.getObjectInstanceHandle(next));
		// Only speed was published, so this federate owns speed but not position.
		expect(AttributeNotOwned.class, () -> rti.updateAttributeValues(object, values(position, "x"), null));
		// A local delete is refused while the federate still owns attributes of the instance.
		expect(FederateOwnsAttributes.class, () -> rti.localDeleteObjectInstance(object));
		two.rti.subscribeObjectClassAttributes(car, set(speed));
		two.await("discoverObjectInstance");
		// Two only discovered the instance, so it holds neither the delete privilege nor speed.
		expect(DeletePrivilegeNotHeld.class, () -> two.rti.deleteObjectInstance(object, null));
		expect(AttributeNotOwned.class, () -> two.rti.updateAttributeValues(object, values(speed, "x"), null));
		one.rti.resignFederationExecution(3);
		two.rti.resignFederationExecution(3);
	}

	interface Call {
		void run() throws Exception;
	}

	/**
	 * The fail call throws AssertionError, an Error rather than an Exception, so it passes the
	 * catch below and fails the test. Exceptions of another type are rethrown unchanged.
	 */
	static void expect(Class<? extends Exception> type, Call call) throws Exception {
		try {
			call.run();
			fail("no " + type.getSimpleName());
		} catch (Exception e) {
			if (!type.isInstance(e)) {
				throw e;
			}
		}
	}

	@Test
	public void relevanceAdvisories() throws Exception {
		String name = TestCrc.federation("advisories");
		TestFederate pub = TestFederate.join(name);
		TestFederate sub = TestFederate.join(name);
		int car = pub.rti.getObjectClassHandle("Car");
		int vehicle = pub.rti.getObjectClassHandle("Vehicle");
		int message = pub.rti.getInteractionClassHandle("Message");
		int speed = pub.rti.getAttributeHandle("speed", car);
		pub.rti.publishObjectClass(car, set(speed));
		pub.rti.publishInteractionClass(message);
		// A passive subscription must not start registration, which awaitNone checks; only the
		// active subscription after it does. The advisory then names Car, the published subclass,
		// not Vehicle.
		sub.rti.subscribeObjectClassAttributesPassively(vehicle, set(pub.rti.getAttributeHandle("name", car)));
		pub.awaitNone("startRegistrationForObjectClass");
		sub.rti.subscribeObjectClassAttributes(vehicle, set(pub.rti.getAttributeHandle("name", car)));
		assertEquals(car, pub.await("startRegistrationForObjectClass")[1]);
		sub.rti.subscribeInteractionClass(message);
		assertEquals(message, pub.await("turnInteractionsOn")[1]);
		// Unsubscribing both the object class and the interaction class sends the matching stop
		// and off advisories.
		sub.rti.unsubscribeObjectClass(vehicle);
		assertEquals(car, pub.await("stopRegistrationForObjectClass")[1]);
		sub.rti.unsubscribeInteractionClass(message);
		assertEquals(message, pub.await("turnInteractionsOff")[1]);
		pub.rti.resignFederationExecution(3);
		sub.rti.resignFederationExecution(3);
	}
}
