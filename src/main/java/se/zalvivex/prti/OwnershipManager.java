/*
 * Tracks, for one federation, which instance attributes their owners are divesting by negotiation
 * and which federates are queued to acquire each one, and moves ownership between federates. Each
 * service checks the calling federate's request against the instance's owners and the federate's
 * publications, and throws before it changes any owner or queue. It then updates the divesting
 * sets and queues and makes the callbacks. The shared step is give, which hands each attribute to
 * the head of its queue, records the new owner in the instance and sends each receiving federate
 * one acquisition notification. forget drops a resigning federate from every queue and deleted
 * drops a deleted instance's entries; without these calls the maps would keep federates and
 * instances that are gone.
 */
package se.zalvivex.prti;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.exceptions.AttributeAcquisitionWasNotRequested;
import hla.rti1516e.exceptions.AttributeAlreadyBeingAcquired;
import hla.rti1516e.exceptions.AttributeAlreadyBeingDivested;
import hla.rti1516e.exceptions.AttributeAlreadyOwned;
import hla.rti1516e.exceptions.AttributeDivestitureWasNotRequested;
import hla.rti1516e.exceptions.AttributeNotPublished;
import hla.rti1516e.exceptions.FederateOwnsAttributes;
import hla.rti1516e.exceptions.NoAcquisitionPending;
import hla.rti1516e.exceptions.ObjectClassNotPublished;
import hla.rti1516e.exceptions.RTIexception;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The ownership management of one federation: divestitures and acquisitions of instance
 * attributes.
 */
class OwnershipManager {
	/**
	 * Read only for the federation's privilege-to-delete attribute, in published.
	 */
	private final Federation fed;
	/** The attributes their owners divest by negotiation, by instance. */
	private final Map<Instance, Set<Integer>> divesting = new HashMap<Instance, Set<Integer>>();
	/** The federates that wait to acquire each attribute, in the order they asked, by instance. */
	private final Map<Instance, Map<Integer, Set<CrcFederate>>> acquiring = new HashMap<Instance, Map<Integer, Set<CrcFederate>>>();

	OwnershipManager(Federation fed) {
		this.fed = fed;
	}

	/**
	 * Creates and stores an empty set on first use, so even a lookup adds an entry, which deleted
	 * removes. The TreeSet keeps attribute numbers in ascending order, which is the order the
	 * exception messages list them in.
	 */
	private Set<Integer> divesting(Instance i) {
		return divesting.computeIfAbsent(i, x -> new TreeSet<Integer>());
	}

	/**
	 * Both map levels are created on first use. The LinkedHashSet keeps federates in the order
	 * they were first added and ignores a repeated add, so a federate that asks again keeps its
	 * place; give always takes the first.
	 */
	private Set<CrcFederate> acquirers(Instance i, int attribute) {
		return acquiring.computeIfAbsent(i, x -> new HashMap<Integer, Set<CrcFederate>>()).computeIfAbsent(attribute,
				x -> new LinkedHashSet<CrcFederate>());
	}

	/** @return the attributes, which the federate must know the instance of and own */
	private static Set<Integer> owned(CrcFederate federate, Instance i, AttributeHandleSet attributes) throws RTIexception {
		Set<Integer> set = Federation.attributes(i.cls, attributes);
		federate.checkOwned(i, set);
		return set;
	}

	/**
	 * Gives each attribute that a federate waits to acquire to the first of them, and tells each
	 * what it acquired.
	 *
	 * @return the attributes given
	 */
	private Set<Integer> give(Instance i, Set<Integer> attributes) {
		// Groups the attributes by new owner, so each receiving federate gets one notification for
		// all of its attributes.
		Map<CrcFederate, Set<Integer>> given = new HashMap<CrcFederate, Set<Integer>>();
		for (int a : attributes) {
			// An attribute that nobody waits for is skipped and keeps its current owner, or stays
			// unowned.
			Iterator<CrcFederate> waiting = acquirers(i, a).iterator();
			if (waiting.hasNext()) {
				CrcFederate to = waiting.next();
				waiting.remove();
				// The new owner replaces any old one. The attribute also leaves i.updatesOn and
				// the divesting set, which ends any negotiation on it.
				i.owners.put(a, to);
				i.updatesOn.remove(a);
				divesting(i).remove(a);
				given.computeIfAbsent(to, x -> new TreeSet<Integer>()).add(a);
			}
		}
		Set<Integer> all = new TreeSet<Integer>();
		// Notifications are sent only after every owner has been set, in HashMap order, which is
		// not fixed. Example: for attributes {3, 5}, with A then B waiting on 3 and nobody on 5, 3
		// goes to A, B stays queued, 5 is unchanged, and {3} is returned.
		for (Map.Entry<CrcFederate, Set<Integer>> e : given.entrySet()) {
			e.getKey().cb.attributeOwnershipAcquisitionNotification(CrcFederate.toHandle(i.handle), CrcFederate.attributeSet(e.getValue()), new byte[0]);
			all.addAll(e.getValue());
		}
		return all;
	}

