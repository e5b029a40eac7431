/*
 * Keeps every region with its set and committed bounds, and records which regions each instance's
 * attributes are updated with and which each federate subscribes with, per object class and
 * attribute or per interaction class. The routing questions (discovers, reaches, through) compare
 * these records through Region.overlaps. Each service that changes regions or their uses first
 * validates ownership and space through own, check and pairs, then changes the records, then calls
 * scope. scope sends in-scope and out-of-scope advisories from the difference against the scope it
 * recorded last time. save and restore copy the region table and the four maps, so a federation
 * restore puts routing back as well.
 */
package se.zalvivex.prti;

import hla.rti1516e.AttributeRegionAssociation;
import hla.rti1516e.AttributeSetRegionSetPairList;
import hla.rti1516e.DimensionHandle;
import hla.rti1516e.DimensionHandleSet;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.RangeBounds;
import hla.rti1516e.RegionHandle;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.exceptions.AttributeNotPublished;
import hla.rti1516e.exceptions.InteractionClassNotSubscribed;
import hla.rti1516e.exceptions.InvalidDimensionHandle;
import hla.rti1516e.exceptions.InvalidRangeBound;
import hla.rti1516e.exceptions.InvalidRegion;
import hla.rti1516e.exceptions.InvalidRegionContext;
import hla.rti1516e.exceptions.ObjectClassNotSubscribed;
import hla.rti1516e.exceptions.RTIexception;
import hla.rti1516e.exceptions.RegionInUseForUpdateOrSubscription;
import hla.rti1516e.exceptions.RegionNotCreatedByThisFederate;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The regions (data distribution management) of one federation: the federates' regions and the
 * routing of updates and interactions by region overlap. A region set that is absent or empty
 * stands for the whole space, so routing without regions on either side is unchanged.
 */
class RegionManager {
	/** A region: its creator and its range bounds by dimension, as set and as committed. */
	private static class Region {
		/**
		 * The federate that created the region; own lets only it change, commit, delete or use the
		 * region.
		 */
		final CrcFederate creator;
		/**
		 * Bounds as last set, by dimension handle, as {lower, upper}; they take part in routing
		 * only after a commit copies them to committed.
		 */
		final Map<Integer, long[]> set = new HashMap<Integer, long[]>();
		/**
		 * The bounds that overlaps compares; the whole map is replaced on each commit and is never
		 * edited in place.
		 */
		Map<Integer, long[]> committed;

		Region(CrcFederate creator, Set<Integer> dimensions) {
			this.creator = creator;
			for (int d : dimensions) {
				// A new region spans each of its dimensions fully, from Long.MIN_VALUE to
				// Long.MAX_VALUE, so it overlaps everything until it is narrowed and committed.
				set.put(d, new long[] { Long.MIN_VALUE, Long.MAX_VALUE });
			}
			// The unbounded ranges are committed at once so a fresh region routes. Sharing the
			// long[] arrays with set does no harm because setRangeBounds puts a new array instead
			// of writing into an old one.
			committed = new HashMap<Integer, long[]>(set);
		}

		/** @return true when the closed ranges overlap in every dimension the two have in common */
		boolean overlaps(Region other) {
			// A dimension that only one of the two regions has does not restrict the result, so
			// two regions with no dimension in common overlap.
			for (Map.Entry<Integer, long[]> e : committed.entrySet()) {
				long[] o = other.committed.get(e.getKey());
				// Closed ranges are disjoint when one starts above the other's end: [0,10] and
				// [11,20] give 11 > 10, so false; [0,10] and [10,20] touch at 10 and overlap.
				if (o != null && (e.getValue()[0] > o[1] || o[0] > e.getValue()[1])) {
					return false;
				}
			}
			return true;
		}

		Region copy() {
			// Starts from an empty dimension set and then copies both maps, so the copy keeps the
			// bounds exactly, including set bounds that are not yet committed.
			Region c = new Region(creator, Set.of());
			c.set.putAll(set);
			c.committed = new HashMap<Integer, long[]>(committed);
			return c;
		}
	}

