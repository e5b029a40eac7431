package se.zalvivex.prti;

import static org.junit.Assert.fail;

import hla.rti.FederateAmbassador;
import hla.rti.FederationExecutionAlreadyExists;
import hla.rti.jlc.RTIambassadorEx;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * A 1.3 federate for the tests: its ambassador comes from RtiFactoryImpl as a federate's does,
 * and its FederateAmbassador records every callback (method name and arguments) for await.
 */
public class TestFederate {
	public final RTIambassadorEx rti;
	public final List<Object[]> callbacks = new ArrayList<Object[]>();
	public final FederateAmbassador ambassador;
	/** Runs inside each callback, on the ticking thread, when set. */
	public volatile Runnable inCallback;
	public int handle;

	public TestFederate() throws Exception {
		TestCrc.port();
		rti = new RtiFactoryImpl().createRtiAmbassador();
		ambassador = (FederateAmbassador) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { FederateAmbassador.class }, (proxy, method, args) -> {
					// call[0] is the method name and call[1..] are the arguments, so await(...)[1]
					// is the first argument.
					Object[] call = new Object[(args == null ? 0 : args.length) + 1];
					call[0] = method.getName();
					if (args != null) {
						System.arraycopy(args, 0, call, 1, args.length);
					}
					callbacks.add(call);
					if (inCallback != null) {
						inCallback.run();
					}
					// Every FederateAmbassador method is void, so null is always returned.
					return null;
				});
	}

	/** Creates the federation unless it exists, and joins it. */
	public static TestFederate join(String federation) throws Exception {
		TestFederate f = new TestFederate();
		try {
			// Only the first joiner creates the federation; later joiners ignore
			// FederationExecutionAlreadyExists.
			f.rti.createFederationExecution(federation, TestCrc.fed());
		} catch (FederationExecutionAlreadyExists exists) {
		}
		f.handle = f.rti.joinFederationExecution("test", federation, f.ambassador);
		return f;
	}

	/** Ticks until a callback of that name arrives (within 5 s) and removes and returns it. */
	public Object[] await(String callback) throws Exception {
		long end = System.currentTimeMillis() + 5000;
		while (System.currentTimeMillis() < end) {
			rti.tick();
			for (Object[] call : callbacks) {
				if (call[0].equals(callback)) {
					// Removing inside the loop is fine because the method returns at once.
					callbacks.remove(call);
					return call;
				}
			}
			Thread.sleep(5);
		}
		fail("No " + callback + " in " + names());
		return null;
	}

	/** Ticks for a moment and fails when a callback of that name has arrived. */
	public void awaitNone(String callback) throws Exception {
		// Ticks for about 100 ms. Matching callbacks are left in the list, so a later await still
		// finds them.
		for (int i = 0; i < 20; i++) {
			rti.tick();
			Thread.sleep(5);
		}
		for (Object[] call : callbacks) {
			if (call[0].equals(callback)) {
				fail("Unexpected " + callback);
			}
		}
	}

	public List<String> names() {
		List<String> names = new ArrayList<String>();
		for (Object[] call : callbacks) {
			names.add((String) call[0]);
		}
		return names;
	}
}
