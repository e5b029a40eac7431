/*
 * Supplies the HLA factory entry points: an ambassador wrapping a connection whose host and port
 * come from system properties, new handle-set and supplied-value containers, and fixed name,
 * version and extent values.
 */
package se.zalvivex.prti;

import hla.rti.AttributeHandleSet;
import hla.rti.FederateHandleSet;
import hla.rti.RTIinternalError;
import hla.rti.SuppliedAttributes;
import hla.rti.SuppliedParameters;
import hla.rti.jlc.RTIambassadorEx;
import hla.rti.jlc.RtiFactory;

import java.net.ConnectException;
import java.net.UnknownHostException;

/**
 * Creates a connection handler to the CRC server
 */

public class RtiFactoryImpl implements RtiFactory {

	@Override
    public hla.rti.jlc.RTIambassadorEx createRtiAmbassador() throws RTIinternalError {
        String crcHost = System.getProperty("crcHost", "localhost");
        // Integer.getInteger falls back to 8989 both when crcPort is unset and when it is not a
        // parsable integer, so -DcrcPort=abc still gives 8989.
        int crcPort = Integer.getInteger("crcPort", 8989);
        try {
            // Both connection failures are rethrown as RTIinternalError, the only checked
            // exception this method declares.
            return new RTIambassadorExImpl(RTI.getRTIambassador(crcHost, crcPort));
        } catch (UnknownHostException ex) {
            throw new RTIinternalError("Unknown host: " + crcHost);
        } catch (ConnectException ce) {
            throw new RTIinternalError("Connection failed: " + ce.getMessage());
        }
	}

	@Override
	public AttributeHandleSet createAttributeHandleSet() {
		return new AHsetImpl();
	}

	@Override
	public FederateHandleSet createFederateHandleSet() {
		return new FederateHandleSetImpl();
	}

	@Override
	public SuppliedAttributes createSuppliedAttributes() {
		// Each call returns a new instance, so callers never share one container.
		return new SuppliedAttributes_Impl(0);
	}

	@Override
	public SuppliedParameters createSuppliedParameters() {
		return new SuppliedParameters_Impl(0);
	}

	@Override
	public String RtiName() {
		return "pRTI 1516";
	}

	@Override
	public String RtiVersion() {
		return "5.4";
	}

	@Override
	public long getMinExtent() {
		// The extent bounds are constants and are not read from configuration.
		return 0L;
	}

	@Override
	public long getMaxExtent() {
		return 256L;
	}
}
