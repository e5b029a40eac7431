/*
 * Tests time management through joined test federates: regulation, constraint, time advance and
 * next-event requests, lookahead changes, and the order and times in which time-stamped updates
 * reach a constrained federate. The helpers t and time wrap and unwrap LogicalTimeDouble values.
 * regulate and constrain switch a federate's mode and wait for the confirming callback, and
 * advance asks for a time and hands back the callbacks collected up to the grant. The worked cases
 * compare grants, LBTS and rejected send times against each regulating federate's time plus
 * lookahead.
 */
package se.zalvivex.prti;

import static org.junit.Assert.assertEquals;
import static se.zalvivex.prti.ObjectManagementTest.expect;
import static se.zalvivex.prti.ObjectManagementTest.set;
import static se.zalvivex.prti.ObjectManagementTest.values;

import hla.rti.EnableTimeConstrainedPending;
import hla.rti.EnableTimeRegulationPending;
import hla.rti.EventRetractionHandle;
import hla.rti.FederationTimeAlreadyPassed;
import hla.rti.InvalidFederationTime;
import hla.rti.TimeAdvanceAlreadyInProgress;
import hla.rti.TimeRegulationAlreadyEnabled;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** Time management and time-stamp-ordered delivery between 1.3 federates. */
public class TimeManagementTest {

	static LogicalTimeDouble t(double value) throws Exception {
		return new LogicalTimeDouble(value);
	}

	static double time(Object logicalTime) {
		return ((LogicalTimeDouble) logicalTime).getValue();
	}

	static void regulate(TestFederate f, double lookahead) throws Exception {
		f.rti.enableTimeRegulation(t(0), new LogicalTimeIntervalDouble(lookahead));
		f.await("timeRegulationEnabled");
	}

	static void constrain(TestFederate f) throws Exception {
		f.rti.enableTimeConstrained();
		f.await("timeConstrainedEnabled");
	}

	/** Advances with a request and returns the callbacks up to the grant, which is last. */
	static List<Object[]> advance(TestFederate f, double to, boolean nextEvent) throws Exception {
		// nextEvent picks nextEventRequest, which the tests below expect to be granted at the
		// first pending event; otherwise timeAdvanceRequest is used.
		if (nextEvent) {
			f.rti.nextEventRequest(t(to));
		} else {
			f.rti.timeAdvanceRequest(t(to));
		}
		Object[] grant = f.await("timeAdvanceGrant");
		// Copies the callbacks still queued, which await has not consumed, then appends the grant
		// and clears the queue, so the next advance sees only newer callbacks.
		List<Object[]> before = new ArrayList<Object[]>(f.callbacks);
		before.add(grant);
		f.callbacks.clear();
		return before;
	}

	@Test
	public void federatesAdvanceTogether() throws Exception {
		String name = TestCrc.federation("together");
		TestFederate a = TestFederate.join(name);
		TestFederate b = TestFederate.join(name);
		for (TestFederate f : new TestFederate[] { a, b }) {
			regulate(f, 1);
			constrain(f);
		}
		for (int step = 1; step <= 3; step++) {
			a.rti.timeAdvanceRequest(t(step));
			b.rti.timeAdvanceRequest(t(step));
			assertEquals(step, time(a.await("timeAdvanceGrant")[1]), 0);
			assertEquals(step, time(b.await("timeAdvanceGrant")[1]), 0);
		}
		assertEquals(3, time(a.rti.queryFederateTime()), 0);
		// Each federate is at 3 with lookahead 1, so the lowest time the other could still send at
		// is 4.
		assertEquals(4, time(a.rti.queryLBTS()), 0);
		assertEquals(4, time(a.rti.queryMinNextEventTime()), 0);
		a.rti.modifyLookahead(new LogicalTimeIntervalDouble(0));
		b.rti.modifyLookahead(new LogicalTimeIntervalDouble(0));
		a.rti.timeAdvanceRequest(t(5));
		// With lookahead 0 and b still at 3, a's request for 5 cannot be granted until b also asks
		// for 5.
		a.awaitNone("timeAdvanceGrant");
		b.rti.timeAdvanceRequest(t(5));
		assertEquals(5, time(a.await("timeAdvanceGrant")[1]), 0);
		assertEquals(5, time(b.await("timeAdvanceGrant")[1]), 0);
		a.rti.resignFederationExecution(3);
		b.rti.resignFederationExecution(3);
	}

