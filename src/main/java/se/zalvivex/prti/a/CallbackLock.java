package se.zalvivex.prti.a;

/**
 * The lock RTIcontext synchronizes on; it also tells whether the current thread is delivering
 * callbacks to the federate, so that a guarded call made from inside a callback can be refused.
 */
public class CallbackLock {
	/**
	 * Static and per thread, so all CallbackLock instances share the mark of the current thread.
	 */
	private static final ThreadLocal<Boolean> delivering = ThreadLocal.withInitial(() -> Boolean.FALSE);

	/** @return true while the current thread is delivering callbacks */
	public boolean isDelivering() {
		return delivering.get();
	}

	/**
	 * Marks whether the current thread is delivering callbacks.
	 *
	 * @return the previous mark, to be set again when this delivery ends
	 */
	public static boolean setDelivering(boolean on) {
		// Returning the previous mark lets a nested delivery put back the outer one when it ends.
		boolean previous = delivering.get();
		delivering.set(on);
		return previous;
	}
}
