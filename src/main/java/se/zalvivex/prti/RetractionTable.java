package se.zalvivex.prti;

/**
 * The table of retractable events that a federate's timed sends returned, by serial number; the
 * C++ bridge hands out the serial numbers and turns them back into events for retract.
 */
public interface RetractionTable {

	void addRetractableEvent(EventRetractionHandle_Impl event);

	/**
	 * Returns the event that was added under this serial number.
	 */
	EventRetractionHandle_Impl getRetractableEvent(int id);
}
