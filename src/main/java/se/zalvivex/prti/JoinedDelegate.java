/*
 * Answers the 1.3 FOM look-ups locally from a Fom parsed out of the federation's FED text, and
 * builds 1.3 routing-space regions from 1516e ones. Each region gets a fresh id from lastRegion
 * and is filed under it twice: in regions, as the object the federate holds, and in extents, as
 * one 1516e region per extent. Every service that takes a region first runs handles(), which sends
 * and commits its bounds. received maps callback region sets back to a 1.3 region. saveRestore
 * snapshots both maps with copied bounds at a save and reloads them when that label is restored.
 */
package se.zalvivex.prti;

import static se.zalvivex.prti.evolvedadapter13.HandleConverter.toInt;

import hla.rti.AttributeHandleSet;
import hla.rti.AttributeNotDefined;
import hla.rti.DimensionNotDefined;
import hla.rti.EventRetractionHandle;
import hla.rti.FederateNotExecutionMember;
import hla.rti.InteractionClassNotDefined;
import hla.rti.InteractionParameterNotDefined;
import hla.rti.InvalidExtents;
import hla.rti.InvalidOrderingHandle;
import hla.rti.InvalidTransportationHandle;
import hla.rti.LogicalTime;
import hla.rti.NameNotFound;
import hla.rti.ObjectClassNotDefined;
import hla.rti.RTIinternalError;
import hla.rti.Region;
import hla.rti.RegionNotKnown;
import hla.rti.SpaceNotDefined;
import hla.rti.SuppliedParameters;
import hla.rti1516e.AttributeRegionAssociation;
import hla.rti1516e.AttributeSetRegionSetPairList;
import hla.rti1516e.DimensionHandle;
import hla.rti1516e.DimensionHandleSet;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.RangeBounds;
import hla.rti1516e.RegionHandle;
import hla.rti1516e.RegionHandleSet;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import se.zalvivex.prti.evolvedadapter13.HandleConverter;
import se.zalvivex.prti.evolvedadapter13.EvolvedAdapter;
import se.zalvivex.prti1516.TimeMapper;
import se.zalvivex.prti1516e.FedTextProvider;

/**
 * The HLA 1.3 services of a joined federate: those of g, and the FOM look-ups answered from the
 * federation's FED, which it reads from the LRC when it is made. A 1.3 region (Region_Impl, known
 * by its id) is one 1516e region per extent; its bounds reach the RTI whenever it is notified or
 * given to a service.
 */
public class JoinedDelegate extends PreJoinDelegate {
	/**
	 * A name's position plus one is its 1.3 handle, so reliable is 1 and best_effort 2, and
	 * receive is 1 and timestamp 2, the same values as Fom's constants.
	 */
	private static final String[] TRANSPORTATIONS = { "reliable", "best_effort" };
	private static final String[] ORDERINGS = { "receive", "timestamp" };

	private final Fom fom;
	private final HandleConverter converter;
	private final TimeMapper times;
	/**
	 * Both maps are keyed by region id and must change together: received finds an id in extents
	 * and returns it from regions. Index i of an extents entry is the 1516e region of extent i.
	 */
	private final Map<Integer, Region_Impl> regions = new ConcurrentHashMap<Integer, Region_Impl>();
	private final Map<Integer, RegionHandle[]> extents = new ConcurrentHashMap<Integer, RegionHandle[]>();
	/**
	 * Ids start at 1 and only grow, so an id freed by deleteRegion is never handed out again.
	 */
	private int lastRegion;
	/**
	 * The regions at each complete save by label, and under null at the save in progress: each
	 * region with its 1516e regions and a copy of its extents.
	 */
	private final Map<String, Map<Integer, Object[]>> savedRegions = new HashMap<String, Map<Integer, Object[]>>();
	/**
	 * Label from initiateFederateSave; the pending snapshot is filed under it when federationSaved
	 * arrives.
	 */
	private String saving;
	/**
	 * Label from initiateFederateRestore; federationRestored reloads only when a snapshot is filed
	 * under it.
	 */
	private String restoring;

