/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e.exceptions;

public class AttributeNotDefined extends RTIexception {
	/**
	 * Unlike the HLA API, this stub has no (String, Throwable) constructor.
	 */
	public AttributeNotDefined(String msg) {
		super(msg);
	}
}
