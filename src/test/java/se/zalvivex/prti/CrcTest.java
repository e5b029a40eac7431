/*
 * Tests the central RTI component through the LRC's 1516e RTIambassador alone. The covered cases
 * are the create, join and destroy rules of a federation, ConnectionFailed when nothing listens on
 * the given port, and the FED parser's handles, transports, orders, qualified names and spaces.
 * connect gives each test its own connected ambassador whose callbacks all go to a dynamic proxy.
 */
package se.zalvivex.prti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import hla.rti1516e.CallbackModel;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.ResignAction;
import hla.rti1516e.RtiFactoryFactory;
import hla.rti1516e.exceptions.ConnectionFailed;
import hla.rti1516e.exceptions.ErrorReadingFDD;
import hla.rti1516e.exceptions.FederatesCurrentlyJoined;
import hla.rti1516e.exceptions.FederationExecutionAlreadyExists;

import java.lang.reflect.Proxy;
import java.net.ServerSocket;

import org.junit.Test;

/** The CRC through the 1516e API of the LRC, without the 1.3 adapter. */
public class CrcTest {

	static RTIambassador connect(int port) throws Exception {
		RTIambassador rti = RtiFactoryFactory.getRtiFactory().getRtiAmbassador();
		// The proxy answers every callback method with null and does nothing else, since these
		// tests check only return values and exceptions.
		FederateAmbassador ignoring = (FederateAmbassador) Proxy.newProxyInstance(CrcTest.class.getClassLoader(),
				new Class<?>[] { FederateAmbassador.class }, (proxy, method, args) -> null);
		// Settings are newline-separated key=value lines pointing at the test CRC's port.
		rti.connect(ignoring, CallbackModel.HLA_IMMEDIATE, "crcHost=localhost\ncrcPort=" + port);
		return rti;
	}

	@Test
	public void federationManagement() throws Exception {
		String name = TestCrc.federation("crc");
		RTIambassador one = connect(TestCrc.port());
		RTIambassador two = connect(TestCrc.port());
		one.createFederationExecution(name, TestCrc.fed());
		try {
			// A second connection cannot create a federation name that already exists.
			two.createFederationExecution(name, TestCrc.fed());
			fail("created twice");
		} catch (FederationExecutionAlreadyExists expected) {
		}
		FederateHandle first = one.joinFederationExecution("one", name);
		FederateHandle second = two.joinFederationExecution("two", name);
		assertNotEquals(first, second);
		try {
			// Destroying is refused while federates are still joined; it succeeds below only after
			// both have resigned.
			one.destroyFederationExecution(name);
			fail("destroyed while joined");
		} catch (FederatesCurrentlyJoined expected) {
		}
		one.resignFederationExecution(ResignAction.DELETE_OBJECTS_THEN_DIVEST);
		two.resignFederationExecution(ResignAction.NO_ACTION);
		two.destroyFederationExecution(name);
		// After destruction the CRC no longer knows the name, so the lookup yields null.
		assertNull(CentralRtiComponent.federation(name));
	}

	@Test
	public void noCrcGivesConnectionFailed() throws Exception {
		int port;
		// Binding port 0 picks a free port, and closing the socket again leaves nothing listening
		// there.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		try {
			connect(port);
			fail("connected without a CRC");
		} catch (ConnectionFailed expected) {
		}
	}

	@Test
	public void fedParser() throws Exception {
		Fom fom = Fom.parse(new String(TestCrc.fed().openStream().readAllBytes()));
		Fom.ClassDef car = Fom.find(fom.objectClasses, "ObjectRoot.Vehicle.Car");
		assertEquals(4, car.handle);
		// find matches a class both by its qualified name and by its last name part.
		assertEquals(car, Fom.find(fom.objectClasses, "Car"));
		assertEquals(2, car.member("position").handle);
		assertEquals(Fom.BEST_EFFORT, car.member("speed").transport);
		assertEquals(1, car.member("position").space);
		Fom.ClassDef alert = Fom.find(fom.interactionClasses, "Alert");
		assertEquals("InteractionRoot.Message.Alert", alert.qualifiedName());
		assertEquals(Fom.TIMESTAMP, alert.order);
		assertEquals(1, alert.member("text").handle);
		assertEquals(2, alert.member("level").handle);
		Space other = fom.space("Other");
		assertEquals(2, other.getSpaceHandle());
		assertEquals(3, other.getDimensionHandles()[0]);
		try {
			// The text opens four parentheses but closes only two, so parsing must fail with
			// ErrorReadingFDD.
			Fom.parse("(FED (objects (class ObjectRoot (attribute a reliable))");
			fail("parsed a broken FED");
		} catch (ErrorReadingFDD expected) {
		}
	}
}
