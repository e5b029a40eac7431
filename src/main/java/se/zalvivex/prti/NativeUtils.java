/*
 * Declares a static native method, calc, whose body lies in native code.
 */
package se.zalvivex.prti;

class NativeUtils {

	// native method
	public static native long calc(long val);

}
