/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e;

import java.io.Serializable;
import java.util.Set;

/** A set of DimensionHandles. */
public interface DimensionHandleSet extends Set<DimensionHandle>, Serializable {
}
