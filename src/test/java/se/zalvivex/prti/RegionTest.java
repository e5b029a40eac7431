/*
 * Runs data distribution management through joined test federates. Each test builds one-extent
 * regions on the X dimension of routing space Geo with region and move, publishes or subscribes
 * with them, and checks which callbacks arrive as the extents are changed and notified. Updates
 * and interactions are expected to reach a subscriber only while the sender's region meets the
 * subscriber's, and the received data is expected to carry the subscriber's own region. Other
 * tests check region tokens, deletion while a region is in use, and regions handed to a federate
 * that did not create them.
 */
package se.zalvivex.prti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static se.zalvivex.prti.ObjectManagementTest.expect;
import static se.zalvivex.prti.ObjectManagementTest.set;
import static se.zalvivex.prti.ObjectManagementTest.values;

import hla.rti.FederateNotSubscribed;
import hla.rti.InteractionClassNotSubscribed;
import hla.rti.InvalidRegionContext;
import hla.rti.RTIambassador;
import hla.rti.ReceivedInteraction;
import hla.rti.ReflectedAttributes;
import hla.rti.Region;
import hla.rti.RegionInUse;
import hla.rti.RegionNotKnown;
import hla.rti.SuppliedParameters;
import hla.rti1516e.encoding.ByteWrapper;

import org.junit.Test;

/** Data distribution management between two 1.3 federates: routing by region overlap. */
public class RegionTest {

	/** @return a region of space Geo with one extent covering low..high in X */
	static Region region(RTIambassador rti, long low, long high) throws Exception {
		int geo = rti.getRoutingSpaceHandle("Geo");
		// Asks for one extent, so index 0 is the only extent that move may address.
		Region r = rti.createRegion(geo, 1);
		move(rti, r, low, high);
		return r;
	}

	/**
	 * Changes only the local bounds of extent 0 on X; the tests below follow each move of a region
	 * in use with notifyOfRegionModification before they expect new callbacks.
	 */
	static void move(RTIambassador rti, Region r, long low, long high) throws Exception {
		int x = rti.getDimensionHandle("X", r.getSpaceHandle());
		r.setRangeLowerBound(0, x, low);
		r.setRangeUpperBound(0, x, high);
	}

	@Test
	public void updatesFollowOverlap() throws Exception {
		String name = TestCrc.federation("regions");
		TestFederate pub = TestFederate.join(name);
		TestFederate sub = TestFederate.join(name);
		RTIambassador p = pub.rti;
		int car = p.getObjectClassHandle("Car");
		int position = p.getAttributeHandle("position", car);
		p.publishObjectClass(car, set(position));
		Region near = region(sub.rti, 0, 10);
		// Turns on the attributesInScope and attributesOutOfScope callbacks that this test waits
		// for.
		sub.rti.enableAttributeScopeAdvisorySwitch();
		sub.rti.subscribeObjectClassAttributesWithRegion(car, near, set(position));
		// The test expects the name attribute to be refused with this region, while position was
		// accepted with it on the line above.
		expect(InvalidRegionContext.class,
				() -> sub.rti.subscribeObjectClassAttributesWithRegion(car, near, set(p.getAttributeHandle("name", car))));

		// 5..20 meets the subscriber's 0..10 on 5..10, so the instance is discovered and comes
		// into scope at once.
		Region update = region(p, 5, 20);
		int object = p.registerObjectInstanceWithRegion(car, new int[] { position }, new Region[] { update });
		sub.await("discoverObjectInstance");
		sub.await("attributesInScope");
		p.updateAttributeValues(object, values(position, "a"), null);
		sub.await("reflectAttributeValues");

		// 50..60 no longer meets 0..10; element 1 of the out-of-scope callback is the object
		// handle, and update b must not be reflected.
		move(p, update, 50, 60);
		p.notifyOfRegionModification(update);
		assertEquals(object, sub.await("attributesOutOfScope")[1]);
		p.updateAttributeValues(object, values(position, "b"), null);
		sub.awaitNone("reflectAttributeValues");

		// 8..60 meets 0..10 again on 8..10, which brings the object back into scope and lets
		// update c through.
		move(p, update, 8, 60);
		p.notifyOfRegionModification(update);
		assertEquals(object, sub.await("attributesInScope")[1]);
		p.updateAttributeValues(object, values(position, "c"), null);
		sub.await("reflectAttributeValues");
		pub.rti.resignFederationExecution(3);
		sub.rti.resignFederationExecution(3);
	}

