/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e;

import java.io.Serializable;
import java.util.Map;

/** ParameterHandles with their encoded values. */
public interface ParameterHandleValueMap extends Map<ParameterHandle, byte[]>, Serializable {
}
