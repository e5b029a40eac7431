/*
 * Drives synchronization points, federation save and federation restore through joined test
 * federates, and checks the callbacks each federate gets, the errors raised and the state a
 * restore brings back. The helpers save and restore run the full handshake for a list of
 * federates, with the first federate making the request. Both helpers wait for every federate's
 * ending callback before they return. The restore tests change objects, regions, subscriptions,
 * time and lookahead after a save, then check that a successful restore undoes each change and a
 * failed one keeps them all.
 */
package se.zalvivex.prti;

import static org.junit.Assert.assertEquals;
import static se.zalvivex.prti.ObjectManagementTest.expect;
import static se.zalvivex.prti.ObjectManagementTest.set;
import static se.zalvivex.prti.ObjectManagementTest.values;
import static se.zalvivex.prti.TimeManagementTest.t;
import static se.zalvivex.prti.TimeManagementTest.time;

import hla.rti.FederationTimeAlreadyPassed;
import hla.rti.ObjectNotKnown;
import hla.rti.Region;
import hla.rti.RegionNotKnown;
import hla.rti.SaveInProgress;
import hla.rti.SaveNotInitiated;
import hla.rti.SynchronizationLabelNotAnnounced;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** Synchronization points, federation save and restore between 1.3 federates. */
public class SyncSaveRestoreTest {

	@Test
	public void pointIsAnnouncedAndSynchronizedWhenAllAchieve() throws Exception {
		String name = TestCrc.federation("sync");
		TestFederate a = TestFederate.join(name);
		TestFederate b = TestFederate.join(name);
		a.rti.registerFederationSynchronizationPoint("ready", "tag".getBytes());
		assertEquals("ready", a.await("synchronizationPointRegistrationSucceeded")[1]);
		// A label still pending may not be registered again, so this second registration must
		// fail.
		a.rti.registerFederationSynchronizationPoint("ready", null);
		a.await("synchronizationPointRegistrationFailed");
		for (TestFederate f : new TestFederate[] { a, b }) {
			assertEquals("tag", new String((byte[]) f.await("announceSynchronizationPoint")[2]));
		}
		a.rti.synchronizationPointAchieved("ready");
		// One federate achieving the point is not enough; the federation is synchronized only once
		// b achieves too.
		a.awaitNone("federationSynchronized");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		CentralRtiComponent.federation(name).sync.print(new PrintStream(out), "  ");
		// The federation's sync record prints each pending label with the federate handles it
		// still awaits, here only b.
		assertEquals("  ready: waiting for [" + b.handle + "]" + System.lineSeparator(), out.toString());
		b.rti.synchronizationPointAchieved("ready");
		a.await("federationSynchronized");
		b.await("federationSynchronized");
		// After synchronization the label is free and can be registered again.
		a.rti.registerFederationSynchronizationPoint("ready", null);
		a.await("synchronizationPointRegistrationSucceeded");
		a.rti.resignFederationExecution(3);
		b.rti.resignFederationExecution(3);
	}

	@Test
	public void timedSaveThenRestoreBringsTimeBack() throws Exception {
		String name = TestCrc.federation("save");
		TestFederate a = TestFederate.join(name);
		TestFederate b = TestFederate.join(name);
		b.rti.timeAdvanceRequest(t(2));
		b.await("timeAdvanceGrant");
		// The test expects a save at time 1 to be refused once b has been granted time 2.
		expect(FederationTimeAlreadyPassed.class, () -> a.rti.requestFederationSave("s", t(1)));
		a.rti.requestFederationSave("s", t(3));
		for (TestFederate f : new TestFederate[] { a, b }) {
			// A timed save reaches each federate only after it is granted the save time 3, not
			// before it advances.
			f.awaitNone("initiateFederateSave");
			f.rti.timeAdvanceRequest(t(3));
			f.await("timeAdvanceGrant");
			assertEquals("s", f.await("initiateFederateSave")[1]);
		}
		// Time advance requests are refused while the save is in progress.
		expect(SaveInProgress.class, () -> a.rti.timeAdvanceRequest(t(4)));
		for (TestFederate f : new TestFederate[] { a, b }) {
			f.rti.federateSaveBegun();
			f.rti.federateSaveComplete();
		}
		a.await("federationSaved");
		b.await("federationSaved");
		a.rti.timeAdvanceRequest(t(7));
		a.await("timeAdvanceGrant");
		b.rti.requestFederationRestore("s");
		b.await("requestFederationRestoreSucceeded");
		for (TestFederate f : new TestFederate[] { a, b }) {
			f.await("federationRestoreBegun");
			// Element 2 of initiateFederateRestore is the federate handle under which the federate
			// is restored.
			assertEquals(f.handle, f.await("initiateFederateRestore")[2]);
			f.rti.federateRestoreComplete();
		}
		a.await("federationRestored");
		b.await("federationRestored");
		// a had advanced to 7 after the save; the restore puts it back at 3, the time of the save.
		assertEquals(3, time(a.rti.queryFederateTime()), 0);
		a.rti.resignFederationExecution(3);
		b.rti.resignFederationExecution(3);
	}

