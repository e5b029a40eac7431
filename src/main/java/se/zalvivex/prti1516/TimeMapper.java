/*
 * Converts HLA 1.3 times and intervals into 1516e ones. It encodes the 1.3 value to bytes and
 * decodes them with the time factory of the ambassador given at construction, so both sides must
 * share the byte format.
 */
package se.zalvivex.prti1516;

import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.RTIambassador;
import hla.rti1516e.exceptions.CouldNotDecode;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidLookahead;
import hla.rti1516e.exceptions.NotConnected;

/**
 * Turns HLA 1.3 times and intervals into the HLA 1516e times and intervals of the connected
 * ambassador: the 1.3 value is encoded and decoded with the ambassador's time factory.
 */
public class TimeMapper {
	private final RTIambassador rti;

	public TimeMapper(RTIambassador rti) {
		this.rti = rti;
	}

	/**
	 * The buffer is sized by the 1.3 time itself. A decode failure is reported as
	 * InvalidLogicalTime, carrying the time and the cause.
	 */
	public LogicalTime to1516e(hla.rti.LogicalTime time) throws InvalidLogicalTime, FederateNotExecutionMember, NotConnected {
		byte[] buffer = new byte[time.encodedLength()];
		time.encode(buffer, 0);
		try {
			return rti.getTimeFactory().decodeTime(buffer, 0);
		} catch (CouldNotDecode e) {
			throw new InvalidLogicalTime("Cannot convert time " + time + ": " + e.getMessage());
		}
	}

	/**
	 * Works as for times, but an interval that cannot be decoded is reported as InvalidLookahead.
	 */
	public LogicalTimeInterval to1516e(hla.rti.LogicalTimeInterval interval) throws InvalidLookahead, FederateNotExecutionMember, NotConnected {
		byte[] buffer = new byte[interval.encodedLength()];
		interval.encode(buffer, 0);
		try {
			return rti.getTimeFactory().decodeInterval(buffer, 0);
		} catch (CouldNotDecode e) {
			throw new InvalidLookahead("Cannot convert interval " + interval + ": " + e.getMessage());
		}
	}
}
