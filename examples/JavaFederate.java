/*
 * Runs one HLA 1.3 federate from start to finish: it creates the Example federation or accepts
 * that it already exists, then joins with a proxy ambassador that prints every callback. It
 * publishes and subscribes Sensor.reading and the Note interaction, then ten times sends one
 * update and one interaction and ticks for a second. Finally it resigns and tries to destroy the
 * federation. The proxy alone uses the names map, filling it on discovery and reading it on
 * reflect and remove.
 */
import hla.rti.AttributeHandleSet;
import hla.rti.FederateAmbassador;
import hla.rti.FederatesCurrentlyJoined;
import hla.rti.FederationExecutionAlreadyExists;
import hla.rti.ReceivedInteraction;
import hla.rti.ReflectedAttributes;
import hla.rti.SuppliedAttributes;
import hla.rti.SuppliedParameters;
import hla.rti.jlc.RTIambassadorEx;
import hla.rti.jlc.RtiFactory;
import hla.rti.jlc.RtiFactoryFactory;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * An example HLA 1.3 federate: creates or joins the federation Example (examples/example.fed),
 * registers a Sensor named after itself, updates its reading and sends a Note ten times while
 * ticking, prints the callbacks it gets, then resigns and destroys the federation when it is the
 * last to leave. The crcHost and crcPort system properties point it at the CRC.
 */
public class JavaFederate {
	public static void main(String[] args) throws Exception {
		// The first argument is the federate type, which also names the instance and prefixes
		// every printed line; it defaults to "java".
		String me = args.length > 0 ? args[0] : "java";
		RtiFactory factory = RtiFactoryFactory.getRtiFactory();
		RTIambassadorEx rti = factory.createRtiAmbassador();
		try {
			// Another federate may have created it first; that exception is ignored, so the join
			// below follows either way.
			rti.createFederationExecution("Example", new File("examples/example.fed").toURI().toURL());
		} catch (FederationExecutionAlreadyExists e) {
		}
		Map<Integer, String> names = new HashMap<Integer, String>();
		FederateAmbassador fa = (FederateAmbassador) Proxy.newProxyInstance(JavaFederate.class.getClassLoader(),
				new Class<?>[] { FederateAmbassador.class }, (proxy, method, a) -> {
					// Every FederateAmbassador callback arrives here and is printed by method
					// name; four callbacks add detail, and null is returned for every call.
					String what = method.getName();
					if (what.equals("discoverObjectInstance")) {
						// a[0] is the object handle and a[2] the instance name, kept so that later
						// reflect and remove callbacks, which carry only the handle, can print the
						// name.
						names.put((Integer) a[0], (String) a[2]);
						what += " " + a[2];
					} else if (what.equals("reflectAttributeValues")) {
						// Only the first reflected value is shown; that is the reading, the only
						// attribute subscribed.
						what += " " + names.get(a[0]) + ": " + new String(((ReflectedAttributes) a[1]).getValue(0));
					} else if (what.equals("receiveInteraction")) {
						what += ": " + new String(((ReceivedInteraction) a[1]).getValue(0));
					} else if (what.equals("removeObjectInstance")) {
						what += " " + names.get(a[0]);
					}
					System.out.println(me + " got " + what);
					return null;
				});
		rti.joinFederationExecution(me, "Example", fa);
		int sensor = rti.getObjectClassHandle("Sensor");
		int reading = rti.getAttributeHandle("reading", sensor);
		int note = rti.getInteractionClassHandle("Note");
		int text = rti.getParameterHandle("text", note);
		AttributeHandleSet attributes = factory.createAttributeHandleSet();
		attributes.add(reading);
		rti.publishObjectClass(sensor, attributes);
		rti.subscribeObjectClassAttributes(sensor, attributes);
		rti.publishInteractionClass(note);
		rti.subscribeInteractionClass(note);
		// The instance is named after the federate, so two federates running at once need
		// different types or this registration fails on the name.
		int object = rti.registerObjectInstance(sensor, me);
		for (int i = 1; i <= 10; i++) {
			SuppliedAttributes values = factory.createSuppliedAttributes();
			values.add(reading, (me + " reads " + i).getBytes());
			rti.updateAttributeValues(object, values, null);
			SuppliedParameters parameters = factory.createSuppliedParameters();
			parameters.add(text, ("note " + i + " from " + me).getBytes());
			rti.sendInteraction(note, parameters, null);
			// Ticks every 20 ms for about one second, so callbacks from the other federates are
			// delivered between sends.
			for (long end = System.currentTimeMillis() + 1000; System.currentTimeMillis() < end; Thread.sleep(20)) {
				rti.tick();
			}
		}
		rti.resignFederationExecution(3); // delete objects and release attributes
		try {
			// Only the last federate to leave succeeds; while others are still joined, the
			// exception is ignored.
			rti.destroyFederationExecution("Example");
			System.out.println(me + " destroyed Example");
		} catch (FederatesCurrentlyJoined others) {
		}
	}
}
