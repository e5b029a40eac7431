/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e;

import java.io.Serializable;

/** A queried time, and whether there is one. */
public final class TimeQueryReturn implements Serializable {
	public final boolean timeIsValid;
	public final LogicalTime time;

	/**
	 * Unlike the HLA class, this stub does not override equals or hashCode.
	 */
	public TimeQueryReturn(boolean timeIsValid, LogicalTime time) {
		this.timeIsValid = timeIsValid;
		this.time = time;
	}
}