	@Test
	public void interactionsFollowOverlap() throws Exception {
		String name = TestCrc.federation("regionInteractions");
		TestFederate pub = TestFederate.join(name);
		TestFederate sub = TestFederate.join(name);
		int message = pub.rti.getInteractionClassHandle("Message");
		pub.rti.publishInteractionClass(message);
		sub.rti.subscribeInteractionClassWithRegion(message, region(sub.rti, 0, 10));
		SuppliedParameters none = new SuppliedParameters_Impl(0);
		// 20..30 and 0..10 are disjoint, so nothing may arrive within awaitNone's 20 ticks.
		pub.rti.sendInteractionWithRegion(message, none, null, region(pub.rti, 20, 30));
		sub.awaitNone("receiveInteraction");
		// 10..30 shares only the point 10 with 0..10, and the test expects that single point to
		// count as overlap.
		pub.rti.sendInteractionWithRegion(message, none, null, region(pub.rti, 10, 30));
		sub.await("receiveInteraction");
		pub.rti.resignFederationExecution(3);
		sub.rti.resignFederationExecution(3);
	}

	@Test
	public void deleteAndTokens() throws Exception {
		TestFederate one = TestFederate.join(TestCrc.federation("regionDelete"));
		RTIambassador rti = one.rti;
		int message = rti.getInteractionClassHandle("Message");
		Region r = region(rti, 0, 10);
		// A token taken from a region must lead back to the very same Region object, not an equal
		// one.
		assertSame(r, rti.getRegion(rti.getRegionToken(r)));
		rti.subscribeInteractionClassWithRegion(message, r);
		// Deletion is refused while the region still backs a subscription, and allowed once that
		// subscription is gone.
		expect(RegionInUse.class, () -> rti.deleteRegion(r));
		rti.unsubscribeInteractionClassWithRegion(message, r);
		rti.deleteRegion(r);
		rti.resignFederationExecution(3);
	}

	@Test
	public void receivedDataCarriesTheSubscriptionRegion() throws Exception {
		String name = TestCrc.federation("regionOfReceived");
		TestFederate pub = TestFederate.join(name);
		TestFederate sub = TestFederate.join(name);
		// plain subscribes without regions, so its received data can be compared with sub's.
		TestFederate plain = TestFederate.join(name);
		RTIambassador p = pub.rti;
		int car = p.getObjectClassHandle("Car");
		int position = p.getAttributeHandle("position", car);
		int message = p.getInteractionClassHandle("Message");
		p.publishObjectClass(car, set(position));
		p.publishInteractionClass(message);
		Region update = region(p, 5, 20);
		Region near = region(sub.rti, 0, 10);
		Region inbox = region(sub.rti, 0, 10);
		sub.rti.subscribeObjectClassAttributesWithRegion(car, near, set(position));
		sub.rti.subscribeInteractionClassWithRegion(message, inbox);
		plain.rti.subscribeObjectClassAttributes(car, set(position));
		plain.rti.subscribeInteractionClass(message);

		int object = p.registerObjectInstanceWithRegion(car, new int[] { position }, new Region[] { update });
		sub.await("discoverObjectInstance");
		plain.await("discoverObjectInstance");
		p.updateAttributeValues(object, values(position, "a"), null);
		// Element 2 of reflectAttributeValues is the ReflectedAttributes; its region is the
		// subscriber's near, not the publisher's update.
		ReflectedAttributes reflected = (ReflectedAttributes) sub.await("reflectAttributeValues")[2];
		assertSame(near, reflected.getRegion(0));
		assertNull(((ReflectedAttributes) plain.await("reflectAttributeValues")[2]).getRegion(0));
		// Passes the reflected attributes through the Host of FederateAmbassadorCTest; after five
		// ints, the sixth int in its buffer must be the token of near.
		FederateAmbassadorCTest.Host host = new FederateAmbassadorCTest.Host();
		host.reflectAttributeValues(object, reflected, new byte[0]);
		ByteWrapper w = new ByteWrapper(host.buffer);
		for (int i = 0; i < 5; i++) {
			w.getInt();
		}
		assertEquals(sub.rti.getRegionToken(near), w.getInt());

		// 8..9 lies inside inbox's 0..10, so the interaction reaches sub carrying inbox and
		// reaches plain with no region.
		p.sendInteractionWithRegion(message, new SuppliedParameters_Impl(0), null, region(p, 8, 9));
		assertSame(inbox, ((ReceivedInteraction) sub.await("receiveInteraction")[2]).getRegion());
		assertNull(((ReceivedInteraction) plain.await("receiveInteraction")[2]).getRegion());
		for (TestFederate f : new TestFederate[] { pub, sub, plain }) {
			f.rti.resignFederationExecution(3);
		}
	}