	private final Federation fed;
	/**
	 * Every live region by its id.
	 */
	private final Map<Integer, Region> regions = new HashMap<Integer, Region>();
	/** Update regions by instance and attribute. */
	private final Map<Instance, Map<Integer, Set<Integer>>> updates = new HashMap<Instance, Map<Integer, Set<Integer>>>();
	/** Subscription regions by federate, object class and attribute. */
	private final Map<CrcFederate, Map<Integer, Map<Integer, Set<Integer>>>> attributeSubs = new HashMap<CrcFederate, Map<Integer, Map<Integer, Set<Integer>>>>();
	/** Subscription regions by federate and interaction class. */
	private final Map<CrcFederate, Map<Integer, Set<Integer>>> interactionSubs = new HashMap<CrcFederate, Map<Integer, Set<Integer>>>();
	/** The attributes last in scope, by federate and known instance. */
	private final Map<CrcFederate, Map<Instance, Set<Integer>>> scope = new HashMap<CrcFederate, Map<Instance, Set<Integer>>>();
	/**
	 * The last region id handed out; createRegion pre-increments it, so 0 never names a region and
	 * through can use 0 for none.
	 */
	private int last;

	RegionManager(Federation fed) {
		this.fed = fed;
	}

	/** The federate resigns. */
	void forget(CrcFederate federate) {
		Set<Integer> gone = new HashSet<Integer>();
		// gone.add only runs for regions of the resigning federate and returns true for each new
		// key, so the regions are removed and their ids collected in one pass.
		regions.entrySet().removeIf(e -> e.getValue().creator == federate && gone.add(e.getKey()));
		for (Map<Integer, Set<Integer>> m : updates.values()) {
			// Drops the resigned federate's regions from every instance's update sets; an
			// attribute whose set becomes empty is removed and so falls back to the whole space.
			m.values().removeIf(s -> s.removeAll(gone) && s.isEmpty());
		}
		// Other federates' subscriptions cannot hold the resigned federate's regions, because
		// check lets a federate subscribe only with regions it created.
		attributeSubs.remove(federate);
		interactionSubs.remove(federate);
		scope.remove(federate);
		// Scope is recomputed for the remaining federates, since removed update regions can widen
		// what they see.
		scope();
	}

	/** The instance has been deleted. */
	void deleted(Instance instance) {
		// No scope advisories follow for a deleted instance; its entries are only dropped.
		updates.remove(instance);
		for (Map<Instance, Set<Integer>> m : scope.values()) {
			m.remove(instance);
		}
	}

	/**
	 * Null-tolerant lookup: chained lookups through absent maps yield null, which overlap reads as
	 * the whole space.
	 */
	private static <K, V> V get(Map<K, V> map, K key) {
		return map == null ? null : map.get(key);
	}

