/* Stand-in for the HLA 1.3 Java API. */
package hla.rti.jlc;

import hla.rti.ConcurrentAccessAttempted;
import hla.rti.RTIambassador;
import hla.rti.RTIinternalError;

/** The 1.3 ambassador with a tick bounded by a minimum and a maximum time in seconds. */
public interface RTIambassadorEx extends RTIambassador {
	boolean tick(double minimum, double maximum) throws RTIinternalError, ConcurrentAccessAttempted;
}
