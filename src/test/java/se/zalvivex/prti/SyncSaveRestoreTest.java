package se.zalvivex.prti;

import static org.junit.Assert.assertEquals;
import static se.zalvivex.prti.ObjectManagementTest.expect;
import static se.zalvivex.prti.TimeManagementTest.t;
import static se.zalvivex.prti.TimeManagementTest.time;

import hla.rti.FederationTimeAlreadyPassed;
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
		a.rti.registerFederationSynchronizationPoint("ready", null);
		a.await("synchronizationPointRegistrationFailed");
		for (TestFederate f : new TestFederate[] { a, b }) {
			assertEquals("tag", new String((byte[]) f.await("announceSynchronizationPoint")[2]));
		}
		a.rti.synchronizationPointAchieved("ready");
		a.awaitNone("federationSynchronized");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		p.d(name).sync.print(new PrintStream(out), "  ");
		assertEquals("  ready: waiting for [" + b.handle + "]" + System.lineSeparator(), out.toString());
		b.rti.synchronizationPointAchieved("ready");
		a.await("federationSynchronized");
		b.await("federationSynchronized");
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
		expect(FederationTimeAlreadyPassed.class, () -> a.rti.requestFederationSave("s", t(1)));
		a.rti.requestFederationSave("s", t(3));
		for (TestFederate f : new TestFederate[] { a, b }) {
			f.awaitNone("initiateFederateSave");
			f.rti.timeAdvanceRequest(t(3));
			f.await("timeAdvanceGrant");
			assertEquals("s", f.await("initiateFederateSave")[1]);
		}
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
			assertEquals(f.handle, f.await("initiateFederateRestore")[2]);
			f.rti.federateRestoreComplete();
		}
		a.await("federationRestored");
		b.await("federationRestored");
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
}