	@Test
	public void errors() throws Exception {
		TestFederate a = TestFederate.join(TestCrc.federation("syncErrors"));
		expect(SynchronizationLabelNotAnnounced.class, () -> a.rti.synchronizationPointAchieved("unknown"));
		expect(SaveNotInitiated.class, () -> a.rti.federateSaveComplete());
		a.rti.requestFederationRestore("unknown");
		assertEquals("unknown", a.await("requestFederationRestoreFailed")[1]);
		a.rti.resignFederationExecution(3);
	}

	/** Saves the federation at once under label. */
	static void save(String label, TestFederate... federates) throws Exception {
		// The first federate requests an untimed save, and each federate begins and completes it
		// before any of them waits for federationSaved.
		federates[0].rti.requestFederationSave(label);
		for (TestFederate f : federates) {
			f.await("initiateFederateSave");
			f.rti.federateSaveBegun();
			f.rti.federateSaveComplete();
		}
		for (TestFederate f : federates) {
			f.await("federationSaved");
		}
	}

	/** Restores the federation to label; the last federate completes its restore when last is true; @return the ending callback */
	static String restore(String label, boolean last, TestFederate... federates) throws Exception {
		// The first federate asks for the restore, and every federate completes it unless last is
		// false, in which case the last one reports not complete. For example, restore("s", false,
		// a, b) has a complete and b not, so both get federationNotRestored.
		federates[0].rti.requestFederationRestore(label);
		federates[0].await("requestFederationRestoreSucceeded");
		for (TestFederate f : federates) {
			f.await("initiateFederateRestore");
			if (last || f != federates[federates.length - 1]) {
				f.rti.federateRestoreComplete();
			} else {
				f.rti.federateRestoreNotComplete();
			}
		}
		String end = last ? "federationRestored" : "federationNotRestored";
		for (TestFederate f : federates) {
			f.await(end);
		}
		return end;
	}

