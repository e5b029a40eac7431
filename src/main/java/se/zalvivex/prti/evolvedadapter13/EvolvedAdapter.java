package se.zalvivex.prti.evolvedadapter13;

import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.RTIambassador;

import se.zalvivex.prti1516.TimeMapper;

/**
 * The HLA 1.3 adapter of one RTIcontext: the CRC address, the connected HLA 1516e ambassador and
 * the parts that convert between 1.3 and 1516e.
 */
public class EvolvedAdapter {
	private final String crcHost;
	private final int crcPort;
	private final int lrcPort;
	private final TimeFactories timeFactories = new TimeFactories();
	/**
	 * HandleConverter and CallbackAdapter get this before the constructor finishes; their shown
	 * constructors only keep the reference.
	 */
	private final HandleConverter handleConverter = new HandleConverter(this);
	private final CallbackQueue callbacks = new CallbackQueue();
	private final CallbackAdapter federateAmbassador = new CallbackAdapter(this);
	/**
	 * Volatile because it is set after connecting and read on the RTI's callback threads and the
	 * federate's.
	 */
	private volatile RTIambassador rti;
	private volatile TimeMapper timeMapper;

	public EvolvedAdapter(String crcHost, int crcPort, int lrcPort) {
		this.crcHost = crcHost;
		this.crcPort = crcPort;
		this.lrcPort = lrcPort;
	}

	/** @return the CRC host */
	public String crcHost() {
		return crcHost;
	}

	/** @return the CRC port */
	public int crcPort() {
		return crcPort;
	}

	/** @return the local port of the connection to the CRC; 0 or less for any */
	public int lrcPort() {
		return lrcPort;
	}

	/** @return the 1516e FederateAmbassador to connect with */
	public FederateAmbassador federateAmbassador() {
		return federateAmbassador;
	}

	/** Keeps the connected 1516e ambassador. */
	public void setRti(RTIambassador connected) {
		rti = connected;
		// The two fields are written one after the other, so a reader between the writes can see
		// the new ambassador with the old mapper.
		timeMapper = new TimeMapper(connected);
	}

	/** @return the connected 1516e ambassador */
	public RTIambassador rti() {
		return rti;
	}

	/** @return the mapper of 1.3 times to the connected ambassador's times */
	public TimeMapper timeMapper() {
		return timeMapper;
	}

	/** @return the 1.3 time factories */
	public TimeFactories timeFactories() {
		return timeFactories;
	}

	/** @return the converter of handles, handle sets and value maps */
	public HandleConverter handleConverter() {
		return handleConverter;
	}

	/** @return the 1516e FederateAmbassador, as its own type */
	public CallbackAdapter callbackAdapter() {
		return federateAmbassador;
	}

	/** @return the queue of 1.3 callbacks */
	public CallbackQueue callbackQueue() {
		return callbacks;
	}
}