	/** @return the attributes the federate publishes at the instance's class or the class it knows it as, or null */
	private Set<Integer> published(CrcFederate federate, Instance i) {
		// The instance's own class is tried first, and the class the federate knows it as only
		// when the federate publishes nothing at the instance's class.
		Set<Integer> set = federate.published.get(i.cls.handle);
		Fom.ClassDef known = i.known.get(federate);
		if (set == null && known != null) {
			set = federate.published.get(known.handle);
		}
		// A non-zero privilege-to-delete attribute counts as published. It is added to a copy so
		// that the federate's own publication set is not changed.
		if (set != null && fed.privilegeToDelete() != 0) {
			set = new TreeSet<Integer>(set);
			set.add(fed.privilegeToDelete());
		}
		return set;
	}

	/** The attributes of the instance have become unowned. */
	void unowned(Instance instance, Set<Integer> attributes) {
		// Removing the attributes from divesting first means that one nobody waits for ends up
		// unowned and no longer being divested; give hands the others to their first waiters.
		divesting(instance).removeAll(attributes);
		give(instance, attributes);
	}

	/** The federate resigns. */
	void forget(CrcFederate federate) {
		// Emptied queues stay in the map; only deleted removes an instance's entries.
		for (Map<Integer, Set<CrcFederate>> byAttribute : acquiring.values()) {
			for (Set<CrcFederate> waiting : byAttribute.values()) {
				waiting.remove(federate);
			}
		}
	}

	/** The instance has been deleted. */
	void deleted(Instance instance) {
		divesting.remove(instance);
		acquiring.remove(instance);
	}

	void unconditionalAttributeOwnershipDivestiture(CrcFederate federate, ObjectInstanceHandle o, AttributeHandleSet attributes)
			throws RTIexception {
		// Ownership is cleared before unowned runs, so attributes with no queued federate end up
		// unowned, while give sets a new owner for the rest.
		Instance i = federate.known(o);
		Set<Integer> set = owned(federate, i, attributes);
		i.owners.keySet().removeAll(set);
		unowned(i, set);
	}

	void negotiatedAttributeOwnershipDivestiture(CrcFederate federate, ObjectInstanceHandle o, AttributeHandleSet attributes, byte[] tag)
			throws RTIexception {
		Instance i = federate.known(o);
		Set<Integer> set = owned(federate, i, attributes);
		// The whole request fails if any attribute is already being negotiated, and nothing is
		// added to the divesting set in that case.
		if (!Collections.disjoint(divesting(i), set)) {
			throw new AttributeAlreadyBeingDivested("Attributes " + set + " of " + i.name + " are being divested already");
		}
		divesting(i).addAll(set);
		// Attributes that already have a queued acquirer go to the divesting owner for
		// confirmation; the rest are offered below to federates that might assume them.
		Set<Integer> wanted = new TreeSet<Integer>();
		for (int a : set) {
			if (!acquirers(i, a).isEmpty()) {
				wanted.add(a);
			}
		}
		if (!wanted.isEmpty()) {
			federate.cb.requestDivestitureConfirmation(o, CrcFederate.attributeSet(wanted));
		}
		// Each other federate that knows the instance is offered the divested attributes it
		// publishes, minus those already wanted. Example: divesting {1, 2, 3} with a waiter on 2,
		// and B publishing {1, 2}, asks the owner to confirm {2} and offers B {1}; nobody is
		// offered 3.
		for (CrcFederate other : i.known.keySet()) {
			Set<Integer> offer = published(other, i);
			if (other != federate && offer != null) {
				offer = new TreeSet<Integer>(offer);
				offer.retainAll(set);
				offer.removeAll(wanted);
				if (!offer.isEmpty()) {
					other.cb.requestAttributeOwnershipAssumption(o, CrcFederate.attributeSet(offer), tag);
				}
			}
		}
	}

