/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e.exceptions;

public class RestoreNotRequested extends RTIexception {
	public RestoreNotRequested(String msg) {
		super(msg);
	}
}