	/** @return whether the region sets overlap; an absent or empty set is the whole space */
	private boolean overlap(Set<Integer> a, Set<Integer> b) {
		// An absent or empty set on either side matches anything, so routing without regions works
		// as it does with no regions at all.
		if (a == null || b == null || a.isEmpty() || b.isEmpty()) {
			return true;
		}
		// True as soon as any one pair overlaps; for example a = {1}, b = {2, 3} is true when
		// region 1 overlaps only region 3.
		for (int x : a) {
			for (int y : b) {
				if (regions.get(x).overlaps(regions.get(y))) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean inScope(Instance instance, int attribute, CrcFederate subscriber, Fom.ClassDef cls) {
		// Compares the instance's update regions for the attribute with the subscriber's regions
		// for that class and attribute; if either is missing, the attribute is in scope.
		return overlap(get(updates.get(instance), attribute), get(get(attributeSubs.get(subscriber), cls.handle), attribute));
	}

	/** @return whether the subscriber may discover the instance as cls */
	boolean discovers(CrcFederate subscriber, Instance instance, Fom.ClassDef cls) {
		// One subscribed attribute in scope is enough for discovery; the class must be among the
		// subscriber's subscribed classes.
		for (int a : subscriber.subscribed.get(cls.handle)) {
			if (inScope(instance, a, subscriber, cls)) {
				return true;
			}
		}
		return false;
	}

	/** @return whether an update of the attribute of the instance reaches the subscriber */
	boolean reaches(Instance instance, int attribute, CrcFederate subscriber) {
		// Uses the class the subscriber knows the instance as, so the subscription regions looked
		// up are the ones recorded for that class.
		return inScope(instance, attribute, subscriber, instance.known.get(subscriber));
	}

	/** @return whether an interaction sent with the regions (null: none) reaches the subscriber */
	boolean reaches(CrcFederate sender, Fom.ClassDef cls, RegionHandleSet regions, CrcFederate subscriber) {
		// Interaction region subscriptions are recorded under the class the subscriber subscribed
		// to, which subscribedClass finds for cls.
		Fom.ClassDef s = subscriber.subscribedClass(cls, subscriber.subscribedInteractions);
		// An interaction sent without regions reaches the subscriber whatever its regions;
		// otherwise CrcFederate.ints turns the handles into ids for overlap.
		return regions == null || overlap(CrcFederate.ints(regions), get(interactionSubs.get(subscriber), s.handle));
	}

	/** @return the first subscription region that overlaps the sent ones (absent or empty: the whole space); 0 for none */
	private int through(Set<Integer> sent, Set<Integer> subscribed) {
		// No subscription regions yields 0. Sets built by add are TreeSets, so the lowest matching
		// id wins. With no sent regions, the first subscription region is returned.
		for (int s : subscribed != null ? subscribed : Set.<Integer>of()) {
			// Each subscription region is tested on its own, so an absent or empty sent set still
			// matches it.
			if (overlap(sent, Set.of(s))) {
				return s;
			}
		}
		return 0;
	}

	/** @return the subscriber's region that an update of the attribute of the instance reaches it through; 0 for none */
	int through(Instance instance, int attribute, CrcFederate subscriber) {
		// Makes the same lookups as inScope, but returns which subscription region matched rather
		// than whether one did.
		return through(get(updates.get(instance), attribute),
				get(get(attributeSubs.get(subscriber), instance.known.get(subscriber).handle), attribute));
	}

	/** @return the subscriber's region that an interaction sent with the regions (null: none) reaches it through; 0 for none */
	int through(Fom.ClassDef cls, RegionHandleSet regions, CrcFederate subscriber) {
		Fom.ClassDef s = subscriber.subscribedClass(cls, subscriber.subscribedInteractions);
		// A null region set stays null, so through treats it as the whole space.
		return through(regions == null ? null : CrcFederate.ints(regions), get(interactionSubs.get(subscriber), s.handle));
	}

	/** Sends the scope advisories for the attributes that region changes brought into or out of scope. */
	private void scope() {
		// Checks every instance against every federate that knows it, since one region change can
		// affect any such pair.
		for (Instance i : fed.instances.values()) {
			for (Map.Entry<CrcFederate, Fom.ClassDef> k : i.known.entrySet()) {
				CrcFederate f = k.getKey();
				// A class the federate no longer subscribes gives an empty set, so all the
				// attributes it had in scope go out of scope.
				Set<Integer> subscribed = f.subscribed.getOrDefault(k.getValue().handle, Set.of());
				Set<Integer> now = new TreeSet<Integer>();
				for (int a : subscribed) {
					if (inScope(i, a, f, k.getValue())) {
						now.add(a);
					}
				}
				// Records the new scope first; put returns the previous one, or null the first
				// time this pair is seen.
				Set<Integer> before = scope.computeIfAbsent(f, x -> new HashMap<Instance, Set<Integer>>()).put(i, now);
				Set<Integer> in = new TreeSet<Integer>(now);
				// With no previous record, the subscribed attributes are taken as already in
				// scope, so the first pass reports only those outside scope: subscribed {1, 2}
				// with only 1 in scope gives in = {} and out = {2}.
				Set<Integer> out = new TreeSet<Integer>(before != null ? before : subscribed);
				in.removeAll(out);
				out.removeAll(now);
				// The scope record is kept current even for federates that turned advisories off;
				// only the callbacks depend on attributeScope.
				if (f.attributeScope && !in.isEmpty()) {
					f.cb.attributesInScope(CrcFederate.toHandle(i.handle), CrcFederate.attributeSet(in));
				}
				if (f.attributeScope && !out.isEmpty()) {
					f.cb.attributesOutOfScope(CrcFederate.toHandle(i.handle), CrcFederate.attributeSet(out));
				}
			}
		}
	}

	/** @return the region, which the federate must have created */
	private Region own(CrcFederate federate, int id) throws RTIexception {
		// Unknown ids are refused before the creator check, so a deleted region gives
		// InvalidRegion.
		Region r = regions.get(id);
		if (r == null) {
			throw new InvalidRegion("No region " + id);
		} else if (r.creator != federate) {
			throw new RegionNotCreatedByThisFederate("Region " + id + " was created by another federate");
		}
		return r;
	}

	/** @return the regions, own ones of the federate, each checked to lie in the space */
	private Set<Integer> check(CrcFederate federate, RegionHandleSet handles, int space) throws RTIexception {
		// An empty handle set passes and yields an empty set, which routing treats as the whole
		// space.
		Set<Integer> ids = CrcFederate.ints(handles);
		Space s = fed.fom.spaces.get(space);
		for (int id : ids) {
			for (int d : own(federate, id).set.keySet()) {
				// Every dimension of every region must belong to the space. A class or attribute
				// whose space is not in the FOM refuses any region that has a dimension, while a
				// region with no dimensions passes.
				if (s == null || s.getDimensionIndex(d) < 0) {
					throw new InvalidRegionContext("Region " + id + " is not in the class's or attribute's space");
				}
			}
		}
		return ids;
	}

	/** @return the checked regions by attribute */
	private Map<Integer, Set<Integer>> pairs(CrcFederate federate, Fom.ClassDef cls, AttributeSetRegionSetPairList pairs) throws RTIexception {
		// The result is built whole before anything is recorded, so a bad region or attribute
		// throws before the caller changes any state.
		Map<Integer, Set<Integer>> result = new TreeMap<Integer, Set<Integer>>();
		for (AttributeRegionAssociation p : pairs) {
			for (int a : Federation.attributes(cls, p.ahset)) {
				// Each attribute's regions are checked against that attribute's own space, and the
				// regions of an attribute named in several pairs are merged.
				result.computeIfAbsent(a, x -> new TreeSet<Integer>()).addAll(check(federate, p.rhset, cls.member(a).space));
			}
		}
		return result;
	}

	private static void add(Map<Integer, Set<Integer>> to, Map<Integer, Set<Integer>> regions) {
		// Merges region sets per key, creating a TreeSet for a new key.
		regions.forEach((k, r) -> to.computeIfAbsent(k, x -> new TreeSet<Integer>()).addAll(r));
	}

	/** @return the keys left without regions */
	private static Set<Integer> remove(Map<Integer, Set<Integer>> from, Map<Integer, Set<Integer>> regions) {
		Set<Integer> emptied = new TreeSet<Integer>();
		regions.forEach((k, r) -> {
			// Keys with no set are skipped; a key is removed and reported only when this call
			// leaves its set empty.
			Set<Integer> s = from.get(k);
			if (s != null) {
				s.removeAll(r);
				if (s.isEmpty()) {
					from.remove(k);
					emptied.add(k);
				}
			}
		});
		return emptied;
	}

	private static boolean uses(Map<Integer, Set<Integer>> map, int id) {
		return map.values().stream().anyMatch(s -> s.contains(id));
	}

	/** Checks the regions an interaction is sent with. */
	void checkSent(CrcFederate sender, Fom.ClassDef cls, RegionHandleSet regions) throws RTIexception {
		// Validation only; the regions an interaction is sent with are not recorded.
		check(sender, regions, cls.space);
	}

	RegionHandle createRegion(CrcFederate federate, DimensionHandleSet dimensions) throws RTIexception {
		Set<Integer> dims = CrcFederate.ints(dimensions);
		for (int d : dims) {
			// Each dimension must belong to some space of the FOM, but the dimensions of one
			// region may come from different spaces.
			if (fed.fom.spaces.values().stream().noneMatch(s -> s.getDimensionIndex(d) >= 0)) {
				throw new InvalidDimensionHandle("No dimension " + d);
			}
		}
		// Pre-increments, so the first region gets id 1.
		regions.put(++last, new Region(federate, dims));
		return CrcFederate.toHandle(last);
	}

	void commitRegionModifications(CrcFederate federate, RegionHandleSet regions) throws RTIexception {
		for (int id : CrcFederate.ints(regions)) {
			Region r = own(federate, id);
			// Copies the set bounds into a new map, so later setRangeBounds calls do not change
			// routing until the next commit.
			r.committed = new HashMap<Integer, long[]>(r.set);
		}
		// Committed bounds can move attributes into or out of scope for any federate.
		scope();
	}

	void deleteRegion(CrcFederate federate, RegionHandle region) throws RTIexception {
		int id = CrcFederate.toInt(region);
		own(federate, id);
		// The region must also be unused by any update association or subscription, so that no
		// recorded set refers to a missing region.
		if (updates.values().stream().anyMatch(m -> uses(m, id)) || interactionSubs.values().stream().anyMatch(m -> uses(m, id))
				|| attributeSubs.values().stream().flatMap(m -> m.values().stream()).anyMatch(m -> uses(m, id))) {
			throw new RegionInUseForUpdateOrSubscription("Region " + id + " is in use");
		}
		regions.remove(id);
	}

	void setRangeBounds(CrcFederate federate, RegionHandle region, DimensionHandle dimension, RangeBounds bounds) throws RTIexception {
		Region r = own(federate, CrcFederate.toInt(region));
		// Only a dimension the region was created with can be bounded; equal bounds are allowed
		// and give a single point.
		if (!r.set.containsKey(CrcFederate.toInt(dimension))) {
			throw new InvalidDimensionHandle("Dimension " + dimension + " is not one of the region's");
		} else if (bounds.lower > bounds.upper) {
			throw new InvalidRangeBound("Lower bound " + bounds.lower + " above upper bound " + bounds.upper);
		}
		// Stored in set only; it takes effect for routing at the next commit.
		r.set.put(CrcFederate.toInt(dimension), new long[] { bounds.lower, bounds.upper });
	}

	ObjectInstanceHandle registerObjectInstanceWithRegions(CrcFederate federate, ObjectClassHandle c, AttributeSetRegionSetPairList pairs,
			String name) throws RTIexception {
		Fom.ClassDef cls = fed.objectClass(c);
		Map<Integer, Set<Integer>> byAttribute = pairs(federate, cls, pairs);
		Set<Integer> published = federate.published.get(cls.handle);
		// When nothing is recorded as published for the class, this check is skipped.
		if (published != null && !published.containsAll(byAttribute.keySet())) {
			throw new AttributeNotPublished("Attributes " + byAttribute.keySet() + " are not all published");
		}
		// Registers first so the instance exists before its update regions are recorded; no scope
		// pass follows here.
		ObjectInstanceHandle o = federate.register(cls, name);
		add(updates.computeIfAbsent(fed.instance(o), x -> new HashMap<Integer, Set<Integer>>()), byAttribute);
		return o;
	}

	void associateRegionsForUpdates(CrcFederate federate, ObjectInstanceHandle o, AttributeSetRegionSetPairList pairs) throws RTIexception {
		// The instance must be known to the federate; its regions are validated against the
		// instance's registered class.
		Instance i = federate.known(o);
		add(updates.computeIfAbsent(i, x -> new HashMap<Integer, Set<Integer>>()), pairs(federate, i.cls, pairs));
		scope();
	}

	void unassociateRegionsForUpdates(CrcFederate federate, ObjectInstanceHandle o, AttributeSetRegionSetPairList pairs)
			throws RTIexception {
		Instance i = federate.known(o);
		// A fresh empty map makes unassociating from an instance without update regions do nothing
		// instead of failing.
		remove(updates.getOrDefault(i, new HashMap<Integer, Set<Integer>>()), pairs(federate, i.cls, pairs));
		scope();
	}

	private Map<Integer, Set<Integer>> subscriptions(CrcFederate federate, Fom.ClassDef cls) {
		// Creates the nested maps on demand, so callers can write into the result directly.
		return attributeSubs.computeIfAbsent(federate, x -> new HashMap<Integer, Map<Integer, Set<Integer>>>())
				.computeIfAbsent(cls.handle, x -> new HashMap<Integer, Set<Integer>>());
	}

	void subscribeObjectClassAttributesWithRegions(CrcFederate federate, ObjectClassHandle c, AttributeSetRegionSetPairList pairs,
			boolean passively) throws RTIexception {
		Fom.ClassDef cls = fed.objectClass(c);
		Map<Integer, Set<Integer>> byAttribute = pairs(federate, cls, pairs);
		add(subscriptions(federate, cls), byAttribute);
		// Subscribes to the union of the new attributes and those already subscribed, so a region
		// subscription adds to the attribute set rather than replacing it.
		Set<Integer> all = new TreeSet<Integer>(byAttribute.keySet());
		all.addAll(federate.subscribed.getOrDefault(cls.handle, Set.of()));
		federate.subscribe(cls, CrcFederate.attributeSet(all), passively);
		scope();
	}

	void unsubscribeObjectClassAttributesWithRegions(CrcFederate federate, ObjectClassHandle c, AttributeSetRegionSetPairList pairs)
			throws RTIexception {
		Fom.ClassDef cls = fed.objectClass(c);
		Map<Integer, Set<Integer>> subscribed = subscriptions(federate, cls);
		Map<Integer, Set<Integer>> byAttribute = pairs(federate, cls, pairs);
		// Refused when none of the given regions is used by any of this class's attribute
		// subscriptions, whichever attributes were named.
		if (byAttribute.values().stream().flatMap(Set::stream).noneMatch(id -> uses(subscribed, id))) {
			throw new ObjectClassNotSubscribed("Object class " + cls.qualifiedName() + " is not subscribed with these regions");
		}
		// Only attributes whose region set is emptied leave the subscription; an attribute still
		// holding other regions stays subscribed.
		Set<Integer> emptied = remove(subscribed, byAttribute);
		Set<Integer> all = federate.subscribed.get(cls.handle);
		// When the last subscribed attribute goes, the class's subscription and its passive mark
		// go with it.
		if (all != null && all.removeAll(emptied) && all.isEmpty()) {
			federate.subscribed.remove(cls.handle);
			federate.passive.remove(cls.handle);
		}
		scope();
	}

	void subscribeInteractionClassWithRegions(CrcFederate federate, InteractionClassHandle c, RegionHandleSet regions, boolean passively)
			throws RTIexception {
		Fom.ClassDef cls = fed.interactionClass(c);
		add(interactionSubs.computeIfAbsent(federate, x -> new HashMap<Integer, Set<Integer>>()),
				Map.of(cls.handle, check(federate, regions, cls.space)));
		// Stored as active: true unless the subscription is passive.
		federate.subscribedInteractions.put(cls.handle, !passively);
	}

	void unsubscribeInteractionClassWithRegions(CrcFederate federate, InteractionClassHandle c, RegionHandleSet regions)
			throws RTIexception {
		Fom.ClassDef cls = fed.interactionClass(c);
		Set<Integer> ids = check(federate, regions, cls.space);
		Set<Integer> subscribed = get(interactionSubs.get(federate), cls.handle);
		// Refused only when none of the given regions is subscribed for the class; given regions
		// that are not subscribed are otherwise ignored.
		if (subscribed == null || ids.stream().noneMatch(subscribed::contains)) {
			throw new InteractionClassNotSubscribed("Interaction class " + cls.qualifiedName() + " is not subscribed with these regions");
		}
		// The class stays subscribed while any of its regions remain.
		if (!remove(interactionSubs.get(federate), Map.of(cls.handle, ids)).isEmpty()) {
			federate.subscribedInteractions.remove(cls.handle);
		}
	}

	void requestAttributeValueUpdateWithRegions(CrcFederate federate, ObjectClassHandle c, AttributeSetRegionSetPairList pairs, byte[] tag)
			throws RTIexception {
		Fom.ClassDef cls = fed.objectClass(c);
		Map<Integer, Set<Integer>> byAttribute = pairs(federate, cls, pairs);
		for (Instance i : fed.instances.values()) {
			// Covers instances of the class and of its subclasses.
			if (i.cls.isA(cls)) {
				Set<Integer> wanted = new TreeSet<Integer>();
				byAttribute.forEach((a, r) -> {
					// An attribute is wanted when the request regions overlap its update regions;
					// an instance with no update regions for the attribute always matches.
					if (overlap(r, get(updates.get(i), a))) {
						wanted.add(a);
					}
				});
				// Asks for the matched attributes of each such instance, with the caller's tag.
				federate.provide(i, wanted, tag);
			}
		}
	}

	/** @return a copy of the regions, their uses and the scope, for a save */
	Object[] save() {
		Map<Integer, Region> copies = new HashMap<Integer, Region>();
		// Regions are copied because setRangeBounds writes into a region's set map in place.
		regions.forEach((id, r) -> copies.put(id, r.copy()));
		// Index 0 holds the region copies and index 1 the copy of updates, attributeSubs,
		// interactionSubs and scope, in that order, which restore relies on.
		return new Object[] { copies, FederationState.copy(new Object[] { updates, attributeSubs, interactionSubs, scope }) };
	}

	/** Puts back the regions, their uses and the scope that save kept. */
	@SuppressWarnings("unchecked")
	void restore(Object[] saved) {
		// Copies again, so the saved regions stay unchanged and the same save can be restored
		// later.
		regions.clear();
		((Map<Integer, Region>) saved[0]).forEach((id, r) -> regions.put(id, r.copy()));
		// Puts the saved maps back into the same four maps, in the order save used.
		FederationState.put(new Object[] { updates, attributeSubs, interactionSubs, scope }, (Object[]) saved[1]);
	}
}