	void confirmDivestiture(CrcFederate federate, ObjectInstanceHandle o, AttributeHandleSet attributes, byte[] tag) throws RTIexception {
		Instance i = federate.known(o);
		Set<Integer> set = owned(federate, i, attributes);
		// Every attribute must be under negotiation before any of them is handed over.
		if (!divesting(i).containsAll(set)) {
			throw new AttributeDivestitureWasNotRequested("Attributes " + set + " of " + i.name + " are not being divested");
		}
		// give hands over the attributes that have a waiter and leaves the rest owned and still
		// divesting. The exception comes only when nothing was handed over, so it leaves ownership
		// as it was.
		if (give(i, set).isEmpty()) {
			throw new NoAcquisitionPending("No federate waits to acquire " + set + " of " + i.name);
		}
	}

	void attributeOwnershipAcquisition(CrcFederate federate, ObjectInstanceHandle o, AttributeHandleSet attributes, byte[] tag)
			throws RTIexception {
		acquire(federate, o, attributes, tag, false);
	}

	void attributeOwnershipAcquisitionIfAvailable(CrcFederate federate, ObjectInstanceHandle o, AttributeHandleSet attributes)
			throws RTIexception {
		// The if-available form has no tag, so an empty one is passed.
		acquire(federate, o, attributes, new byte[0], true);
	}

	/**
	 * Acquires the unowned attributes at once; asks the owners of those being divested to confirm
	 * and, unless ifAvailable, the owners of the others to release them. With ifAvailable the
	 * federate is told that the others, and those another federate waits for, are unavailable.
	 */
	private void acquire(CrcFederate federate, ObjectInstanceHandle o, AttributeHandleSet attributes, byte[] tag, boolean ifAvailable)
			throws RTIexception {
		// All checks come before any queue is touched, so a rejected request leaves the federate
		// queued nowhere new.
		Instance i = federate.known(o);
		Set<Integer> set = Federation.attributes(i.cls, attributes);
		Set<Integer> published = published(federate, i);
		if (published == null) {
			throw new ObjectClassNotPublished("The class of " + i.name + " is not published");
		}
		if (!published.containsAll(set)) {
			throw new AttributeNotPublished("Attributes " + set + " of " + i.name + " are not all published");
		}
		if (!i.ownedBy(federate, set).isEmpty()) {
			throw new FederateOwnsAttributes("The federate owns attributes " + i.ownedBy(federate, set) + " of " + i.name);
		}
		for (int a : set) {
			// Only the if-available form rejects a repeated request; the plain form queues the
			// federate again, and it keeps its earlier place.
			if (ifAvailable && acquirers(i, a).contains(federate)) {
				throw new AttributeAlreadyBeingAcquired("Attribute " + a + " of " + i.name + " is being acquired already");
			}
		}
		Set<Integer> free = new TreeSet<Integer>();
		Set<Integer> unavailable = new TreeSet<Integer>();
		Map<CrcFederate, Set<Integer>> release = new HashMap<CrcFederate, Set<Integer>>();
		Map<CrcFederate, Set<Integer>> confirm = new HashMap<CrcFederate, Set<Integer>>();
		// Example: a request for {1, 2, 3}, where 1 is unowned, B owns 2 without divesting it, and
		// C is divesting 3 with nobody waiting, queues the federate on all three, gives it 1, asks
		// B to release 2 and asks C to confirm 3. With ifAvailable, 2 is reported unavailable
		// instead and the federate is not queued on it.
		for (int a : set) {
			CrcFederate owner = i.owners.get(a);
			boolean divested = divesting(i).contains(a);
			Set<CrcFederate> waiting = acquirers(i, a);
			// An unowned attribute is queued like the others, and give then hands it to the head
			// of its queue, which is this federate when nobody was queued before it.
			if (owner == null) {
				free.add(a);
			} else if (ifAvailable && (!divested || !waiting.isEmpty())) {
				// If-available takes only unowned attributes and those being divested with nobody
				// waiting; for the rest it neither queues nor asks the owner.
				unavailable.add(a);
				continue;
			} else if (!divested || waiting.isEmpty()) {
				(divested ? confirm : release).computeIfAbsent(owner, x -> new TreeSet<Integer>()).add(a);
			}
			// The owner is asked to release when it is not divesting, even if others already wait,
			// and to confirm when it is divesting and the queue is empty. A divesting attribute
			// that already has waiters gets no new request; the federate only joins the queue.
			waiting.add(federate);
		}
		// Free attributes are handed over before any owner is asked, so the acquisition
		// notification comes before the confirm and release requests.
		give(i, free);
		for (Map.Entry<CrcFederate, Set<Integer>> e : confirm.entrySet()) {
			e.getKey().cb.requestDivestitureConfirmation(o, CrcFederate.attributeSet(e.getValue()));
		}
		for (Map.Entry<CrcFederate, Set<Integer>> e : release.entrySet()) {
			e.getKey().cb.requestAttributeOwnershipRelease(o, CrcFederate.attributeSet(e.getValue()), tag);
		}
		if (!unavailable.isEmpty()) {
			federate.cb.attributeOwnershipUnavailable(o, CrcFederate.attributeSet(unavailable));
		}
	}

