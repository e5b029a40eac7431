/*
 * Tests ownership of Car instance attributes among 1.3 federates. It covers negotiated divestiture
 * taken up by an acquisition, release on request, ownership queries, unconditional divestiture,
 * and acquisition-if-available. It also runs a race of two if-available requests against a 1516e
 * owner, and checks the errors raised by calls made out of order. start fills the fields one, two,
 * car, position and speed for the test that calls it, and every test ends with resign so both
 * federates leave.
 */
package se.zalvivex.prti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static se.zalvivex.prti.ObjectManagementTest.expect;
import static se.zalvivex.prti.ObjectManagementTest.set;
import static se.zalvivex.prti.ObjectManagementTest.values;

import hla.rti.AttributeAcquisitionWasNotRequested;
import hla.rti.AttributeAlreadyBeingAcquired;
import hla.rti.AttributeAlreadyBeingDivested;
import hla.rti.AttributeAlreadyOwned;
import hla.rti.AttributeDivestitureWasNotRequested;
import hla.rti.AttributeHandleSet;
import hla.rti.AttributeNotOwned;
import hla.rti.AttributeNotPublished;
import hla.rti.FederateOwnsAttributes;
import hla.rti.ObjectClassNotPublished;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.ResignAction;

import org.junit.Test;

import se.zalvivex.prti1516e.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.Handle;

/** Ownership management of instance attributes between two 1.3 federates. */
public class OwnershipTest {
	private TestFederate one, two;
	private int car, position, speed;

	/** Joins two federates; one registers a Car that two discovers; both publish when told. @return the instance */
	private int start(String prefix, boolean bothPublish) throws Exception {
		String name = TestCrc.federation(prefix);
		one = TestFederate.join(name);
		two = TestFederate.join(name);
		car = one.rti.getObjectClassHandle("Car");
		position = one.rti.getAttributeHandle("position", car);
		speed = one.rti.getAttributeHandle("speed", car);
		for (TestFederate f : new TestFederate[] { one, two }) {
			if (f == one || bothPublish) {
				f.rti.publishObjectClass(car, set(position, speed));
			}
			f.rti.subscribeObjectClassAttributes(car, set(position, speed));
		}
		// One registers, so one starts as owner of both published attributes.
		int object = one.rti.registerObjectInstance(car);
		two.await("discoverObjectInstance");
		return object;
	}

	private void resign() throws Exception {
		one.rti.resignFederationExecution(3);
		two.rti.resignFederationExecution(3);
	}

	private static boolean has(Object[] callback, int attribute) {
		// In the ownership callbacks checked here, element [2] is the attribute handle set.
		return ((AttributeHandleSet) callback[2]).isMember(attribute);
	}

	@Test
	public void negotiatedDivestitureTakenUpByAcquisition() throws Exception {
		int object = start("negotiated", true);
		// The advisory switch makes the owner hear turnUpdatesOnForObjectInstance for speed, which
		// two subscribes.
		one.rti.enableAttributeRelevanceAdvisorySwitch();
		two.rti.enableAttributeRelevanceAdvisorySwitch();
		assertTrue(has(one.await("turnUpdatesOnForObjectInstance"), speed));
		one.rti.negotiatedAttributeOwnershipDivestiture(object, set(speed), "offer".getBytes());
		Object[] offer = two.await("requestAttributeOwnershipAssumption");
		assertEquals(object, offer[1]);
		assertTrue(has(offer, speed));
		// This acquisition completes one's negotiated divestiture. One is told it divested, two is
		// told it acquired, and two, now the owner, gets the advisory to turn updates on.
		two.rti.attributeOwnershipAcquisition(object, set(speed), null);
		assertTrue(has(one.await("attributeOwnershipDivestitureNotification"), speed));
		assertTrue(has(two.await("attributeOwnershipAcquisitionNotification"), speed));
		assertTrue(has(two.await("turnUpdatesOnForObjectInstance"), speed));
		// After the transfer, only two may update speed.
		expect(AttributeNotOwned.class, () -> one.rti.updateAttributeValues(object, values(speed, "x"), null));
		two.rti.updateAttributeValues(object, values(speed, "fast"), null);
		one.await("reflectAttributeValues");
		resign();
	}

	@Test
	public void releaseQueryAndIfAvailable() throws Exception {
		int object = start("release", true);
		// With no divestiture pending, the acquisition turns into a release request to the owner.
		// The owner answers with the set it was asked for, and the returned set contains position.
		two.rti.attributeOwnershipAcquisition(object, set(position), null);
		Object[] asked = one.await("requestAttributeOwnershipRelease");
		assertTrue(one.rti.attributeOwnershipReleaseResponse(object, (AttributeHandleSet) asked[2]).isMember(position));
		assertTrue(has(two.await("attributeOwnershipAcquisitionNotification"), position));
		assertTrue(two.rti.isAttributeOwnedByFederate(object, position));
		assertFalse(one.rti.isAttributeOwnedByFederate(object, position));
		one.rti.queryAttributeOwnership(object, position);
		// Element [3] of informAttributeOwnership is the owning federate's handle.
		assertEquals(two.handle, one.await("informAttributeOwnership")[3]);

		// After the unconditional divestiture no one owns position, so the query answers
		// attributeIsNotOwned.
		two.rti.unconditionalAttributeOwnershipDivestiture(object, set(position));
		one.rti.queryAttributeOwnership(object, position);
		one.await("attributeIsNotOwned");
		// Position is free and is acquired, while speed is still owned by one and is reported
		// unavailable, so the unavailable set holds speed alone.
		two.rti.attributeOwnershipAcquisitionIfAvailable(object, set(position, speed));
		assertTrue(has(two.await("attributeOwnershipAcquisitionNotification"), position));
		Object[] unavailable = two.await("attributeOwnershipUnavailable");
		assertTrue(has(unavailable, speed) && !has(unavailable, position));
		resign();
	}

