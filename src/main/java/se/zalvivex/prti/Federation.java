package se.zalvivex.prti;

import com.objectspace.jgl.Pair;
import com.objectspace.jgl.SList;
import com.objectspace.jgl.Sequence;

import hla.rti1516e.exceptions.AttributeNotDefined;
import hla.rti1516e.exceptions.InteractionClassNotDefined;
import hla.rti1516e.exceptions.ObjectClassNotDefined;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;

import java.io.PrintStream;
import java.util.Collection;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * A federation in the CRC: its name, FOM, joined federates, object instances, time state and the
 * managers of synchronization points, save and restore, ownership and regions.
 */
public class Federation implements NavigableNode {
	/**
	 * The public accessors synchronize on CentralRtiComponent.running. The package methods in this
	 * class take no lock of their own.
	 */
	final String name;
	final String fedText;
	final Fom fom;
	final Map<Integer, CrcFederate> federates = new TreeMap<Integer, CrcFederate>();
	final Map<Integer, Instance> instances = new TreeMap<Integer, Instance>();
	/** Time-stamped messages by serial, for retraction. */
	final Map<Integer, Message> retractable = new TreeMap<Integer, Message>();
	final SyncSaveRestore sync = new SyncSaveRestore(this);
	final OwnershipManager ownership = new OwnershipManager(this);
	final RegionManager regions = new RegionManager(this);
	/** The handle of the privilegeToDelete attribute, 0 when the FED has none. */
	private final int privilegeToDelete;
	/**
	 * The counters are pre-incremented, so every handle, serial and sequence starts at 1 and 0
	 * never names one.
	 */
	private int lastFederate;
	private int lastInstance;
	private int lastSerial;
	private long lastSequence;

	Federation(String name, String fedText, Fom fom) {
		this.name = name;
		this.fedText = fedText;
		this.fom = fom;
		// The first class in handle order that has the attribute, own or inherited, gives its
		// handle. 0 stays when no class has it, since attribute handles start at 1.
		int privilege = 0;
		for (Fom.ClassDef c : fom.objectClasses.values()) {
			Fom.Member m = c.member("privilegeToDelete");
			if (m != null && privilege == 0) {
				privilege = m.handle;
			}
		}
		privilegeToDelete = privilege;
	}

	int nextFederateHandle() {
		return ++lastFederate;
	}

	int nextInstanceHandle() {
		return ++lastInstance;
	}

	int nextSerial() {
		return ++lastSerial;
	}

	long nextSequence() {
		return ++lastSequence;
	}

	/** @return the federate with this handle, or null */
	public CrcFederate federate(Integer id) {
		synchronized (CentralRtiComponent.running) {
			return federates.get(id);
		}
	}

	Fom.ClassDef objectClass(Object handle) throws ObjectClassNotDefined {
		Fom.ClassDef c = fom.objectClasses.get(CrcFederate.toInt(handle));
		if (c == null) {
			throw new ObjectClassNotDefined("Object class " + handle + " is not defined");
		}
		return c;
	}

	Fom.ClassDef interactionClass(Object handle) throws InteractionClassNotDefined {
		Fom.ClassDef c = fom.interactionClasses.get(CrcFederate.toInt(handle));
		if (c == null) {
			throw new InteractionClassNotDefined("Interaction class " + handle + " is not defined");
		}
		return c;
	}

	Instance instance(Object handle) throws ObjectInstanceNotKnown {
		Instance i = instances.get(CrcFederate.toInt(handle));
		if (i == null) {
			throw new ObjectInstanceNotKnown("Object instance " + handle + " is not known");
		}
		return i;
	}

	/** @return the attribute handles, each checked to be an attribute of the class */
	static Set<Integer> attributes(Fom.ClassDef cls, Collection<?> handles) throws AttributeNotDefined {
		Set<Integer> result = CrcFederate.ints(handles);
		for (int a : result) {
			if (cls.member(a) == null) {
				throw new AttributeNotDefined("Attribute " + a + " is not defined in " + cls.qualifiedName());
			}
		}
		return result;
	}

