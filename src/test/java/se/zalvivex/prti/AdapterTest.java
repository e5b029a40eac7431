/*
 * Exercises 1.3 federation management and FOM name lookups through a federate's RTIambassadorEx.
 * It checks both the results and the 1.3 exception thrown for each misuse.
 */
package se.zalvivex.prti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hla.rti.FederateAlreadyExecutionMember;
import hla.rti.FederateNotExecutionMember;
import hla.rti.FederatesCurrentlyJoined;
import hla.rti.FederationExecutionAlreadyExists;
import hla.rti.InvalidResignAction;
import hla.rti.NameNotFound;
import hla.rti.jlc.RTIambassadorEx;

import org.junit.Test;

/** The 1.3 API through RtiFactoryImpl, as a federate uses it. */
public class AdapterTest {

	@Test
	public void federationManagement() throws Exception {
		String name = TestCrc.federation("adapter");
		TestFederate one = new TestFederate();
		RTIambassadorEx rti = one.rti;
		try {
			// Any service called before join must fail with FederateNotExecutionMember.
			rti.publishInteractionClass(1);
			fail("published before join");
		} catch (FederateNotExecutionMember expected) {
		}
		rti.createFederationExecution(name, TestCrc.fed());
		try {
			rti.createFederationExecution(name, TestCrc.fed());
			fail("created twice");
		} catch (FederationExecutionAlreadyExists expected) {
		}
		// The handle is kept to check that the next federate gets a different one.
		int first = rti.joinFederationExecution("one", name, one.ambassador);
		TestFederate other = new TestFederate();
		try {
			// The refusal comes from rti having joined already, even though a different federate
			// ambassador is passed; other stays unjoined.
			rti.joinFederationExecution("one", name, other.ambassador);
			fail("joined twice");
		} catch (FederateAlreadyExecutionMember expected) {
		}
		rti.registerFederationSynchronizationPoint("refused", null);
		one.await("synchronizationPointRegistrationSucceeded");
		// other never joined, so it must get no callback from the synchronization point.
		assertTrue(other.callbacks.isEmpty());
		TestFederate two = TestFederate.join(name);
		assertNotEquals(first, two.handle);
		try {
			rti.destroyFederationExecution(name);
			fail("destroyed while joined");
		} catch (FederatesCurrentlyJoined expected) {
		}
		try {
			rti.resignFederationExecution(7);
			fail("resigned with action 7");
		} catch (InvalidResignAction expected) {
		}
		// 3 and 4 are valid 1.3 resign actions and 7 is not; once both federates resign, the
		// destroy succeeds.
		rti.resignFederationExecution(3);
		two.rti.resignFederationExecution(4);
		rti.destroyFederationExecution(name);
	}

	@Test
	public void fomLookups() throws Exception {
		TestFederate f = TestFederate.join(TestCrc.federation("lookups"));
		RTIambassadorEx rti = f.rti;
		// A class is found both by its full name and by its last name alone.
		int car = rti.getObjectClassHandle("ObjectRoot.Vehicle.Car");
		assertEquals(car, rti.getObjectClassHandle("Car"));
		assertEquals("ObjectRoot.Vehicle.Car", rti.getObjectClassName(car));
		int position = rti.getAttributeHandle("position", car);
		assertEquals("position", rti.getAttributeName(car, position));
		int alert = rti.getInteractionClassHandle("Alert");
		int level = rti.getParameterHandle("level", alert);
		assertEquals("level", rti.getParameterName(alert, level));
		assertEquals("text", rti.getParameterName(alert, rti.getParameterHandle("text", alert)));
		int geo = rti.getRoutingSpaceHandle("Geo");
		assertEquals("Geo", rti.getRoutingSpaceName(geo));
		assertEquals("Y", rti.getDimensionName(rti.getDimensionHandle("Y", geo), geo));
		assertEquals(geo, rti.getAttributeRoutingSpaceHandle(position, car));
		// Pins the numbering: best_effort is transportation 2, and ordering 2 is named timestamp.
		assertEquals(2, rti.getTransportationHandle("best_effort"));
		assertEquals("timestamp", rti.getOrderingName(2));
		// ObjectRoot.Car is not found because Car sits under Vehicle, so a name that skips a level
		// does not match.
		for (String missing : new String[] { "Boat", "ObjectRoot.Car" }) {
			try {
				rti.getObjectClassHandle(missing);
				fail("found " + missing);
			} catch (NameNotFound expected) {
			}
		}
		try {
			// level is a parameter of Alert, so looking it up as an attribute of Car must fail.
			rti.getAttributeHandle("level", car);
			fail("found a parameter as attribute");
		} catch (NameNotFound expected) {
		}
		rti.resignFederationExecution(4);
	}
}
