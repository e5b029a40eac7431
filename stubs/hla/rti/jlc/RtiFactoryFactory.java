/* Stand-in for the HLA 1.3 Java API. */
package hla.rti.jlc;

import hla.rti.RTIinternalError;

import java.util.Iterator;
import java.util.ServiceLoader;

/** Finds the RtiFactory registered under META-INF/services. */
public class RtiFactoryFactory {
	public static RtiFactory getRtiFactory() throws RTIinternalError {
		Iterator<RtiFactory> factories = ServiceLoader.load(RtiFactory.class).iterator();
		if (!factories.hasNext()) {
			throw new RTIinternalError("No RtiFactory found");
		}
		return factories.next();
	}
}
