/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e.exceptions;

public class NameNotFound extends RTIexception {
	public NameNotFound(String msg) {
		super(msg);
	}
}
