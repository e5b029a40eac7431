/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e;

import java.io.Serializable;

/** A handle of the RTI, comparable with equals and encodable. */
public interface ObjectClassHandle extends Serializable {
	int encodedLength();

	void encode(byte[] buffer, int offset);
}
