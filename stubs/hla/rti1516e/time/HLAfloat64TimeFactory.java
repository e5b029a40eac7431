/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e.time;

import hla.rti1516e.LogicalTimeFactory;

/** Makes HLAfloat64 times and intervals. */
public interface HLAfloat64TimeFactory extends LogicalTimeFactory<HLAfloat64Time, HLAfloat64Interval> {
	HLAfloat64Time makeTime(double value);

	HLAfloat64Interval makeInterval(double value);
}
