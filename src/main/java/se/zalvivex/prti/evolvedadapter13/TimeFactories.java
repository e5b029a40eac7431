package se.zalvivex.prti.evolvedadapter13;

import hla.rti.CouldNotDecode;
import hla.rti.LogicalTime;
import hla.rti.LogicalTimeInterval;
import hla.rti.MobileFederateServices;
import hla.rti.RTIinternalError;

import se.zalvivex.prti.LogicalTimeFactoryDouble;
import se.zalvivex.prti.LogicalTimeIntervalFactoryDouble;

/**
 * The HLA 1.3 time factories of a federate: those it gave at join, else the LogicalTimeDouble
 * ones; they turn HLA 1516e times and intervals into 1.3 ones.
 */
public class TimeFactories {
	private final MobileFederateServices defaults = new MobileFederateServices(new LogicalTimeFactoryDouble(),
			new LogicalTimeIntervalFactoryDouble());
	/**
	 * Volatile so a join seen on one thread is seen by conversions on every other thread.
	 */
	private volatile MobileFederateServices joined;

	/** @return the factories given at join, else the LogicalTimeDouble ones */
	public MobileFederateServices services() {
		// Read once into a local, so a setJoined(null) between the null test and the return cannot
		// make this return null.
		MobileFederateServices services = joined;
		return services != null ? services : defaults;
	}

	/** Keeps the factories a federate gives at join; null stands for the LogicalTimeDouble ones. */
	public void setJoined(MobileFederateServices services) {
		joined = services;
	}

	/**
	 * Converts through bytes: the 1516e encoding is decoded by the 1.3 factory, so both must use
	 * the same byte layout. A CouldNotDecode is reported as RTIinternalError.
	 */
	public LogicalTime to13(hla.rti1516e.LogicalTime time) throws RTIinternalError {
		byte[] buffer = new byte[time.encodedLength()];
		time.encode(buffer, 0);
		try {
			return services()._timeFactory.decode(buffer, 0);
		} catch (CouldNotDecode e) {
			throw new RTIinternalError("Cannot convert time " + time + ": " + e.getMessage());
		}
	}

	/**
	 * As for times. A failed decode is reported as RTIinternalError.
	 */
	public LogicalTimeInterval to13(hla.rti1516e.LogicalTimeInterval interval) throws RTIinternalError {
		byte[] buffer = new byte[interval.encodedLength()];
		interval.encode(buffer, 0);
		try {
			return services()._intervalFactory.decode(buffer, 0);
		} catch (CouldNotDecode e) {
			throw new RTIinternalError("Cannot convert interval " + interval + ": " + e.getMessage());
		}
	}
}
