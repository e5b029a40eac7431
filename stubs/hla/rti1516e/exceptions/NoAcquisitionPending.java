/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e.exceptions;

public class NoAcquisitionPending extends RTIexception {
	public NoAcquisitionPending(String msg) {
		super(msg);
	}
}
