package se.zalvivex.prti;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The RTI state of a federation that a save keeps: its object instances (owners, transport and
 * order types, the federates that know them), each federate's publications, subscriptions and
 * time state, and the regions. A restore puts it back.
 */
class FederationState {
	private final Map<Integer, Instance> instances = new LinkedHashMap<Integer, Instance>();
	private final Map<Instance, Object[]> instanceParts = new LinkedHashMap<Instance, Object[]>();
	private final Map<CrcFederate, Object[]> federateParts = new LinkedHashMap<CrcFederate, Object[]>();
	private final Object[] regions;

	/** Keeps the present state of the federation. */
	FederationState(Federation fed) {
		// The Instance objects are shared with the live federation and only their maps and sets
		// are copied. Later changes therefore leave the saved parts intact.
		instances.putAll(fed.instances);
		for (Instance i : instances.values()) {
			instanceParts.put(i, (Object[]) copy(parts(i)));
		}
		for (CrcFederate f : fed.federates.values()) {
			federateParts.put(f, (Object[]) copy(parts(f)));
		}
		regions = fed.regions.save();
	}

	/** @return the handles of the federates of the saved federation */
	Set<Integer> federates() {
		Set<Integer> handles = new LinkedHashSet<Integer>();
		federateParts.keySet().forEach(f -> handles.add(f.handle));
		return handles;
	}

	/**
	 * Puts the kept state back: ownership transfers in progress, pending time requests and held
	 * messages are dropped. No callbacks are made, as the federates restore their own state.
	 */
	void restore(Federation fed) {
		// Ownership is told that each present instance is gone before the map is replaced. This
		// drops transfers in progress, including those on instances made after the save.
		for (Instance i : fed.instances.values()) {
			fed.ownership.deleted(i);
		}
		fed.instances.clear();
		fed.instances.putAll(instances);
		// The live maps and sets are refilled in place rather than replaced.
		instanceParts.forEach((i, saved) -> put(parts(i), saved));
		fed.retractable.clear();
		federateParts.forEach((f, saved) -> {
			put(parts(f), saved);
			// restartTime comes first because it resets the time state. The saved values set after
			// it would otherwise be lost.
			f.restartTime();
			// the last four parts of a federate are its time state
			f.time = (Double) saved[9];
			f.lookahead = (Double) saved[10];
			f.regulating = (Boolean) saved[11];
			f.constrained = (Boolean) saved[12];
		});
		fed.regions.restore(regions);
	}

	private static Object[] parts(Instance i) {
		return new Object[] { i.owners, i.known, i.transport, i.order, i.updatesOn };
	}

	private static Object[] parts(CrcFederate f) {
		// The order here matters: restore reads time, lookahead, regulating and constrained at
		// indices 9 to 12.
		return new Object[] { f.published, f.publishedInteractions, f.subscribed, f.passive, f.subscribedInteractions,
				f.interactionTransport, f.interactionOrder, f.registrationOn, f.interactionsOn, f.time, f.lookahead, f.regulating,
				f.constrained };
	}

	/** @return a copy of the maps, sets and arrays of parts, each as deep as its maps go */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	static Object copy(Object parts) {
		// Arrays are copied element by element and maps into new LinkedHashMaps with copied
		// values. Other collections go into LinkedHashSets. Anything else, such as a federate or a
		// Double, is kept as is.
		if (parts instanceof Object[] array) {
			Object[] copy = new Object[array.length];
			for (int k = 0; k < array.length; k++) {
				copy[k] = copy(array[k]);
			}
			return copy;
		} else if (parts instanceof Map<?, ?> map) {
			Map copy = new LinkedHashMap();
			map.forEach((k, v) -> copy.put(k, copy(v)));
			return copy;
		}
		return parts instanceof Collection<?> c ? new LinkedHashSet<Object>(c) : parts;
	}

	/** Sets each map and set of targets to a copy of the saved one at the same place. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	static void put(Object[] targets, Object[] saved) {
		for (int k = 0; k < targets.length; k++) {
			// Targets that are neither a map nor a collection, such as time or the flags, are
			// skipped. Map values are copied again so the saved state survives another restore.
			if (targets[k] instanceof Map map) {
				map.clear();
				map.putAll((Map) copy(saved[k]));
			} else if (targets[k] instanceof Collection c) {
				c.clear();
				c.addAll((Collection) saved[k]);
			}
		}
	}
}
