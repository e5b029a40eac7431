/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e;

import java.io.Serializable;
import java.util.List;

/** A list of attribute-set and region-set pairs. */
public interface AttributeSetRegionSetPairList extends List<AttributeRegionAssociation>, Serializable {
}
