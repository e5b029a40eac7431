/*
 * Acts as the 1516e RTIambassador that a federate holds. create wraps a handler in a dynamic
 * proxy, and invoke sorts each call into a local factory answer, the connect step, or a call
 * relayed over the Connection to the CRC, whose result or exception comes back to the federate.
 * The same object is the Connection's handler, so callbacks and messages arrive on the reader
 * thread and go straight to the federate's ambassador. Results of join and resign are noted for
 * the DUMP printout.
 */
package se.zalvivex.prti1516e;

import hla.rti1516e.AttributeHandleFactory;
import hla.rti1516e.AttributeHandleSetFactory;
import hla.rti1516e.AttributeHandleValueMapFactory;
import hla.rti1516e.AttributeSetRegionSetPairListFactory;
import hla.rti1516e.DimensionHandleFactory;
import hla.rti1516e.DimensionHandleSetFactory;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandleFactory;
import hla.rti1516e.FederateHandleSetFactory;
import hla.rti1516e.InteractionClassHandleFactory;
import hla.rti1516e.MessageRetractionHandleFactory;
import hla.rti1516e.ObjectClassHandleFactory;
import hla.rti1516e.ObjectInstanceHandleFactory;
import hla.rti1516e.ParameterHandleFactory;
import hla.rti1516e.ParameterHandleValueMapFactory;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.RegionHandleSetFactory;
import hla.rti1516e.TransportationTypeHandleFactory;
import hla.rti1516e.exceptions.AlreadyConnected;
import hla.rti1516e.exceptions.ConnectionFailed;
import hla.rti1516e.exceptions.NotConnected;

import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.InetAddress;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * The LRC: the 1516e RTIambassador of this RTI, as a Proxy over RTIambassador,
 * FedTextProvider and RegulationAtTime. connect opens the connection to the CRC; the factory getters answer here; every
 * other call is relayed to the CRC, which returns its result or throws its exception. Callbacks
 * from the CRC go at once, on the connection's reader thread, to the FederateAmbassador given to
 * connect (HLA_IMMEDIATE).
 */
public class LocalRtiComponent implements InvocationHandler, Connection.Handler {

	/**
	 * Keyed by getter name. The handle factories all decode with Handle.decode and the collection
	 * factories are constructors, so they need no CRC, work before connect, and are shared by
	 * every LRC.
	 */
	private static final Map<String, Object> FACTORIES = new HashMap<String, Object>();

	static {
		FACTORIES.put("getTimeFactory", new HLAfloat64TimeFactoryImpl());
		FACTORIES.put("getObjectClassHandleFactory", (ObjectClassHandleFactory) Handle::decode);
		FACTORIES.put("getAttributeHandleFactory", (AttributeHandleFactory) Handle::decode);
		FACTORIES.put("getInteractionClassHandleFactory", (InteractionClassHandleFactory) Handle::decode);
		FACTORIES.put("getParameterHandleFactory", (ParameterHandleFactory) Handle::decode);
		FACTORIES.put("getObjectInstanceHandleFactory", (ObjectInstanceHandleFactory) Handle::decode);
		FACTORIES.put("getFederateHandleFactory", (FederateHandleFactory) Handle::decode);
		FACTORIES.put("getDimensionHandleFactory", (DimensionHandleFactory) Handle::decode);
		FACTORIES.put("getTransportationTypeHandleFactory", (TransportationTypeHandleFactory) Handle::decode);
		FACTORIES.put("getMessageRetractionHandleFactory", (MessageRetractionHandleFactory) Handle::decode);
		FACTORIES.put("getAttributeHandleSetFactory", (AttributeHandleSetFactory) AttributeHandleSetImpl::new);
		FACTORIES.put("getFederateHandleSetFactory", (FederateHandleSetFactory) FederateHandleSetImpl::new);
		FACTORIES.put("getDimensionHandleSetFactory", (DimensionHandleSetFactory) DimensionHandleSetImpl::new);
		FACTORIES.put("getRegionHandleSetFactory", (RegionHandleSetFactory) RegionHandleSetImpl::new);
		FACTORIES.put("getAttributeHandleValueMapFactory", (AttributeHandleValueMapFactory) AttributeHandleValueMapImpl::new);
		FACTORIES.put("getParameterHandleValueMapFactory", (ParameterHandleValueMapFactory) ParameterHandleValueMapImpl::new);
		FACTORIES.put("getAttributeSetRegionSetPairListFactory",
				(AttributeSetRegionSetPairListFactory) AttributeSetRegionSetPairListImpl::new);
	}