	AttributeHandleSet attributeOwnershipDivestitureIfWanted(CrcFederate federate, ObjectInstanceHandle o, AttributeHandleSet attributes)
			throws RTIexception {
		Instance i = federate.known(o);
		// Hands over only the owned attributes that someone waits for, needs no negotiation in
		// progress, and returns just those; the rest stay with the federate.
		return CrcFederate.attributeSet(give(i, owned(federate, i, attributes)));
	}

	void cancelNegotiatedAttributeOwnershipDivestiture(CrcFederate federate, ObjectInstanceHandle o, AttributeHandleSet attributes)
			throws RTIexception {
		Instance i = federate.known(o);
		Set<Integer> set = owned(federate, i, attributes);
		// Queued acquirers are left in their queues when a negotiation is cancelled.
		if (!divesting(i).containsAll(set)) {
			throw new AttributeDivestitureWasNotRequested("Attributes " + set + " of " + i.name + " are not being divested");
		}
		divesting(i).removeAll(set);
	}

	void cancelAttributeOwnershipAcquisition(CrcFederate federate, ObjectInstanceHandle o, AttributeHandleSet attributes)
			throws RTIexception {
		Instance i = federate.known(o);
		Set<Integer> set = Federation.attributes(i.cls, attributes);
		// Fails if the federate already owns any of the attributes, as when give has handed it
		// one. All checks come before any removal, so a failure leaves every queue as it was.
		if (!i.ownedBy(federate, set).isEmpty()) {
			throw new AttributeAlreadyOwned("The federate owns attributes " + i.ownedBy(federate, set) + " of " + i.name);
		}
		for (int a : set) {
			if (!acquirers(i, a).contains(federate)) {
				throw new AttributeAcquisitionWasNotRequested("Attribute " + a + " of " + i.name + " is not being acquired");
			}
		}
		for (int a : set) {
			acquirers(i, a).remove(federate);
		}
		// One confirmation covers the whole set.
		federate.cb.confirmAttributeOwnershipAcquisitionCancellation(o, CrcFederate.attributeSet(set));
	}

	void queryAttributeOwnership(CrcFederate federate, ObjectInstanceHandle o, AttributeHandle attribute) throws RTIexception {
		CrcFederate owner = owner(federate, o, attribute);
		if (owner != null) {
			federate.cb.informAttributeOwnership(o, attribute, CrcFederate.toHandle(owner.handle));
		} else {
			federate.cb.attributeIsNotOwned(o, attribute);
		}
	}

	boolean isAttributeOwnedByFederate(CrcFederate federate, ObjectInstanceHandle o, AttributeHandle attribute) throws RTIexception {
		// Compares by reference with the owner found, so an unowned attribute gives false.
		return owner(federate, o, attribute) == federate;
	}

	/** @return the owner of the attribute of the instance that the federate knows, or null */
	private static CrcFederate owner(CrcFederate federate, ObjectInstanceHandle o, AttributeHandle attribute) throws RTIexception {
		Instance i = federate.known(o);
		Federation.attributes(i.cls, Collections.singleton(attribute));
		// The attribute handle is mapped to the number used as a key of i.owners.
		return i.owners.get(CrcFederate.toInt(attribute));
	}
}