	@Test
	public void timeStampOrderedDeliveryAndRetraction() throws Exception {
		String name = TestCrc.federation("ordered");
		TestFederate sender = TestFederate.join(name);
		TestFederate receiver = TestFederate.join(name);
		regulate(sender, 1);
		constrain(receiver);
		int car = sender.rti.getObjectClassHandle("Car");
		int position = sender.rti.getAttributeHandle("position", car);
		receiver.rti.subscribeObjectClassAttributes(car, set(position));
		sender.rti.publishObjectClass(car, set(position));
		int object = sender.rti.registerObjectInstance(car);
		receiver.await("discoverObjectInstance");
		// Updates are sent out of order at 5, 7, 6 and 12; the one at 9 is retracted before
		// delivery.
		for (double at : new double[] { 5, 7, 6, 12 }) {
			sender.rti.updateAttributeValues(object, values(position, "p"), null, t(at));
		}
		EventRetractionHandle retracted = sender.rti.updateAttributeValues(object, values(position, "p"), null, t(9));
		sender.rti.retract(retracted);
		sender.rti.timeAdvanceRequest(t(20));
		sender.await("timeAdvanceGrant");

		// Nothing is due up to 4, so only the grant comes back.
		assertEquals(1, advance(receiver, 4, false).size());
		List<Object[]> toSix = advance(receiver, 6, false);
		// Up to 6, the updates at 5 and 6 arrive in time order before the grant; element 4 of
		// reflectAttributeValues is the update's time.
		assertEquals(3, toSix.size());
		assertEquals(5, time(toSix.get(0)[4]), 0);
		assertEquals(6, time(toSix.get(1)[4]), 0);
		// A next event request to 20 stops at the earliest pending event, 7, and grants that time,
		// which is element 1 of the grant.
		List<Object[]> next = advance(receiver, 20, true);
		assertEquals(7, time(next.get(0)[4]), 0);
		assertEquals(7, time(next.get(1)[1]), 0);
		// The retracted update at 9 never arrives, so the next event is the one at 12.
		next = advance(receiver, 20, true);
		assertEquals(12, time(next.get(0)[4]), 0);
		assertEquals(12, time(next.get(1)[1]), 0);
		sender.rti.resignFederationExecution(3);
		receiver.rti.resignFederationExecution(3);
	}

	@Test
	public void errors() throws Exception {
		String name = TestCrc.federation("timeErrors");
		TestFederate a = TestFederate.join(name);
		TestFederate b = TestFederate.join(name);
		regulate(a, 2);
		regulate(b, 1);
		constrain(b);
		expect(TimeRegulationAlreadyEnabled.class, () -> a.rti.enableTimeRegulation(t(0), new LogicalTimeIntervalDouble(1)));
		a.rti.timeAdvanceRequest(t(3));
		a.await("timeAdvanceGrant");
		// a is at 3, so asking for 2 would go backwards.
		expect(FederationTimeAlreadyPassed.class, () -> a.rti.timeAdvanceRequest(t(2)));
		int message = a.rti.getInteractionClassHandle("Alert");
		a.rti.publishInteractionClass(message);
		// a at 3 with lookahead 2 may only send at 5 or later, so time 4 is refused.
		expect(InvalidFederationTime.class, () -> a.rti.sendInteraction(message, new SuppliedParameters_Impl(0), null, t(4)));
		b.rti.timeAdvanceRequest(t(10));
		// b's request for 10 waits on a's guarantee of 5, and a second request while it waits is
		// refused.
		expect(TimeAdvanceAlreadyInProgress.class, () -> b.rti.timeAdvanceRequest(t(11)));
		a.rti.resignFederationExecution(3);
		b.rti.resignFederationExecution(3);
	}

	/** Sends an Alert at the time, published first. */
	static void alert(TestFederate f, double at) throws Exception {
		int alert = f.rti.getInteractionClassHandle("Alert");
		f.rti.publishInteractionClass(alert);
		f.rti.sendInteraction(alert, new SuppliedParameters_Impl(0), null, t(at));
	}

