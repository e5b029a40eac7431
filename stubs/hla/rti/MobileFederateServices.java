/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

/** The time factories a federate hands to the RTI when it joins. */
public class MobileFederateServices {
	public LogicalTimeFactory _timeFactory;
	public LogicalTimeIntervalFactory _intervalFactory;

	public MobileFederateServices(LogicalTimeFactory timeFactory, LogicalTimeIntervalFactory intervalFactory) {
		_timeFactory = timeFactory;
		_intervalFactory = intervalFactory;
	}
}
