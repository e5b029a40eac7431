/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e.exceptions;

public class InvalidResignAction extends RTIexception {
	public InvalidResignAction(String msg) {
		super(msg);
	}
}