	/**
	 * Stays null until connect succeeds; a later connect may replace a closed connection.
	 */
	private Connection connection;
	private FederateAmbassador federateAmbassador;
	private String crcAddress;
	private String federation;
	private Object federateHandle;
	/**
	 * Counts relayed calls and received callbacks, used only in the DUMP printout.
	 */
	private int calls;
	private int callbacks;

	/** @return a new, unconnected LRC ambassador */
	public static RTIambassador create() {
		// The proxy also implements FedTextProvider and RegulationAtTime, so a federate can cast
		// to them; their calls are relayed like any other.
		return (RTIambassador) Proxy.newProxyInstance(LocalRtiComponent.class.getClassLoader(),
				new Class<?>[] { RTIambassador.class, FedTextProvider.class, RegulationAtTime.class }, new LocalRtiComponent());
	}

	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		String name = method.getName();
		// equals, hashCode and toString are answered locally. Equality is proxy identity, and
		// toString shows the CRC address, which is null before connect.
		if (method.getDeclaringClass() == Object.class) {
			return name.equals("equals") ? proxy == args[0] : name.equals("hashCode") ? hashCode() : "LRC " + crcAddress;
		}
		if (FACTORIES.containsKey(name)) {
			return FACTORIES.get(name);
		}
		// args[0] is the federate ambassador and args[2] is the settings string; the callback
		// model in args[1] is not read.
		if (name.equals("connect")) {
			connect((FederateAmbassador) args[0], (String) args[2]);
			return null;
		}
		if (connection == null || connection.isClosed()) {
			throw new NotConnected("Not connected to the CRC");
		}
		calls++;
		// The parameter types go with the name so the CRC can pick the same overload. The
		// bookkeeping below runs only if the call returned, so a failed join or resign leaves it
		// unchanged.
		Object result = connection.call(name, method.getParameterTypes(), args);
		if (name.equals("joinFederationExecution")) {
			federation = (String) args[1];
			federateHandle = result;
		} else if (name.equals("resignFederationExecution")) {
			federation = null;
			federateHandle = null;
		}
		return result;
	}

	/**
	 * Synchronized so two connects cannot both pass the AlreadyConnected check.
	 */
	private synchronized void connect(FederateAmbassador ambassador, String settings) throws AlreadyConnected, ConnectionFailed {
		if (connection != null && !connection.isClosed()) {
			throw new AlreadyConnected("Already connected to the CRC at " + crcAddress);
		}
		Properties properties = new Properties();
		try {
			// Settings are read as Properties text. For example, "crcHost=sim1" with no crcPort
			// connects to sim1:8989 from any free local port, while a positive lrcPort binds that
			// local port on the local host address.
			properties.load(new StringReader(settings == null ? "" : settings));
			String host = properties.getProperty("crcHost", "localhost").trim();
			int port = Integer.parseInt(properties.getProperty("crcPort", "8989").trim());
			int lrcPort = Integer.parseInt(properties.getProperty("lrcPort", "0").trim());
			crcAddress = host + ":" + port;
			Socket socket = lrcPort > 0 ? new Socket(host, port, InetAddress.getLocalHost(), lrcPort) : new Socket(host, port);
			connection = new Connection(socket);
		} catch (IOException | RuntimeException e) {
			throw new ConnectionFailed("No CRC at " + crcAddress + ": " + e);
		}
		// The ambassador is set before the reader starts, so a callback that arrives at once still
		// finds it.
		federateAmbassador = ambassador;
		connection.start(this, "LRC " + crcAddress);
	}

	/**
	 * Handles callbacks from the CRC. The name and parameter types select the FederateAmbassador
	 * method, and what it throws goes back to the CRC as the reply when the CRC asked for one.
	 */
	public Object invoke(String method, Class<?>[] types, Object[] args) throws Throwable {
		callbacks++;
		return Connection.invoke(FederateAmbassador.class, federateAmbassador, method, types, args);
	}

	public void message(Object message) {
		// A Runnable message is run on the reader thread, in order with callbacks; any other
		// message is ignored.
		if (Connection.DUMP.equals(message)) {
			System.out.println("LRC connected to the CRC at " + crcAddress);
			System.out.println("  federation: " + federation + ", federate handle: " + federateHandle);
			System.out.println("  calls: " + calls + ", callbacks: " + callbacks);
		} else if (message instanceof Runnable) {
			((Runnable) message).run();
		}
	}

	/**
	 * Runs when the reader stops. Only the federation is cleared; the federate handle and the
	 * counters stay.
	 */
	public void closed() {
		federation = null;
	}
}
