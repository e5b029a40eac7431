package se.zalvivex.prti;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * An object instance in the CRC: its class, the owner of each attribute (absent when unowned),
 * the federates that know it with the class each knows it as, and the transport and order type
 * changes made to its attributes.
 */
class Instance {
	final int handle;
	final String name;
	final Fom.ClassDef cls;
	/**
	 * An attribute that is missing from owners is unowned.
	 */
	final Map<Integer, CrcFederate> owners = new HashMap<Integer, CrcFederate>();
	final Map<CrcFederate, Fom.ClassDef> known = new LinkedHashMap<CrcFederate, Fom.ClassDef>();
	final Map<Integer, Integer> transport = new HashMap<Integer, Integer>();
	final Map<Integer, Integer> order = new HashMap<Integer, Integer>();
	/** Attributes whose owner was told to turn updates on. */
	final Set<Integer> updatesOn = new HashSet<Integer>();

	Instance(int handle, String name, Fom.ClassDef cls) {
		this.handle = handle;
		this.name = name;
		this.cls = cls;
	}

	int transport(int attribute) {
		Integer t = transport.get(attribute);
		// The override wins, else the FOM value applies. An attribute that is not a member of cls
		// throws NullPointerException here.
		return t != null ? t : cls.member(attribute).transport;
	}

	int order(int attribute) {
		Integer o = order.get(attribute);
		return o != null ? o : cls.member(attribute).order;
	}

	/** @return the attributes of attributes that federate owns */
	Set<Integer> ownedBy(CrcFederate federate, Set<Integer> attributes) {
		Set<Integer> result = new HashSet<Integer>();
		for (int a : attributes) {
			// Owners are compared by identity, so with a null federate the unowned attributes come
			// back.
			if (owners.get(a) == federate) {
				result.add(a);
			}
		}
		return result;
	}
}