	public JoinedDelegate(EvolvedAdapter adapter, TimeMapper times) throws RTIinternalError {
		super(adapter, times);
		converter = adapter.handleConverter();
		this.times = times;
		try {
			// Any failure, including an unreadable FED, is passed to translated and its result is
			// thrown from the constructor.
			fom = Fom.parse(((FedTextProvider) rti()).getFedText());
		} catch (Exception e) {
			throw translated(e);
		}
		// The hooks are registered only after fom is set, so a failed parse leaves no hooks
		// behind.
		adapter.callbackAdapter().setRegions(this::received);
		adapter.callbackAdapter().setSaves(this::saveRestore);
	}

	/** Keeps the regions as a save is initiated and completes; puts them back when a restore completes. */
	private void saveRestore(String event, String label) {
		if (event.equals("initiateFederateSave")) {
			Map<Integer, Object[]> kept = new HashMap<Integer, Object[]>();
			// The Region_Impl saved here is the same object the federate keeps changing, so only
			// the copied extents hold the bounds as they were at this save.
			regions.forEach((id, r) -> kept.put(id, new Object[] { r, extents.get(id), copy(r.getExtents(), r.getNoOfDimensions()) }));
			// Filed under null until federationSaved names it; a second initiate before then
			// replaces it.
			savedRegions.put(null, kept);
			saving = label;
		} else if (event.equals("federationSaved")) {
			// A later save with the same label replaces the earlier snapshot.
			savedRegions.put(saving, savedRegions.remove(null));
		} else if (event.equals("initiateFederateRestore")) {
			restoring = label;
		} else if (event.equals("federationRestored") && savedRegions.containsKey(restoring)) {
			// Both maps are rebuilt from the snapshot alone, so regions created after the save are
			// no longer known. The saved Region_Impl objects are reused, so references the
			// federate kept still resolve.
			regions.clear();
			extents.clear();
			savedRegions.get(restoring).forEach((id, kept) -> {
				Region_Impl r = (Region_Impl) kept[0];
				// Copies again so the snapshot stays unchanged for a later restore to the same
				// label, then writes the bounds into the region's own extent array in place.
				Extent[] saved = copy((Extent[]) kept[2], r.getNoOfDimensions());
				System.arraycopy(saved, 0, r.getExtents(), 0, saved.length);
				// The saved 1516e handles are reused as they are; the restored bounds reach the
				// RTI only on the next handles() call for this region.
				extents.put(id, (RegionHandle[]) kept[1]);
				regions.put(id, r);
			});
		}
	}

	/**
	 * Builds a new Extent per entry and copies each dimension's lower and upper bound, so later
	 * changes to the originals do not show in the copy.
	 */
	private static Extent[] copy(Extent[] extents, int dimensions) {
		Extent[] copy = new Extent[extents.length];
		for (int k = 0; k < extents.length; k++) {
			copy[k] = new Extent(dimensions);
			for (int d = 0; d < dimensions; d++) {
				copy[k].setLowerBound(d, extents[k].getLowerBound(d));
				copy[k].setUpperBound(d, extents[k].getUpperBound(d));
			}
		}
		return copy;
	}

	/** @return the region one of whose extents is among the 1516e regions, or null (called as callbacks arrive) */
	private Region received(RegionHandleSet handles) {
		// Returns the first region with any extent in the set. If the set touches two regions, the
		// one met first in the map's order wins.
		for (Map.Entry<Integer, RegionHandle[]> e : extents.entrySet()) {
			for (RegionHandle handle : e.getValue()) {
				if (handles.contains(handle)) {
					return regions.get(e.getKey());
				}
			}
		}
		return null;
	}

	private Fom.ClassDef objectClass(int handle) throws ObjectClassNotDefined {
		Fom.ClassDef objectClass = fom.objectClasses.get(handle);
		if (objectClass == null) {
			throw new ObjectClassNotDefined("No object class " + handle);
		}
		return objectClass;
	}

