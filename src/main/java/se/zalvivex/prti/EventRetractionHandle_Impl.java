package se.zalvivex.prti;

import hla.rti.EventRetractionHandle;
import hla.rti.LogicalTime;

import java.io.Serializable;

/**
 * Retraction handle of one time-stamped event: its serial number and the time it was sent for.
 */
public class EventRetractionHandle_Impl implements EventRetractionHandle, Serializable {
	private final int serialNumber;
	/**
	 * Serializing this handle also writes the time, so the LogicalTime implementation given must
	 * be serializable as well, or writing fails.
	 */
	private final LogicalTime time;

	public EventRetractionHandle_Impl(int serialNumber, LogicalTime time) {
		this.serialNumber = serialNumber;
		this.time = time;
	}

	/** @return the serial number */
	public int getSerialNumber() {
		return serialNumber;
	}

	/** @return the time of the event */
	public LogicalTime getTime() {
		return time;
	}

	public String toString() {
		return "retraction<" + serialNumber + ", " + time + ">";
	}
}