	@Test
	public void regulationStartsAtTheAskedTimeAndAboveConstrainedTimes() throws Exception {
		String name = TestCrc.federation("regulationStart");
		TestFederate a = TestFederate.join(name);
		TestFederate b = TestFederate.join(name);
		TestFederate c = TestFederate.join(name);
		constrain(c);
		// No federate regulates yet, so c is granted 100 at once, and b, neither regulating nor
		// constrained, goes to 60.
		advance(c, 100, false);
		advance(b, 60, false);
		// b at 60 with lookahead 5 starts at 95, so that nothing it sends is below c's 100
		b.rti.enableTimeRegulation(t(50), new LogicalTimeIntervalDouble(5));
		assertEquals(95, time(b.await("timeRegulationEnabled")[1]), 0);
		assertEquals(95, time(b.rti.queryFederateTime()), 0);
		// At 95 with lookahead 5, b's earliest send time is 100, so 62 is refused.
		expect(InvalidFederationTime.class, () -> alert(b, 62));
		// a, constrained with LBTS 100, asks for 150: pending until b's guarantee reaches it
		constrain(a);
		a.rti.enableTimeRegulation(t(150), new LogicalTimeIntervalDouble(1));
		// A second request while the first is still pending is refused.
		expect(EnableTimeRegulationPending.class, () -> a.rti.enableTimeRegulation(t(150), new LogicalTimeIntervalDouble(1)));
		a.awaitNone("timeRegulationEnabled");
		advance(b, 200, false);
		// b advancing to 200 raises its guarantee to 205, past the 150 that a asked for, so a is
		// enabled at exactly 150.
		assertEquals(150, time(a.await("timeRegulationEnabled")[1]), 0);
		for (TestFederate f : new TestFederate[] { a, b, c }) {
			f.rti.resignFederationExecution(3);
		}
	}

	@Test
	public void constraintWaitsForLbts() throws Exception {
		String name = TestCrc.federation("constraintStart");
		TestFederate a = TestFederate.join(name);
		TestFederate b = TestFederate.join(name);
		regulate(a, 1);
		advance(a, 200, false);
		// b is not constrained yet, so it goes to 500 at once.
		advance(b, 500, false);
		b.rti.enableTimeConstrained();
		// a at 200 with lookahead 1 guarantees only 201, below b's 500, so the constraint stays
		// pending and a second request is refused.
		expect(EnableTimeConstrainedPending.class, () -> b.rti.enableTimeConstrained());
		b.awaitNone("timeConstrainedEnabled");
		advance(a, 499, false);
		// a at 499 with lookahead 1 guarantees 500, which lets b become constrained at its own
		// time 500.
		assertEquals(500, time(b.await("timeConstrainedEnabled")[1]), 0);
		a.rti.resignFederationExecution(3);
		b.rti.resignFederationExecution(3);
	}

	@Test
	public void reducedLookaheadTakesEffectAsTheFederateAdvances() throws Exception {
		String name = TestCrc.federation("lookaheadDown");
		TestFederate a = TestFederate.join(name);
		TestFederate b = TestFederate.join(name);
		regulate(a, 10);
		constrain(b);
		advance(a, 200, false);
		advance(b, 210, false);
		// a at 200 with lookahead 10 had promised nothing before 210; lowering the lookahead to 1
		// keeps that floor until a's time plus 1 passes it.
		a.rti.modifyLookahead(new LogicalTimeIntervalDouble(1));
		expect(InvalidFederationTime.class, () -> alert(a, 202));
		advance(a, 205, false);
		// At 205 the new lookahead alone would allow 206, but 209 is still under the floor of 210,
		// and 210 itself is accepted.
		expect(InvalidFederationTime.class, () -> alert(a, 209));
		alert(a, 210);
		advance(a, 215, false);
		// At 215 the floor is 216, and b's LBTS follows to 216.
		alert(a, 216);
		assertEquals(216, time(b.rti.queryLBTS()), 0);
		a.rti.resignFederationExecution(3);
		b.rti.resignFederationExecution(3);
	}
}
