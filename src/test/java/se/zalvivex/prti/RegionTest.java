package se.zalvivex.prti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static se.zalvivex.prti.ObjectManagementTest.expect;
import static se.zalvivex.prti.ObjectManagementTest.set;
import static se.zalvivex.prti.ObjectManagementTest.values;

import hla.rti.InvalidRegionContext;
import hla.rti.RTIambassador;
import hla.rti.Region;
import hla.rti.RegionInUse;
import hla.rti.SuppliedParameters;

import org.junit.Test;

/** Data distribution management between two 1.3 federates: routing by region overlap. */
public class RegionTest {

	/** @return a region of space Geo with one extent covering low..high in X */
	static Region region(RTIambassador rti, long low, long high) throws Exception {
		int geo = rti.getRoutingSpaceHandle("Geo");
		Region r = rti.createRegion(geo, 1);
		move(rti, r, low, high);
		return r;
	}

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
		sub.rti.enableAttributeScopeAdvisorySwitch();
		sub.rti.subscribeObjectClassAttributesWithRegion(car, near, set(position));
		expect(InvalidRegionContext.class,
				() -> sub.rti.subscribeObjectClassAttributesWithRegion(car, near, set(p.getAttributeHandle("name", car))));

		Region update = region(p, 5, 20);
		int object = p.registerObjectInstanceWithRegion(car, new int[] { position }, new Region[] { update });
		sub.await("discoverObjectInstance");
		sub.await("attributesInScope");
		p.updateAttributeValues(object, values(position, "a"), null);
		sub.await("reflectAttributeValues");

		move(p, update, 50, 60);
		p.notifyOfRegionModification(update);
		assertEquals(object, sub.await("attributesOutOfScope")[1]);
		p.updateAttributeValues(object, values(position, "b"), null);
		sub.awaitNone("reflectAttributeValues");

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
		pub.rti.sendInteractionWithRegion(message, none, null, region(pub.rti, 20, 30));
		sub.awaitNone("receiveInteraction");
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
		assertSame(r, rti.getRegion(rti.getRegionToken(r)));
		rti.subscribeInteractionClassWithRegion(message, r);
		expect(RegionInUse.class, () -> rti.deleteRegion(r));
		rti.unsubscribeInteractionClassWithRegion(message, r);
		rti.deleteRegion(r);
		rti.resignFederationExecution(3);
	}
}