	private Fom.ClassDef interactionClass(int handle) throws InteractionClassNotDefined {
		Fom.ClassDef interactionClass = fom.interactionClasses.get(handle);
		if (interactionClass == null) {
			throw new InteractionClassNotDefined("No interaction class " + handle);
		}
		return interactionClass;
	}

	private Space space(int handle) throws SpaceNotDefined {
		Space space = fom.spaces.get(handle);
		if (space == null) {
			throw new SpaceNotDefined("No routing space " + handle);
		}
		return space;
	}

	/** @return the 1-based position of name in names, ignoring case */
	private static int handle(String[] names, String name) throws NameNotFound {
		for (int i = 0; i < names.length; i++) {
			if (names[i].equalsIgnoreCase(name)) {
				return i + 1;
			}
		}
		throw new NameNotFound("No such name: " + name);
	}

	public int getObjectClassHandle(String className) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
		// Fom.find takes a qualified name or any dotted tail of it and returns the first match in
		// handle order. So a short name shared by two classes gives the lower handle.
		Fom.ClassDef objectClass = Fom.find(fom.objectClasses, className);
		if (objectClass == null) {
			throw new NameNotFound("No object class " + className);
		}
		return objectClass.handle;
	}

	public String getObjectClassName(int classHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, RTIinternalError {
		return objectClass(classHandle).qualifiedName();
	}

	public int getAttributeHandle(String attributeName, int classHandle)
			throws ObjectClassNotDefined, NameNotFound, FederateNotExecutionMember, RTIinternalError {
		// Looks up own and inherited attributes by exact, case-sensitive name.
		Fom.Member attribute = objectClass(classHandle).member(attributeName);
		if (attribute == null) {
			throw new NameNotFound("No attribute " + attributeName + " in object class " + classHandle);
		}
		return attribute.handle;
	}

	public String getAttributeName(int classHandle, int attributeHandle)
			throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
		Fom.Member attribute = objectClass(classHandle).member(attributeHandle);
		if (attribute == null) {
			throw new AttributeNotDefined("No attribute " + attributeHandle + " in object class " + classHandle);
		}
		return attribute.name;
	}

	public int getInteractionClassHandle(String className) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
		Fom.ClassDef interactionClass = Fom.find(fom.interactionClasses, className);
		if (interactionClass == null) {
			throw new NameNotFound("No interaction class " + className);
		}
		return interactionClass.handle;
	}

	public String getInteractionClassName(int classHandle)
			throws InteractionClassNotDefined, FederateNotExecutionMember, RTIinternalError {
		return interactionClass(classHandle).qualifiedName();
	}

	public int getParameterHandle(String name, int classHandle)
			throws InteractionClassNotDefined, NameNotFound, FederateNotExecutionMember, RTIinternalError {
		Fom.Member parameter = interactionClass(classHandle).member(name);
		if (parameter == null) {
			throw new NameNotFound("No parameter " + name + " in interaction class " + classHandle);
		}
		return parameter.handle;
	}

	public String getParameterName(int classHandle, int parameterHandle)
			throws InteractionClassNotDefined, InteractionParameterNotDefined, FederateNotExecutionMember, RTIinternalError {
		Fom.Member parameter = interactionClass(classHandle).member(parameterHandle);
		if (parameter == null) {
			throw new InteractionParameterNotDefined("No parameter " + parameterHandle + " in interaction class " + classHandle);
		}
		return parameter.name;
	}

	public int getRoutingSpaceHandle(String spaceName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
		// Space names must match exactly, with case counting.
		Space space = fom.space(spaceName);
		if (space == null) {
			throw new NameNotFound("No routing space " + spaceName);
		}
		return space.getSpaceHandle();
	}

	public String getRoutingSpaceName(int spaceHandle) throws SpaceNotDefined, FederateNotExecutionMember, RTIinternalError {
		return space(spaceHandle).getName();
	}

	public int getDimensionHandle(String dimensionName, int spaceHandle)
			throws SpaceNotDefined, NameNotFound, FederateNotExecutionMember, RTIinternalError {
		Space space = space(spaceHandle);
		// Names and handles are parallel arrays, so the index found in names selects the handle.
		// Unlike transportation and ordering names, case counts here.
		String[] names = space.getDimensionNames();
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(dimensionName)) {
				return space.getDimensionHandles()[i];
			}
		}
		throw new NameNotFound("No dimension " + dimensionName + " in routing space " + space.getName());
	}

	public String getDimensionName(int dimensionHandle, int spaceHandle)
			throws SpaceNotDefined, DimensionNotDefined, FederateNotExecutionMember, RTIinternalError {
		Space space = space(spaceHandle);
		// A negative index means the handle is not one of this space's dimensions.
		int index = space.getDimensionIndex(dimensionHandle);
		if (index < 0) {
			throw new DimensionNotDefined("No dimension " + dimensionHandle + " in routing space " + space.getName());
		}
		return space.getDimensionNames()[index];
	}

	public int getAttributeRoutingSpaceHandle(int attributeHandle, int classHandle)
			throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
		Fom.Member attribute = objectClass(classHandle).member(attributeHandle);
		if (attribute == null) {
			throw new AttributeNotDefined("No attribute " + attributeHandle + " in object class " + classHandle);
		}
		// This is 0 when the attribute's FED entry names no space.
		return attribute.space;
	}

	public int getInteractionRoutingSpaceHandle(int classHandle)
			throws InteractionClassNotDefined, FederateNotExecutionMember, RTIinternalError {
		return interactionClass(classHandle).space;
	}

	public int getTransportationHandle(String transportationName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
		return handle(TRANSPORTATIONS, transportationName);
	}

	public String getTransportationName(int transportationHandle)
			throws InvalidTransportationHandle, FederateNotExecutionMember, RTIinternalError {
		// Handles are 1-based, so handle 1 reads element 0.
		if (transportationHandle < 1 || transportationHandle > TRANSPORTATIONS.length) {
			throw new InvalidTransportationHandle("No transportation type " + transportationHandle);
		}
		return TRANSPORTATIONS[transportationHandle - 1];
	}

	public int getOrderingHandle(String orderingName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
		return handle(ORDERINGS, orderingName);
	}

	public String getOrderingName(int orderingHandle) throws InvalidOrderingHandle, FederateNotExecutionMember, RTIinternalError {
		if (orderingHandle < 1 || orderingHandle > ORDERINGS.length) {
			throw new InvalidOrderingHandle("No ordering type " + orderingHandle);
		}
		return ORDERINGS[orderingHandle - 1];
	}

	private DimensionHandle dimension(int handle) throws Exception {
		// Encodes the int as 4 big-endian bytes, ByteBuffer's default, and has the RTI's factory
		// decode them.
		return rti().getDimensionHandleFactory().decode(ByteBuffer.allocate(4).putInt(handle).array(), 0);
	}

	private Region_Impl region(Region region) throws RegionNotKnown {
		// Only the exact object stored under the region's id is accepted. A different object with
		// the same id, a deleted region or another Region type gets RegionNotKnown.
		Region_Impl known = region instanceof Region_Impl r && regions.get(r.getId()) == r ? r : null;
		if (known == null) {
			throw new RegionNotKnown("Region not known: " + region);
		}
		return known;
	}

	/** Sends the bounds of the region's extents; @return the 1516e regions of its extents */
	private RegionHandleSet handles(Region region) throws Exception {
		// For each extent, sends its bounds on every dimension of the space, then commits them all
		// in one call. So the RTI sees the region's current bounds before the returned set is
		// used.
		Region_Impl r = region(region);
		RegionHandle[] handles = extents.get(r.getId());
		RegionHandleSet set = rti().getRegionHandleSetFactory().create();
		int[] dimensions = space(r.getSpaceHandle()).getDimensionHandles();
		for (int i = 0; i < handles.length; i++) {
			set.add(handles[i]);
			Extent e = r.getExtents()[i];
			// Dimension d of an extent pairs with the space's d-th dimension handle.
			for (int d = 0; d < dimensions.length; d++) {
				// An inverted extent stops the loop with InvalidExtents. Bounds already set for
				// earlier extents are then left uncommitted.
				if (e.getLowerBound(d) > e.getUpperBound(d)) {
					throw new InvalidExtents("Lower bound above upper bound in extent " + i);
				}
				rti().setRangeBounds(handles[i], dimension(dimensions[d]), new RangeBounds(e.getLowerBound(d), e.getUpperBound(d)));
			}
		}
		rti().commitRegionModifications(set);
		return set;
	}

	private AttributeSetRegionSetPairList pairs(AttributeHandleSet attributes, Region region) throws Exception {
		// One association, pairing all the given attributes with every extent of the region.
		AttributeSetRegionSetPairList list = rti().getAttributeSetRegionSetPairListFactory().create(1);
		list.add(new AttributeRegionAssociation(converter.attributes(attributes), handles(region)));
		return list;
	}

	/** @return the class's attributes of the region's space, paired with the region */
	private AttributeSetRegionSetPairList pairs(int classHandle, Region region) throws Exception {
		AHsetImpl set = new AHsetImpl();
		// Keeps the own and inherited attributes whose FED space is the region's space. For
		// example, attributes in spaces 1, 1 and 2 with a region in space 1 keep the first two.
		for (Fom.Member m : objectClass(classHandle).members()) {
			if (m.space == region(region).getSpaceHandle()) {
				set.add(m.handle);
			}
		}
		return pairs(set, region);
	}

	public Region createRegion(int spaceHandle, int numberOfExtents) {
		try {
			Space space = space(spaceHandle);
			// A count of zero or less is refused before any 1516e region is made.
			if (numberOfExtents < 1) {
				throw new InvalidExtents("A region needs an extent");
			}
			// Each extent's 1516e region spans all dimensions of the space.
			DimensionHandleSet dimensions = rti().getDimensionHandleSetFactory().create();
			for (int d : space.getDimensionHandles()) {
				dimensions.add(dimension(d));
			}
			RegionHandle[] handles = new RegionHandle[numberOfExtents];
			// Makes one 1516e region per extent, so index i matches extent i of the Region_Impl.
			for (int i = 0; i < handles.length; i++) {
				handles[i] = rti().createRegion(dimensions);
			}
			Region_Impl region = new Region_Impl(numberOfExtents, space);
			// The id is set before filing because region() checks regions.get(getId()) against the
			// object itself.
			region.setId(++lastRegion);
			regions.put(lastRegion, region);
			extents.put(lastRegion, handles);
			return region;
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void notifyOfRegionModification(Region region) {
		try {
			// Only sends and commits the current bounds; the returned set is not needed.
			handles(region);
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void deleteRegion(Region region) {
		try {
			Region_Impl r = region(region);
			// Deletes each extent's 1516e region before dropping the map entries. If the RTI
			// throws part way, both entries stay and the region is still known.
			for (RegionHandle handle : extents.get(r.getId())) {
				rti().deleteRegion(handle);
			}
			extents.remove(r.getId());
			regions.remove(r.getId());
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public int registerObjectInstanceWithRegion(int classHandle, int[] attributes, Region[] regions) {
		// With no name, the RTI picks the instance name.
		return registerObjectInstanceWithRegion(classHandle, null, attributes, regions);
	}

	public int registerObjectInstanceWithRegion(int classHandle, String name, int[] attributes, Region[] regions) {
		try {
			AttributeSetRegionSetPairList list = rti().getAttributeSetRegionSetPairListFactory().create(attributes.length);
			// attributes[i] is paired with regions[i], so regions needs at least as many entries.
			// A shorter array throws, and the exception goes through translated. Each region's
			// bounds are sent and committed as it is paired.
			for (int i = 0; i < attributes.length; i++) {
				AHsetImpl set = new AHsetImpl();
				set.add(attributes[i]);
				list.addAll(pairs(set, regions[i]));
			}
			ObjectClassHandle c = converter.objectClass(classHandle);
			int object = toInt(name == null ? rti().registerObjectInstanceWithRegions(c, list)
					: rti().registerObjectInstanceWithRegions(c, list, name));
			return object;
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void associateRegionForUpdates(Region region, int objectHandle, AttributeHandleSet attributes) {
		try {
			rti().associateRegionsForUpdates(converter.objectInstance(objectHandle), pairs(attributes, region));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void unassociateRegionForUpdates(Region region, int objectHandle) {
		try {
			// The 1.3 call names no attributes, so the RTI is asked which class this federate
			// knows the instance as. Every attribute of that class lying in the region's space is
			// then unassociated.
			int cls = toInt(rti().getKnownObjectClassHandle(converter.objectInstance(objectHandle)));
			rti().unassociateRegionsForUpdates(converter.objectInstance(objectHandle), pairs(cls, region));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void subscribeObjectClassAttributesWithRegion(int classHandle, Region region, AttributeHandleSet attributes) {
		try {
			rti().subscribeObjectClassAttributesWithRegions(converter.objectClass(classHandle), pairs(attributes, region));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void subscribeObjectClassAttributesPassivelyWithRegion(int classHandle, Region region, AttributeHandleSet attributes) {
		try {
			rti().subscribeObjectClassAttributesPassivelyWithRegions(converter.objectClass(classHandle), pairs(attributes, region));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void unsubscribeObjectClassWithRegion(int classHandle, Region region) {
		try {
			// Likewise unsubscribes every attribute of the class that lies in the region's space.
			rti().unsubscribeObjectClassAttributesWithRegions(converter.objectClass(classHandle), pairs(classHandle, region));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void subscribeInteractionClassWithRegion(int classHandle, Region region) {
		try {
			rti().subscribeInteractionClassWithRegions(converter.interactionClass(classHandle), handles(region));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void subscribeInteractionClassPassivelyWithRegion(int classHandle, Region region) {
		try {
			rti().subscribeInteractionClassPassivelyWithRegions(converter.interactionClass(classHandle), handles(region));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void unsubscribeInteractionClassWithRegion(int classHandle, Region region) {
		try {
			rti().unsubscribeInteractionClassWithRegions(converter.interactionClass(classHandle), handles(region));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void sendInteractionWithRegion(int classHandle, SuppliedParameters parameters, byte[] tag, Region region) {
		try {
			rti().sendInteractionWithRegions(converter.interactionClass(classHandle), converter.parameterValues(parameters), handles(region), tag);
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public EventRetractionHandle sendInteractionWithRegion(int classHandle, SuppliedParameters parameters, byte[] tag,
			Region region, LogicalTime time) {
		try {
			// The 1.3 time is mapped to 1516e for the send. The RTI's return value and the
			// original 1.3 time then go to retraction for the 1.3 handle.
			return retraction(rti().sendInteractionWithRegions(converter.interactionClass(classHandle), converter.parameterValues(parameters),
					handles(region), tag, times.to1516e(time)), time);
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void requestClassAttributeValueUpdateWithRegion(int classHandle, AttributeHandleSet attributes, Region region) {
		try {
			// The 1.3 call carries no tag, so an empty one is sent.
			rti().requestAttributeValueUpdateWithRegions(converter.objectClass(classHandle), pairs(attributes, region), new byte[0]);
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public Region getRegion(int regionHandle) throws RegionNotKnown {
		// The handle is the id that getRegionToken returns. Deleted ids and ids never issued are
		// unknown.
		Region_Impl region = regions.get(regionHandle);
		if (region == null) {
			throw new RegionNotKnown("No region " + regionHandle);
		}
		return region;
	}

	public int getRegionToken(Region region) throws RegionNotKnown {
		// The token is the id from createRegion; getRegion turns it back into this same object.
		return region(region).getId();
	}
}
