package se.zalvivex.prti.evolvedadapter13;

import hla.rti.FederateAmbassador;

import java.util.ArrayDeque;
import java.util.function.Consumer;

/**
 * The queue of HLA 1.3 callbacks waiting for the federate's tick, and the federate's 1.3
 * FederateAmbassador they go to.
 */
public class CallbackQueue {
	private final ArrayDeque<Consumer<FederateAmbassador>> pending = new ArrayDeque<Consumer<FederateAmbassador>>();
	/**
	 * Volatile because it is set at join on one thread and read at tick on another.
	 */
	private volatile FederateAmbassador federateAmbassador;

	/** Keeps the federate's 1.3 FederateAmbassador, given at join. */
	public void setFederateAmbassador(FederateAmbassador ambassador) {
		federateAmbassador = ambassador;
	}

	/** Queues a callback; safe from any thread. */
	public synchronized void add(Consumer<FederateAmbassador> callback) {
		pending.add(callback);
	}

	private synchronized Consumer<FederateAmbassador> next() {
		return pending.poll();
	}

	/**
	 * Delivers every queued callback on the calling thread, in arrival order, while that thread is
	 * marked as delivering. An exception from the federate's callback is printed and delivery goes
	 * on; with no federate ambassador set, the callbacks are dropped.
	 */
	public void tick() {
		// The previous flag is restored in finally, so a tick nested in a callback leaves the
		// thread still marked as delivering.
		boolean outer = se.zalvivex.prti.a.CallbackLock.setDelivering(true);
		try {
			// The lock is taken per item and released before the callback runs, so a callback may
			// queue more, and those are delivered in the same tick.
			for (Consumer<FederateAmbassador> callback = next(); callback != null; callback = next()) {
				FederateAmbassador ambassador = federateAmbassador;
				// With no ambassador the queue is still drained, so those callbacks are lost.
				if (ambassador == null) {
					continue;
				}
				try {
					callback.accept(ambassador);
				} catch (RuntimeException e) {
					e.printStackTrace();
				}
			}
		} finally {
			se.zalvivex.prti.a.CallbackLock.setDelivering(outer);
		}
	}
}