	/** @return the handle of the privilegeToDelete attribute, 0 when the FED has none */
	int privilegeToDelete() {
		return privilegeToDelete;
	}

	/** @return the least guarantee of the regulating federates other than federate */
	double galt(CrcFederate federate) {
		// With no other regulating federate the result stays positive infinity, so nothing holds
		// the federate back.
		double galt = Double.POSITIVE_INFINITY;
		for (CrcFederate other : federates.values()) {
			if (other != federate && other.regulating) {
				galt = Math.min(galt, other.guarantee());
			}
		}
		return galt;
	}

	/** Hands a message to a federate now, or holds it as the time rules say. */
	void deliver(CrcFederate receiver, Message m) {
		// A time-stamped message to a constrained federate waits in its time stamp queue. A
		// receive-ordered one waits in its receive queue only while the federate is constrained,
		// not asynchronous and its request is 0. Anything else goes to its callbacks at once.
		if (m.timeStamped != null && receiver.constrained) {
			receiver.timeStampQueue.add(m);
		} else if (receiver.constrained && !receiver.asynchronous && receiver.request == 0) {
			receiver.receiveQueue.add(m);
		} else {
			m.receiveOrdered.to(receiver.cb);
		}
	}

	/**
	 * After every request: discovers instances to subscribers, sends the relevance advisories and
	 * re-evaluates the time advance grants.
	 */
	void refresh() {
		// Every instance is offered to every federate. Discovery runs before the advisories, and
		// both run before the grants.
		for (Instance i : instances.values()) {
			for (CrcFederate f : federates.values()) {
				f.discover(i);
			}
		}
		for (CrcFederate f : federates.values()) {
			f.advise();
		}
		recalculateGrants();
	}

	/** Re-evaluates the time advance grants until none is left to give. */
	public void recalculateGrants() {
		synchronized (CentralRtiComponent.running) {
			// Passes repeat until a whole pass grants nothing, since a grant can change the
			// guarantee that another federate's grant waits on.
			boolean granted = true;
			while (granted) {
				granted = false;
				for (CrcFederate f : federates.values()) {
					granted |= f.tryGrant();
				}
			}
		}
	}

	/**
	 * Restarts time: every federate goes back to the initial time, pending requests and held
	 * messages are dropped, then the grants are re-evaluated.
	 */
	public void restartTime() {
		synchronized (CentralRtiComponent.running) {
			for (CrcFederate f : federates.values()) {
				f.restartTime();
			}
			// The monitor is re-entrant, so the nested lock in recalculateGrants does not block.
			recalculateGrants();
		}
	}

	/** Prints the synchronization points, one line each, behind indent. */
	public void printSyncPoints(String indent) {
		synchronized (CentralRtiComponent.running) {
			sync.print(System.out, indent);
		}
	}

	void dump(PrintStream out, String indent) {
		out.println(indent + "Federation " + name + ": " + federates.size() + " federates, " + instances.size() + " instances");
		for (CrcFederate f : federates.values()) {
			f.dump(out, indent + "  ");
		}
		for (Instance i : instances.values()) {
			out.println(indent + "  Instance " + i.handle + " " + i.name + " of " + i.cls.qualifiedName() + ", known by "
					+ i.known.size());
		}
		sync.print(out, indent + "  ");
	}

	public NavigableNode child(String key) {
		synchronized (CentralRtiComponent.running) {
			try {
				// A key that is not a number finds no child rather than throwing.
				return federates.get(Integer.valueOf(key));
			} catch (NumberFormatException e) {
				return null;
			}
		}
	}

	public Sequence children() {
		synchronized (CentralRtiComponent.running) {
			Sequence seq = new SList();
			for (CrcFederate f : federates.values()) {
				// Each child is listed as its handle in decimal, paired with the federate's type.
				seq.pushBack(new Pair(Integer.toString(f.handle), f.type));
			}
			return seq;
		}
	}

	public String pathSegment() {
		return name;
	}
}
