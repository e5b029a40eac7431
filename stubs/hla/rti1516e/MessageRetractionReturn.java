/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e;

import java.io.Serializable;

/** The retraction handle of a timed send, valid only when the send was time-stamp ordered. */
public final class MessageRetractionReturn implements Serializable {
	/**
	 * Unlike the 1516e class, this stub has no equals, hashCode or toString.
	 */
	public final boolean retractionHandleIsValid;
	public final MessageRetractionHandle handle;

	public MessageRetractionReturn(boolean retractionHandleIsValid, MessageRetractionHandle handle) {
		this.retractionHandleIsValid = retractionHandleIsValid;
		this.handle = handle;
	}
}
