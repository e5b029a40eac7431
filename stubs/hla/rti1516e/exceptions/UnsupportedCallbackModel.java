/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e.exceptions;

public class UnsupportedCallbackModel extends RTIexception {
	public UnsupportedCallbackModel(String msg) {
		super(msg);
	}
}
