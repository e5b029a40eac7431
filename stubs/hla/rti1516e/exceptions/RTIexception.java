/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e.exceptions;

/** Base of the HLA 1516e exceptions. */
public class RTIexception extends Exception {
	/**
	 * Only the message constructor exists here; the standard API also offers one taking a cause.
	 */
	public RTIexception(String msg) {
		super(msg);
	}
}
