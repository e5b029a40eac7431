/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e.time;

import hla.rti1516e.LogicalTimeInterval;

/** A logical time interval held as a double. */
public interface HLAfloat64Interval extends LogicalTimeInterval<HLAfloat64Interval> {
	double getValue();
}
