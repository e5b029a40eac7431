/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e.time;

import hla.rti1516e.LogicalTime;

/** A logical time held as a double. */
public interface HLAfloat64Time extends LogicalTime<HLAfloat64Time, HLAfloat64Interval> {
	double getValue();
}
