/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e;

import hla.rti1516e.exceptions.RTIinternalError;

import java.util.Iterator;
import java.util.ServiceLoader;

/** Finds the RtiFactory registered under META-INF/services. */
public class RtiFactoryFactory {
	/**
	 * The HLA class also offers getRtiFactory(String) and getAvailableRtiFactories.
	 */
	public static RtiFactory getRtiFactory() throws RTIinternalError {
		Iterator<RtiFactory> factories = ServiceLoader.load(RtiFactory.class).iterator();
		if (!factories.hasNext()) {
			throw new RTIinternalError("No RtiFactory found");
		}
		return factories.next();
	}
}