	/** The owner is a 1516e federate, so that it confirms the divestiture only after both requests. */
	@Test
	public void ifAvailableRaceDuringNegotiatedDivestiture() throws Exception {
		String name = TestCrc.federation("race");
		one = TestFederate.join(name);
		two = TestFederate.join(name);
		RTIambassador owner = CrcTest.connect(TestCrc.port());
		owner.joinFederationExecution("owner", name);
		car = one.rti.getObjectClassHandle("Car");
		speed = one.rti.getAttributeHandle("speed", car);
		// The 1516e calls need Handle objects wrapping the same int handles the 1.3 federates use.
		AttributeHandleSetImpl offered = new AttributeHandleSetImpl();
		offered.add(new Handle(speed));
		owner.publishObjectClassAttributes(new Handle(car), offered);
		for (TestFederate f : new TestFederate[] { one, two }) {
			f.rti.publishObjectClass(car, set(speed));
			f.rti.subscribeObjectClassAttributes(car, set(speed));
		}
		ObjectInstanceHandle o = owner.registerObjectInstance(new Handle(car));
		// The 1.3 handle of the owner's instance is read from one's discovery.
		int object = (Integer) one.await("discoverObjectInstance")[1];
		two.await("discoverObjectInstance");
		owner.negotiatedAttributeOwnershipDivestiture(o, offered, new byte[0]);
		one.rti.attributeOwnershipAcquisitionIfAvailable(object, set(speed));
		two.rti.attributeOwnershipAcquisitionIfAvailable(object, set(speed));
		// The confirmation comes after both requests. The first requester gets speed, and the
		// second is answered unavailable.
		owner.confirmDivestiture(o, offered, new byte[0]);
		assertTrue(has(one.await("attributeOwnershipAcquisitionNotification"), speed));
		assertTrue(has(two.await("attributeOwnershipUnavailable"), speed));
		one.rti.unconditionalAttributeOwnershipDivestiture(object, set(speed));
		// Two's request was already answered, so speed becoming free again must not hand it to
		// two.
		two.awaitNone("attributeOwnershipAcquisitionNotification");
		owner.resignFederationExecution(ResignAction.DELETE_OBJECTS_THEN_DIVEST);
		resign();
	}

	@Test
	public void errors() throws Exception {
		int object = start("ownershipErrors", false);
		// Two has not published Car yet.
		expect(ObjectClassNotPublished.class, () -> two.rti.attributeOwnershipAcquisition(object, set(speed), null));
		two.rti.publishObjectClass(car, set(speed));
		// Two publishes speed only, so position cannot be acquired.
		expect(AttributeNotPublished.class, () -> two.rti.attributeOwnershipAcquisition(object, set(position), null));
		expect(AttributeNotOwned.class, () -> two.rti.unconditionalAttributeOwnershipDivestiture(object, set(speed)));
		// One already owns speed, so it cannot acquire or cancel an acquisition of it, and it has
		// no divestiture to cancel.
		expect(FederateOwnsAttributes.class, () -> one.rti.attributeOwnershipAcquisition(object, set(speed), null));
		expect(AttributeAlreadyOwned.class, () -> one.rti.cancelAttributeOwnershipAcquisition(object, set(speed)));
		expect(AttributeDivestitureWasNotRequested.class,
				() -> one.rti.cancelNegotiatedAttributeOwnershipDivestiture(object, set(speed)));
		// Two has no pending acquisition to cancel.
		expect(AttributeAcquisitionWasNotRequested.class, () -> two.rti.cancelAttributeOwnershipAcquisition(object, set(speed)));
		one.rti.negotiatedAttributeOwnershipDivestiture(object, set(position), null);
		// Position is already being divested by one.
		expect(AttributeAlreadyBeingDivested.class,
				() -> one.rti.negotiatedAttributeOwnershipDivestiture(object, set(position), null));
		two.rti.attributeOwnershipAcquisition(object, set(speed), null);
		one.await("requestAttributeOwnershipRelease");
		// Two's plain acquisition of speed is still pending, so an if-available request for it is
		// refused.
		expect(AttributeAlreadyBeingAcquired.class, () -> two.rti.attributeOwnershipAcquisitionIfAvailable(object, set(speed)));
		two.rti.cancelAttributeOwnershipAcquisition(object, set(speed));
		two.await("confirmAttributeOwnershipAcquisitionCancellation");
		// After the cancellation no acquisition is pending, so the release response releases
		// nothing.
		assertEquals(0, one.rti.attributeOwnershipReleaseResponse(object, set(speed)).size());
		resign();
	}
}
