package se.zalvivex.prti1516e;

import hla.rti1516e.RTIambassador;
import hla.rti1516e.RtiFactory;

/**
 * The 1516e RtiFactory of this RTI: each ambassador it makes is a new LRC.
 */
public class RtiFactory1516eImpl implements RtiFactory {

	public RTIambassador getRtiAmbassador() {
		// Each call gives a new, unconnected LRC with its own connection.
		return LocalRtiComponent.create();
	}
}
