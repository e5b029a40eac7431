/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e.exceptions;

public class InvalidAttributeHandle extends RTIexception {
	public InvalidAttributeHandle(String msg) {
		super(msg);
	}
}
