/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e.exceptions;

public class TimeConstrainedAlreadyEnabled extends RTIexception {
	public TimeConstrainedAlreadyEnabled(String msg) {
		super(msg);
	}
}