	@Test
	public void regionUseUnsubscribeAndForeignRegions() throws Exception {
		String name = TestCrc.federation("regionErrors");
		TestFederate one = TestFederate.join(name);
		TestFederate other = TestFederate.join(name);
		RTIambassador rti = one.rti;
		int car = rti.getObjectClassHandle("Car");
		int position = rti.getAttributeHandle("position", car);
		int message = rti.getInteractionClassHandle("Message");
		rti.publishObjectClass(car, set(position));
		Region foreign = region(rti, 0, 10);
		Region own = region(other.rti, 0, 10);
		// foreign was created by one, so the other federate may not notify, tokenize or delete it,
		// while deleting its own region succeeds.
		expect(RegionNotKnown.class, () -> other.rti.notifyOfRegionModification(foreign));
		expect(RegionNotKnown.class, () -> other.rti.getRegionToken(foreign));
		expect(RegionNotKnown.class, () -> other.rti.deleteRegion(foreign));
		other.rti.deleteRegion(own);

		Region registered = region(rti, 0, 10);
		int object = rti.registerObjectInstanceWithRegion(car, new int[] { position }, new Region[] { registered });
		// Registering with a region keeps it in use until the object instance is deleted;
		// notifying it in the meantime is allowed.
		expect(RegionInUse.class, () -> rti.deleteRegion(registered));
		rti.notifyOfRegionModification(registered);
		rti.deleteObjectInstance(object, null);
		rti.deleteRegion(registered);

		Region associated = region(rti, 0, 10);
		int second = rti.registerObjectInstance(car);
		rti.associateRegionForUpdates(associated, second, set(position));
		// Associating the same region, object and attribute a second time is expected to pass
		// without an exception.
		rti.associateRegionForUpdates(associated, second, set(position));
		rti.unassociateRegionForUpdates(associated, second);
		rti.deleteRegion(associated);

		Region subscribed = region(rti, 0, 10);
		Region never = region(rti, 0, 10);
		rti.subscribeInteractionClassWithRegion(message, subscribed);
		rti.subscribeObjectClassAttributesWithRegion(car, subscribed, set(position));
		// never backs no subscription, so unsubscribing with it fails for both the interaction
		// class and the object class.
		expect(InteractionClassNotSubscribed.class, () -> rti.unsubscribeInteractionClassWithRegion(message, never));
		expect(FederateNotSubscribed.class, () -> rti.unsubscribeObjectClassWithRegion(car, never));
		rti.unsubscribeInteractionClassWithRegion(message, subscribed);
		// subscribed still backs the Car attribute subscription after the interaction subscription
		// is gone, so it stays in use until that one is dropped too.
		expect(RegionInUse.class, () -> rti.deleteRegion(subscribed));
		rti.unsubscribeObjectClassWithRegion(car, subscribed);
		rti.deleteRegion(subscribed);
		one.rti.resignFederationExecution(3);
		other.rti.resignFederationExecution(3);
	}
}