	@Test
	public void restoreBringsBackTheStateAtTheSave() throws Exception {
		String name = TestCrc.federation("restoreState");
		TestFederate a = TestFederate.join(name);
		TestFederate b = TestFederate.join(name);
		int vehicle = a.rti.getObjectClassHandle("Vehicle");
		int position = a.rti.getAttributeHandle("position", vehicle);
		int message = a.rti.getInteractionClassHandle("Message");
		a.rti.publishObjectClass(vehicle, set(position));
		a.rti.publishInteractionClass(message);
		b.rti.subscribeObjectClassAttributes(vehicle, set(position));
		int kept = a.rti.registerObjectInstance(vehicle, "kept");
		int deleted = a.rti.registerObjectInstance(vehicle, "deleted");
		b.await("discoverObjectInstance");
		b.await("discoverObjectInstance");
		// Regulation with lookahead 1 and the grant to 3 make time 3 and lookahead 1 part of the
		// saved state.
		a.rti.enableTimeRegulation(t(0), new LogicalTimeIntervalDouble(1));
		a.await("timeRegulationEnabled");
		a.rti.timeAdvanceRequest(t(3));
		a.await("timeAdvanceGrant");
		int geo = a.rti.getRoutingSpaceHandle("Geo");
		int x = a.rti.getDimensionHandle("X", geo);
		// The upper bound 10 is notified before the save, so the restore is expected to bring back
		// 10.
		Region region = a.rti.createRegion(geo, 1);
		region.setRangeUpperBound(0, x, 10);
		a.rti.notifyOfRegionModification(region);
		save("s", a, b);

		// Every change from here on comes after the save and must be undone: a deleted region
		// whose bound is set to 20, a new region, a new object, a deleted object, a new
		// subscription, lookahead 5 and time 7.
		a.rti.deleteRegion(region);
		region.setRangeUpperBound(0, x, 20);
		Region made = a.rti.createRegion(geo, 1);
		int added = a.rti.registerObjectInstance(vehicle, "added");
		a.rti.deleteObjectInstance(deleted, null);
		b.rti.subscribeInteractionClass(message);
		a.rti.modifyLookahead(new LogicalTimeIntervalDouble(5));
		a.rti.timeAdvanceRequest(t(7));
		a.await("timeAdvanceGrant");
		b.await("discoverObjectInstance");
		b.await("removeObjectInstance");
		restore("s", true, a, b);

		expect(ObjectNotKnown.class, () -> a.rti.getObjectInstanceName(added));
		// The deleted object is known again and, by element 3 of informAttributeOwnership, owned
		// by a as it was at the save.
		assertEquals("deleted", b.rti.getObjectInstanceName(deleted));
		b.rti.queryAttributeOwnership(deleted, position);
		assertEquals(a.handle, b.await("informAttributeOwnership")[3]);
		assertEquals(3, time(a.rti.queryFederateTime()), 0);
		assertEquals(1, ((LogicalTimeIntervalDouble) a.rti.queryLookahead()).getValue(), 0);
		// The Region object a still holds reads its saved bound 10 again and is known to the RTI,
		// while made is not.
		assertEquals(10, region.getRangeUpperBound(0, x));
		a.rti.notifyOfRegionModification(region);
		expect(RegionNotKnown.class, () -> a.rti.notifyOfRegionModification(made));
		a.rti.sendInteraction(message, new SuppliedParameters_Impl(0), null);
		a.rti.updateAttributeValues(kept, values(position, "p"), null);
		b.await("reflectAttributeValues");
		// b's Message subscription came after the save, so the interaction must not arrive, and
		// the restore must not cause a rediscovery.
		b.awaitNone("receiveInteraction");
		b.awaitNone("discoverObjectInstance");
		a.rti.resignFederationExecution(3);
		b.rti.resignFederationExecution(3);
	}

	@Test
	public void failedRestoreChangesNothing() throws Exception {
		String name = TestCrc.federation("restoreFails");
		TestFederate a = TestFederate.join(name);
		TestFederate b = TestFederate.join(name);
		int vehicle = a.rti.getObjectClassHandle("Vehicle");
		a.rti.publishObjectClass(vehicle, set(a.rti.getAttributeHandle("position", vehicle)));
		a.rti.enableTimeRegulation(t(0), new LogicalTimeIntervalDouble(1));
		a.await("timeRegulationEnabled");
		b.rti.enableTimeConstrained();
		b.await("timeConstrainedEnabled");
		save("s", a, b);
		// added and the advance to 2 come after the save, and b's request for 5 stays pending
		// because a's guarantee of 3 keeps it below.
		int added = a.rti.registerObjectInstance(vehicle, "added");
		a.rti.timeAdvanceRequest(t(2));
		a.await("timeAdvanceGrant");
		b.rti.timeAdvanceRequest(t(5));
		// b reports not complete, so the restore fails, and the object, time and pending request
		// made after the save must all remain.
		restore("s", false, a, b);
		assertEquals("added", a.rti.getObjectInstanceName(added));
		assertEquals(2, time(a.rti.queryFederateTime()), 0);
		a.rti.timeAdvanceRequest(t(7));
		// a at 7 with lookahead 1 lets b's request, made before the failed restore, be granted at
		// 5.
		assertEquals(5, time(b.await("timeAdvanceGrant")[1]), 0);
		a.rti.resignFederationExecution(3);
		b.rti.resignFederationExecution(3);
	}
}
