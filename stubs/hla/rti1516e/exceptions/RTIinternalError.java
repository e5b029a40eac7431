/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e.exceptions;

public class RTIinternalError extends RTIexception {
	public RTIinternalError(String msg) {
		super(msg);
	}
}
