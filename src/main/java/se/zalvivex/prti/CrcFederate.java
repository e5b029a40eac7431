/*
 * Keeps one connected LRC's federate state at the CRC and carries out each service that it relays.
 * invoke takes every call under the running CRC's monitor, refuses most calls before a join, lets
 * the federation's sync state check the call, dispatches by name to the method here, and refreshes
 * the federation afterwards. Declarations (published, subscribed, passive, the advisory switches)
 * decide who discovers and reflects what. Updates, interactions and deletes become Messages handed
 * to the federation's deliver, and the time fields decide when tryGrant releases them and grants
 * advances. Callbacks go out through cb.
 */
package se.zalvivex.prti;

import com.objectspace.jgl.Pair;
import com.objectspace.jgl.SList;
import com.objectspace.jgl.Sequence;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.AttributeSetRegionSetPairList;
import hla.rti1516e.DimensionHandle;
import hla.rti1516e.DimensionHandleSet;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.FederateHandleSet;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.LogicalTimeInterval;
import hla.rti1516e.MessageRetractionHandle;
import hla.rti1516e.MessageRetractionReturn;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RangeBounds;
import hla.rti1516e.RegionHandle;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.ResignAction;
import hla.rti1516e.TimeQueryReturn;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.AsynchronousDeliveryAlreadyDisabled;
import hla.rti1516e.exceptions.AsynchronousDeliveryAlreadyEnabled;
import hla.rti1516e.exceptions.AttributeNotOwned;
import hla.rti1516e.exceptions.CouldNotOpenFDD;
import hla.rti1516e.exceptions.DeletePrivilegeNotHeld;
import hla.rti1516e.exceptions.FederateAlreadyExecutionMember;
import hla.rti1516e.exceptions.FederateNotExecutionMember;
import hla.rti1516e.exceptions.FederateOwnsAttributes;
import hla.rti1516e.exceptions.FederatesCurrentlyJoined;
import hla.rti1516e.exceptions.FederationExecutionAlreadyExists;
import hla.rti1516e.exceptions.FederationExecutionDoesNotExist;
import hla.rti1516e.exceptions.InTimeAdvancingState;
import hla.rti1516e.exceptions.InteractionClassNotPublished;
import hla.rti1516e.exceptions.InteractionClassNotSubscribed;
import hla.rti1516e.exceptions.InteractionParameterNotDefined;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidLookahead;
import hla.rti1516e.exceptions.InvalidMessageRetractionHandle;
import hla.rti1516e.exceptions.InvalidTransportationType;
import hla.rti1516e.exceptions.LogicalTimeAlreadyPassed;
import hla.rti1516e.exceptions.ObjectClassNotPublished;
import hla.rti1516e.exceptions.ObjectClassNotSubscribed;
import hla.rti1516e.exceptions.ObjectInstanceNameInUse;
import hla.rti1516e.exceptions.ObjectInstanceNotKnown;
import hla.rti1516e.exceptions.RTIexception;
import hla.rti1516e.exceptions.RequestForTimeConstrainedPending;
import hla.rti1516e.exceptions.RequestForTimeRegulationPending;
import hla.rti1516e.exceptions.TimeConstrainedAlreadyEnabled;
import hla.rti1516e.exceptions.TimeConstrainedIsNotEnabled;
import hla.rti1516e.exceptions.TimeRegulationAlreadyEnabled;
import hla.rti1516e.exceptions.TimeRegulationIsNotEnabled;
import hla.rti1516e.time.HLAfloat64Interval;
import hla.rti1516e.time.HLAfloat64Time;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.Set;
import java.util.TreeSet;

import se.zalvivex.prti1516e.AttributeHandleSetImpl;
import se.zalvivex.prti1516e.AttributeHandleValueMapImpl;
import se.zalvivex.prti1516e.Connection;
import se.zalvivex.prti1516e.HLAfloat64IntervalImpl;
import se.zalvivex.prti1516e.HLAfloat64TimeImpl;
import se.zalvivex.prti1516e.Handle;
import se.zalvivex.prti1516e.ParameterHandleValueMapImpl;
import se.zalvivex.prti1516e.SupplementalInfoImpl;

/**
 * One LRC connection at the CRC: the federate's side of every service. The 1516e calls that the
 * LRC relays land on the methods of the same name and parameter types, one at a time under the
 * CRC's lock; the federate's state (federation, handle, publications, subscriptions, advisory
 * switches, time) lives here, and cb makes the callbacks to its LRC, one-way.
 */
public class CrcFederate implements Connection.Handler, NavigableNode {
	/**
	 * Only these three services may run before the federate has joined; invoke refuses any other
	 * with FederateNotExecutionMember while fed is null.
	 */
	private static final Set<String> WITHOUT_FEDERATION = new HashSet<String>(
			Arrays.asList("createFederationExecution", "destroyFederationExecution", "joinFederationExecution"));
	/**
	 * Kinds of pending time advance stored in request, where 0 means none. Their order matters:
	 * tryGrant treats request >= NMR as next-message kinds after handling FQR first, and guarantee
	 * tests them in pairs.
	 */
	static final int TAR = 1, TARA = 2, NMR = 3, NMRA = 4, FQR = 5;

	/** The connection to the federate's LRC. */
	public final Connection connection;
	/** The federate's 1516e FederateAmbassador; each call is sent one-way to its LRC. */
	final FederateAmbassador cb;

	/**
	 * The federation this federate has joined. It is null before the join and after a resign; the
	 * service methods dereference it and rely on invoke having checked it.
	 */
	Federation fed;
	/**
	 * Handle from the federation's nextFederateHandle; resign does not reset it, so later log
	 * lines still show the last value.
	 */
	int handle;
	String type;

	/**
	 * Published object classes by class handle, each mapped to its published attribute handles; a
	 * class is present only with a non-empty set.
	 */
	final Map<Integer, Set<Integer>> published = new HashMap<Integer, Set<Integer>>();
	final Set<Integer> publishedInteractions = new HashSet<Integer>();
	/**
	 * Subscribed object classes by class handle, mapped to attribute handles; as with published,
	 * an empty set removes the entry.
	 */
	final Map<Integer, Set<Integer>> subscribed = new HashMap<Integer, Set<Integer>>();
	/**
	 * Object classes whose latest subscription was passive; activelySubscribed and advise leave
	 * them out of the relevance count.
	 */
	final Set<Integer> passive = new HashSet<Integer>();
	/** Subscribed interaction classes, true when actively. */
	final Map<Integer, Boolean> subscribedInteractions = new HashMap<Integer, Boolean>();
	/**
	 * Per-class overrides of transport and order for interactions this federate sends, set by the
	 * change requests; interaction falls back to the FOM class values for absent keys.
	 */
	final Map<Integer, Integer> interactionTransport = new HashMap<Integer, Integer>();
	final Map<Integer, Integer> interactionOrder = new HashMap<Integer, Integer>();
	/**
	 * Classes for which the latest advisory sent was start registration or turn interactions on,
	 * so that advise sends only when the state changes.
	 */
	final Set<Integer> registrationOn = new HashSet<Integer>();
	final Set<Integer> interactionsOn = new HashSet<Integer>();
	/**
	 * Advisory switches; class and interaction relevance start on through the instance initializer
	 * below.
	 */
	boolean classRelevance;
	boolean attributeRelevance;
	boolean attributeScope;
	boolean interactionRelevance;

	/**
	 * The federate's logical time as an HLAfloat64 value; it starts at 0 and restartTime resets
	 * it.
	 */
	double time;
	double lookahead;
	boolean regulating;
	boolean constrained;
	/**
	 * For a constrained federate, whether receive-ordered messages may be delivered outside a time
	 * advance; see flushReceiveQueue.
	 */
	boolean asynchronous;
	/** Time regulation or constraint asked for and not yet enabled; regulation at regulationTime or later. */
	boolean regulationPending, constrainedPending;
	/**
	 * Earliest time at which regulation may be enabled: the federate's time for the 1516e call,
	 * the given time for the 1.3 form.
	 */
	double regulationTime;
	/** The least time plus lookahead may be while a reduced lookahead takes effect. */
	double lookaheadFloor = Double.NEGATIVE_INFINITY;
	/** The pending time advance request (TAR ... FQR), 0 when none. */
	int request;
	/**
	 * Target time of the pending request; it is meaningful only while request is not 0.
	 */
	double requestTime;
	/**
	 * Time-stamped messages held until a grant. deliverTimeStamped stops at the first head beyond
	 * its bound, so Message's ordering must put the least time at the head.
	 */
	final PriorityQueue<Message> timeStampQueue = new PriorityQueue<Message>();
	/**
	 * Receive-ordered messages held while the federate may not receive them; flushReceiveQueue
	 * releases them in arrival order.
	 */
	final List<Message> receiveQueue = new ArrayList<Message>();

	CrcFederate(Connection connection) {
		this.connection = connection;
		// Object methods are answered locally (identity equality, this federate's hash, a fixed
		// string). Every other call is sent one-way by method name and parameter types and returns
		// null, so no callback result or exception comes back to the CRC.
		cb = (FederateAmbassador) Proxy.newProxyInstance(FederateAmbassador.class.getClassLoader(),
				new Class<?>[] { FederateAmbassador.class }, (proxy, m, args) -> {
					if (m.getDeclaringClass() == Object.class) {
						return m.getName().equals("equals") ? proxy == args[0] : m.getName().equals("hashCode") ? hashCode() : "callbacks";
					}
					connection.oneWay(m.getName(), m.getParameterTypes(), args);
					return null;
				});
		// Added to the CRC's connections under its monitor before reading starts, so a VERSION
		// broadcast can reach it and closed can remove it.
		synchronized (CentralRtiComponent.running) {
			CentralRtiComponent.running.connections.add(this);
		}
		// Requests from the LRC then arrive at invoke, and a dropped connection ends in closed.
		connection.start(this, "CRC " + connection.getRemoteAddress());
	}

	// ------------------------------------------------------------------ the connection

	public Object invoke(String method, Class<?>[] types, Object[] args) throws Throwable {
		// One lock covers the whole CRC, so each service runs to its end before another federate's
		// call starts, and the state it reads cannot change in between.
		synchronized (CentralRtiComponent.running) {
			RTI.log((fed == null ? "-" : fed.name) + " " + handle + " " + method + " " + Arrays.deepToString(args));
			// fed as it was on entry; a join or a resign changes fed during the call.
			Federation before = fed;
			if (before == null && !WITHOUT_FEDERATION.contains(method)) {
				throw new FederateNotExecutionMember("Not joined to a federation");
			}
			if (before != null) {
				// The federation's sync state gets to check the call before it runs; a federate
				// that has not joined skips this check.
				before.sync.check(this, method);
			}
			try {
				// Dispatches reflectively to the method of this class with the same name and
				// parameter types.
				return Connection.invoke(CrcFederate.class, this, method, types, args);
			} finally {
				// After a resign fed is null, so the federation that was left gets refreshed;
				// after a join, the new one does. This also runs when the call throws.
				Federation after = fed != null ? fed : before;
				if (after != null) {
					after.refresh();
				}
			}
		}
	}

	public void message(Object message) {
	}

	/**
	 * A dropped connection removes the federate from the CRC and resigns it with code 3, which
	 * deletes the objects it may delete and divests the rest; CentralRtiComponent.resign does
	 * nothing when the federate never joined.
	 */
	public void closed() {
		synchronized (CentralRtiComponent.running) {
			CentralRtiComponent.running.connections.remove(this);
			CentralRtiComponent.running.resign(3, this);
		}
	}

	static int toInt(Object handle) {
		return Handle.value(handle);
	}

	/**
	 * A sorted set of the handles' int values; duplicate handles collapse into one entry.
	 */
	static Set<Integer> ints(Collection<?> handles) {
		Set<Integer> result = new TreeSet<Integer>();
		for (Object h : handles) {
			result.add(toInt(h));
		}
		return result;
	}

	static Handle toHandle(int value) {
		return new Handle(value);
	}

	/**
	 * Builds a 1516e attribute handle set from int handles, for the callbacks.
	 */
	static AttributeHandleSet attributeSet(Collection<Integer> handles) {
		AttributeHandleSet set = new AttributeHandleSetImpl();
		for (int a : handles) {
			set.add(toHandle(a));
		}
		return set;
	}

	/**
	 * Only HLAfloat64 times are handled; any other LogicalTime type fails on the cast.
	 */
	static double value(LogicalTime t) {
		return ((HLAfloat64Time) t).getValue();
	}

	static double value(LogicalTimeInterval t) {
		return ((HLAfloat64Interval) t).getValue();
	}

	static HLAfloat64Time time(double t) {
		return new HLAfloat64TimeImpl(t);
	}

	// ------------------------------------------------------------------ federation management

	public void createFederationExecution(String name, URL fdd) throws RTIexception {
		// The check and the put below run under invoke's lock, so no other create can come in
		// between them.
		if (CentralRtiComponent.running.federations.containsKey(name)) {
			throw new FederationExecutionAlreadyExists("Federation " + name + " already exists");
		}
		String text;
		// The whole FDD is read as UTF-8 and kept as text next to the parsed FOM, so getFedText
		// can return it later; a read failure becomes CouldNotOpenFDD.
		try (InputStream in = fdd.openStream()) {
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new CouldNotOpenFDD("Cannot open " + fdd + ": " + e);
		}
		CentralRtiComponent.running.federations.put(name, new Federation(name, text, Fom.parse(text)));
		CentralRtiComponent.changed();
	}

	public void destroyFederationExecution(String name) throws RTIexception {
		Federation f = CentralRtiComponent.running.federations.get(name);
		if (f == null) {
			throw new FederationExecutionDoesNotExist("Federation " + name + " does not exist");
		}
		// Destroy is refused while any federate is still joined; the example federates rely on
		// this exception to leave the destroy to the last one.
		if (!f.federates.isEmpty()) {
			throw new FederatesCurrentlyJoined("Federates are joined to " + name);
		}
		CentralRtiComponent.running.federations.remove(name);
		CentralRtiComponent.changed();
	}

	public FederateHandle joinFederationExecution(String federateType, String federation) throws RTIexception {
		if (fed != null) {
			throw new FederateAlreadyExecutionMember("Already joined to " + fed.name);
		}
		Federation f = CentralRtiComponent.running.federations.get(federation);
		if (f == null) {
			throw new FederationExecutionDoesNotExist("Federation " + federation + " does not exist");
		}
		// Checked against the target federation here, since invoke checks only a federation
		// already joined.
		f.sync.check(this, "joinFederationExecution");
		fed = f;
		// The handle comes from the federation and is the key under which the federate is stored.
		handle = f.nextFederateHandle();
		type = federateType;
		f.federates.put(handle, this);
		CentralRtiComponent.changed();
		return toHandle(handle);
	}

	public void resignFederationExecution(ResignAction action) throws RTIexception {
		resign(action);
	}

	/** Resigns the federate from its federation with the resign action. */
	void resign(ResignAction action) throws FederateOwnsAttributes {
		// delete and divest follow from the action. For example, DELETE_OBJECTS_THEN_DIVEST sets
		// both, while NO_ACTION sets neither, so the resign fails if the federate owns any
		// attribute.
		boolean delete = action == ResignAction.DELETE_OBJECTS || action == ResignAction.DELETE_OBJECTS_THEN_DIVEST
				|| action == ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST;
		boolean divest = action == ResignAction.UNCONDITIONALLY_DIVEST_ATTRIBUTES || action == ResignAction.DELETE_OBJECTS_THEN_DIVEST
				|| action == ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST;
		// privilegeToDelete is an attribute handle, or 0 when the FOM has none; with 0 no instance
		// is deleted here.
		int privilege = fed.privilegeToDelete();
		List<Instance> deletable = new ArrayList<Instance>();
		for (Instance i : fed.instances.values()) {
			// An instance is deleted only when this federate owns its privilege to delete. Owning
			// any other attribute is an error unless divesting. The check covers every instance
			// before anything changes, so a refused resign leaves all state as it was.
			boolean deleted = delete && privilege != 0 && i.owners.get(privilege) == this;
			if (deleted) {
				deletable.add(i);
			} else if (!divest && i.owners.containsValue(this)) {
				throw new FederateOwnsAttributes("The federate owns attributes of " + i.name);
			}
		}
		for (Instance i : deletable) {
			// Removed with an empty tag and no time, so the removals go out receive-ordered.
			remove(i, new byte[0], null, 0);
		}
		for (Instance i : fed.instances.values()) {
			// Each remaining instance loses this federate as owner of every attribute it still
			// holds, reports them to the ownership state as unowned, and stops being known to it.
			Set<Integer> owned = i.ownedBy(this, new HashSet<Integer>(i.owners.keySet()));
			i.owners.keySet().removeAll(owned);
			fed.ownership.unowned(i, owned);
			i.known.remove(this);
		}
		// The ownership, region and sync states drop this federate before it leaves the
		// federation's map.
		fed.ownership.forget(this);
		fed.regions.forget(this);
		fed.sync.forget(this);
		Federation left = fed;
		left.federates.remove(handle);
		// From here the federate is unjoined: fed is null and its declarations and time state are
		// cleared, so a later join starts fresh; the advisory switches and handle keep their
		// values.
		fed = null;
		published.clear();
		publishedInteractions.clear();
		subscribed.clear();
		passive.clear();
		subscribedInteractions.clear();
		interactionTransport.clear();
		interactionOrder.clear();
		registrationOn.clear();
		interactionsOn.clear();
		restartTime();
		lookahead = 0;
		regulating = constrained = asynchronous = false;
		// fed is already null, so the federation that was left is refreshed through left; invoke
		// refreshes it once more through before.
		left.refresh();
		CentralRtiComponent.changed();
	}

	/** The advisory switches as a federate joins: class and interaction relevance on. */
	{
		// Runs for each new CrcFederate; attribute relevance and attribute scope stay off until
		// enabled.
		classRelevance = interactionRelevance = true;
	}

	// ------------------------------------------------------------------ synchronization, save and restore

	public void registerFederationSynchronizationPoint(String label, byte[] tag) throws RTIexception {
		// null stands for the form of the call without a federate set.
		fed.sync.registerFederationSynchronizationPoint(this, label, tag, null);
	}

	public void registerFederationSynchronizationPoint(String label, byte[] tag, FederateHandleSet set) throws RTIexception {
		fed.sync.registerFederationSynchronizationPoint(this, label, tag, set);
	}

	public void synchronizationPointAchieved(String label) throws RTIexception {
		fed.sync.synchronizationPointAchieved(this, label);
	}

	public void requestFederationSave(String label) throws RTIexception {
		fed.sync.requestFederationSave(this, label, null);
	}

	/**
	 * The save methods with and without a time share one sync call; null means no time was given.
	 */
	public void requestFederationSave(String label, LogicalTime t) throws RTIexception {
		fed.sync.requestFederationSave(this, label, t);
	}

	public void federateSaveBegun() throws RTIexception {
		fed.sync.federateSaveBegun(this);
	}

	public void federateSaveComplete() throws RTIexception {
		// Save complete and save not complete share one sync method, told apart by the flag;
		// restore works the same way below.
		fed.sync.federateSaveComplete(this, true);
	}

	public void federateSaveNotComplete() throws RTIexception {
		fed.sync.federateSaveComplete(this, false);
	}

	public void requestFederationRestore(String label) throws RTIexception {
		fed.sync.requestFederationRestore(this, label);
	}

	public void federateRestoreComplete() throws RTIexception {
		fed.sync.federateRestoreComplete(this, true);
	}

	public void federateRestoreNotComplete() throws RTIexception {
		fed.sync.federateRestoreComplete(this, false);
	}

	/** @return the FED text of the federation */
	public String getFedText() {
		return fed.fedText;
	}

	// ------------------------------------------------------------------ declaration management

	public void publishObjectClassAttributes(ObjectClassHandle c, AttributeHandleSet attributes) throws RTIexception {
		// Replaces the class's published attributes. An empty set unpublishes without error,
		// whereas unpublishObjectClass throws when nothing was published.
		Fom.ClassDef cls = fed.objectClass(c);
		Set<Integer> set = Federation.attributes(cls, attributes);
		if (set.isEmpty()) {
			published.remove(cls.handle);
		} else {
			published.put(cls.handle, set);
		}
	}

	public void unpublishObjectClass(ObjectClassHandle c) throws RTIexception {
		Fom.ClassDef cls = fed.objectClass(c);
		if (published.remove(cls.handle) == null) {
			throw new ObjectClassNotPublished("Object class " + cls.qualifiedName() + " is not published");
		}
	}

	public void publishInteractionClass(InteractionClassHandle c) throws RTIexception {
		// Publishing twice is harmless, as the set ignores duplicates.
		publishedInteractions.add(fed.interactionClass(c).handle);
	}

	public void unpublishInteractionClass(InteractionClassHandle c) throws RTIexception {
		Fom.ClassDef cls = fed.interactionClass(c);
		if (!publishedInteractions.remove(cls.handle)) {
			throw new InteractionClassNotPublished("Interaction class " + cls.qualifiedName() + " is not published");
		}
	}

	public void subscribeObjectClassAttributes(ObjectClassHandle c, AttributeHandleSet attributes) throws RTIexception {
		subscribe(fed.objectClass(c), attributes, false);
	}

	public void subscribeObjectClassAttributesPassively(ObjectClassHandle c, AttributeHandleSet attributes) throws RTIexception {
		subscribe(fed.objectClass(c), attributes, true);
	}

	/**
	 * A new subscription replaces the class's attribute set rather than adding to it, and the
	 * passive flag follows the latest call.
	 */
	void subscribe(Fom.ClassDef cls, AttributeHandleSet attributes, boolean passively) throws RTIexception {
		Set<Integer> set = Federation.attributes(cls, attributes);
		if (set.isEmpty()) {
			subscribed.remove(cls.handle);
		} else {
			subscribed.put(cls.handle, set);
		}
		if (passively) {
			passive.add(cls.handle);
		} else {
			passive.remove(cls.handle);
		}
	}

	public void unsubscribeObjectClass(ObjectClassHandle c) throws RTIexception {
		Fom.ClassDef cls = fed.objectClass(c);
		if (subscribed.remove(cls.handle) == null) {
			throw new ObjectClassNotSubscribed("Object class " + cls.qualifiedName() + " is not subscribed");
		}
		passive.remove(cls.handle);
	}

	public void subscribeInteractionClass(InteractionClassHandle c) throws RTIexception {
		// The value records active (true) or passive (false); activelySubscribed counts only true.
		subscribedInteractions.put(fed.interactionClass(c).handle, true);
	}

	public void subscribeInteractionClassPassively(InteractionClassHandle c) throws RTIexception {
		subscribedInteractions.put(fed.interactionClass(c).handle, false);
	}

	public void unsubscribeInteractionClass(InteractionClassHandle c) throws RTIexception {
		Fom.ClassDef cls = fed.interactionClass(c);
		if (subscribedInteractions.remove(cls.handle) == null) {
			throw new InteractionClassNotSubscribed("Interaction class " + cls.qualifiedName() + " is not subscribed");
		}
	}

	/** @return the most specific class of cls and its superclasses that this federate subscribes to, or null */
	Fom.ClassDef subscribedClass(Fom.ClassDef cls, Map<Integer, ?> subscriptions) {
		// Walks parent links from cls upward. For example, with a Car class under Vehicle and only
		// Vehicle subscribed, an instance of Car yields Vehicle.
		for (Fom.ClassDef c = cls; c != null; c = c.parent) {
			if (subscriptions.containsKey(c.handle)) {
				return c;
			}
		}
		return null;
	}

	/** Discovers the instance to this federate when it subscribes to its class or a superclass. */
	void discover(Instance i) {
		// A federate discovers each instance once; known records the class it discovered the
		// instance as.
		if (i.known.containsKey(this)) {
			return;
		}
		Fom.ClassDef c = subscribedClass(i.cls, subscribed);
		// Regions can withhold discovery even when the class subscription matches.
		if (c != null && fed.regions.discovers(this, i, c)) {
			i.known.put(this, c);
			cb.discoverObjectInstance(toHandle(i.handle), toHandle(c.handle), i.name);
			// With attribute scope on, every subscribed attribute of the discovered class is
			// reported in scope at once.
			if (attributeScope) {
				cb.attributesInScope(toHandle(i.handle), attributeSet(subscribed.get(c.handle)));
			}
		}
	}

	/** @return true when another federate subscribes actively to cls or a superclass */
	private boolean activelySubscribed(Fom.ClassDef cls, boolean interaction) {
		// Checks every other federate and each class from cls upward; an object class subscription
		// counts only when the class is not in that federate's passive set.
		for (CrcFederate other : fed.federates.values()) {
			if (other != this) {
				for (Fom.ClassDef c = cls; c != null; c = c.parent) {
					if (interaction ? Boolean.TRUE.equals(other.subscribedInteractions.get(c.handle))
							: other.subscribed.containsKey(c.handle) && !other.passive.contains(c.handle)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/** Sends the relevance advisories whose state has changed, where the switches are on. */
	void advise() {
		// Forgets advisory state for classes that are no longer published, so publishing again
		// later sends a fresh start.
		registrationOn.retainAll(published.keySet());
		interactionsOn.retainAll(publishedInteractions);
		for (int c : published.keySet()) {
			boolean relevant = activelySubscribed(fed.fom.objectClasses.get(c), false);
			// add and remove report whether the set changed, so each advisory goes out only on a
			// change. With the switch off, the state is left as it was and nothing is sent.
			if (classRelevance && relevant && registrationOn.add(c)) {
				cb.startRegistrationForObjectClass(toHandle(c));
			} else if (classRelevance && !relevant && registrationOn.remove(c)) {
				cb.stopRegistrationForObjectClass(toHandle(c));
			}
		}
		for (int c : publishedInteractions) {
			boolean relevant = activelySubscribed(fed.fom.interactionClasses.get(c), true);
			if (interactionRelevance && relevant && interactionsOn.add(c)) {
				cb.turnInteractionsOn(toHandle(c));
			} else if (interactionRelevance && !relevant && interactionsOn.remove(c)) {
				cb.turnInteractionsOff(toHandle(c));
			}
		}
		// Attribute relevance is tracked per instance attribute, and only for attributes this
		// federate owns.
		if (!attributeRelevance) {
			return;
		}
		for (Instance i : fed.instances.values()) {
			Set<Integer> on = new TreeSet<Integer>();
			Set<Integer> off = new TreeSet<Integer>();
			for (Map.Entry<Integer, CrcFederate> owner : i.owners.entrySet()) {
				int a = owner.getKey();
				// Skips attributes owned by others and the privilege-to-delete attribute.
				if (owner.getValue() != this || a == fed.privilegeToDelete()) {
					continue;
				}
				boolean relevant = false;
				for (Map.Entry<CrcFederate, Fom.ClassDef> k : i.known.entrySet()) {
					Set<Integer> sub = k.getKey().subscribed.get(k.getValue().handle);
					// Relevant when some other federate that knows the instance actively
					// subscribes to the attribute at the class it discovered the instance as.
					relevant |= k.getKey() != this && sub != null && sub.contains(a) && !k.getKey().passive.contains(k.getValue().handle);
				}
				// updatesOn lives on the instance; only the attribute's owner gets here for that
				// attribute, so only it changes the entry.
				if (relevant && i.updatesOn.add(a)) {
					on.add(a);
				} else if (!relevant && i.updatesOn.remove(a)) {
					off.add(a);
				}
			}
			if (!on.isEmpty()) {
				cb.turnUpdatesOnForObjectInstance(toHandle(i.handle), attributeSet(on));
			}
			if (!off.isEmpty()) {
				cb.turnUpdatesOffForObjectInstance(toHandle(i.handle), attributeSet(off));
			}
		}
	}

	// ------------------------------------------------------------------ object management

	public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle c) throws RTIexception {
		return register(fed.objectClass(c), null);
	}

	public ObjectInstanceHandle registerObjectInstance(ObjectClassHandle c, String name) throws RTIexception {
		return register(fed.objectClass(c), name);
	}

	/**
	 * The registrant becomes owner of every attribute it publishes for the class, plus the
	 * privilege to delete when the FOM has one, and knows the instance as that class without any
	 * discovery.
	 */
	Handle register(Fom.ClassDef cls, String name) throws RTIexception {
		Set<Integer> attributes = published.get(cls.handle);
		if (attributes == null) {
			throw new ObjectClassNotPublished("Object class " + cls.qualifiedName() + " is not published");
		}
		// A null name never matches, because named compares each instance's name with it.
		if (named(name)) {
			throw new ObjectInstanceNameInUse("Object instance name " + name + " is in use");
		}
		int number = fed.nextInstanceHandle();
		// Default names are HLAobject plus the instance number; a number whose default name is
		// already in use, for example as an explicit name, is skipped.
		while (name == null && named("HLAobject" + number)) {
			number = fed.nextInstanceHandle();
		}
		Instance i = new Instance(number, name != null ? name : "HLAobject" + number, cls);
		for (int a : attributes) {
			i.owners.put(a, this);
		}
		if (fed.privilegeToDelete() != 0) {
			i.owners.put(fed.privilegeToDelete(), this);
		}
		i.known.put(this, cls);
		// Other federates are not told of the instance here.
		fed.instances.put(number, i);
		return toHandle(number);
	}

	/** @return whether an instance of the federation has the name */
	private boolean named(String name) {
		return fed.instances.values().stream().anyMatch(i -> i.name.equals(name));
	}

	/** @return the instance, which this federate must know */
	Instance known(Object o) throws ObjectInstanceNotKnown {
		Instance i = fed.instance(o);
		// The instance must exist in the federation and be known to this federate, either
		// registered or discovered by it.
		if (!i.known.containsKey(this)) {
			throw new ObjectInstanceNotKnown("Object instance " + o + " is not known to this federate");
		}
		return i;
	}

	/** Checks that this federate owns the attributes of the instance. */
	void checkOwned(Instance i, Set<Integer> attributes) throws AttributeNotOwned {
		// All the attributes must be owned by this federate, otherwise the call fails before
		// anything is changed.
		for (int a : attributes) {
			if (i.owners.get(a) != this) {
				throw new AttributeNotOwned("Attribute " + a + " of " + i.name + " is not owned");
			}
		}
	}

	/** @return a new serial number for a time-stamped send, kept for its retraction, or 0 */
	private int serial(boolean stamped, LogicalTime t) {
		// Only stamped sends get a serial. The Message kept in retractable holds just the sender,
		// time and serial, and collects the federates it reaches so that retract can ask them.
		if (!stamped) {
			return 0;
		}
		int serial = fed.nextSerial();
		fed.retractable.put(serial, new Message(this, null, null, value(t), serial, 0));
		return serial;
	}

	/** @return whether a send with this time and order type is time-stamp ordered; checks its time */
	private boolean timeStamped(LogicalTime t, int order) throws InvalidLogicalTime {
		// A send is time-stamped only when it has a time, comes from a regulating federate, and
		// has TSO order; otherwise it goes receive-ordered even when a time is given.
		if (t == null || !regulating || order != Fom.TIMESTAMP) {
			return false;
		}
		// For example, with time 10, lookahead 2 and no request, guarantee is 12, so a send at 11
		// throws and a send at 12 passes.
		if (value(t) < guarantee()) {
			throw new InvalidLogicalTime("Time " + value(t) + " is below the federate's time plus lookahead " + guarantee());
		}
		return true;
	}

	public void updateAttributeValues(ObjectInstanceHandle o, AttributeHandleValueMap values, byte[] tag) throws RTIexception {
		update(o, values, tag, null);
	}

	public MessageRetractionReturn updateAttributeValues(ObjectInstanceHandle o, AttributeHandleValueMap values, byte[] tag,
			LogicalTime t) throws RTIexception {
		return update(o, values, tag, t);
	}

	MessageRetractionReturn update(ObjectInstanceHandle o, AttributeHandleValueMap values, byte[] tag, LogicalTime t)
			throws RTIexception {
		Instance i = known(o);
		Set<Integer> attributes = Federation.attributes(i.cls, values.keySet());
		checkOwned(i, attributes);
		boolean stamped = false;
		// The whole update counts as stamped when any of its attributes has TSO order.
		for (int a : attributes) {
			stamped |= timeStamped(t, i.order(a));
		}
		int serial = serial(stamped, t);
		// Every federate that knows the instance and subscribes to the class it knows it as
		// receives the update, except the sender.
		for (Map.Entry<CrcFederate, Fom.ClassDef> k : new ArrayList<Map.Entry<CrcFederate, Fom.ClassDef>>(i.known.entrySet())) {
			CrcFederate receiver = k.getKey();
			Set<Integer> sub = receiver.subscribed.get(k.getValue().handle);
			if (receiver == this || sub == null) {
				continue;
			}
			// Attributes are grouped by transport, order and region information, with one callback
			// per group. For example, two reliable TSO attributes and one best-effort attribute
			// give two reflects.
			Map<List<Integer>, AttributeHandleValueMap> groups = new HashMap<List<Integer>, AttributeHandleValueMap>();
			for (int a : attributes) {
				if (sub.contains(a) && fed.regions.reaches(i, a, receiver)) {
					groups.computeIfAbsent(Arrays.asList(i.transport(a), i.order(a), fed.regions.through(i, a, receiver)),
							x -> new AttributeHandleValueMapImpl(attributes.size())).put(toHandle(a), values.get(toHandle(a)));
				}
			}
			for (Map.Entry<List<Integer>, AttributeHandleValueMap> g : groups.entrySet()) {
				Handle transport = toHandle(g.getKey().get(0));
				// Within a stamped update only the TSO groups get a time-stamped form; the other
				// groups pass null and go receive-ordered.
				boolean ordered = g.getKey().get(1) == Fom.TIMESTAMP;
				OrderType sent = ordered ? OrderType.TIMESTAMP : OrderType.RECEIVE;
				AttributeHandleValueMap map = g.getValue();
				SupplementalInfoImpl info = new SupplementalInfoImpl(g.getKey().get(2));
				send(receiver, fa -> fa.reflectAttributeValues(toHandle(i.handle), map, tag, sent, transport, info),
						stamped && ordered ? fa -> fa.reflectAttributeValues(toHandle(i.handle), map, tag, sent, transport,
								time(value(t)), OrderType.TIMESTAMP, toHandle(serial), info) : null, t, serial);
			}
		}
		return new MessageRetractionReturn(stamped, stamped ? toHandle(serial) : null);
	}

	/** Sends a message to the receiver, as the time rules say. */
	void send(CrcFederate receiver, Message.Callback receiveOrdered, Message.Callback timeStamped, LogicalTime t, int serial) {
		// Receive-ordered sends carry time 0, and nextSequence numbers every message; the
		// federation's deliver takes it from here for the receiver.
		fed.deliver(receiver, new Message(this, receiveOrdered, timeStamped, t == null ? 0 : value(t), serial, fed.nextSequence()));
	}

	public void sendInteraction(InteractionClassHandle c, ParameterHandleValueMap values, byte[] tag) throws RTIexception {
		interaction(c, values, tag, null, null);
	}

	public MessageRetractionReturn sendInteraction(InteractionClassHandle c, ParameterHandleValueMap values, byte[] tag,
			LogicalTime t) throws RTIexception {
		return interaction(c, values, tag, t, null);
	}

	/** Sends an interaction; regions, when not null, are the regions it is sent with. */
	MessageRetractionReturn interaction(InteractionClassHandle c, ParameterHandleValueMap values, byte[] tag, LogicalTime t,
			RegionHandleSet regions) throws RTIexception {
		Fom.ClassDef cls = fed.interactionClass(c);
		// The interaction class must be published and every parameter must be defined in it before
		// anything is sent.
		if (!publishedInteractions.contains(cls.handle)) {
			throw new InteractionClassNotPublished("Interaction class " + cls.qualifiedName() + " is not published");
		}
		for (int parameter : ints(values.keySet())) {
			if (cls.member(parameter) == null) {
				throw new InteractionParameterNotDefined("Parameter " + parameter + " is not defined in " + cls.qualifiedName());
			}
		}
		// Transport and order come from this federate's overrides, or else from the FOM class.
		Handle transport = toHandle(interactionTransport.getOrDefault(cls.handle, cls.transport));
		int order = interactionOrder.getOrDefault(cls.handle, cls.order);
		OrderType sent = order == Fom.TIMESTAMP ? OrderType.TIMESTAMP : OrderType.RECEIVE;
		boolean stamped = timeStamped(t, order);
		int serial = serial(stamped, t);
		for (CrcFederate receiver : new ArrayList<CrcFederate>(fed.federates.values())) {
			// Each receiver gets the interaction as the most specific class it subscribes to, with
			// only the parameters that class defines. For example, a subclass interaction received
			// as its superclass loses the subclass parameters.
			Fom.ClassDef s = receiver.subscribedClass(cls, receiver.subscribedInteractions);
			// regions is null for sends without regions; reaches decides by region for each
			// receiver.
			if (receiver == this || s == null || !fed.regions.reaches(this, cls, regions, receiver)) {
				continue;
			}
			ParameterHandleValueMap map = new ParameterHandleValueMapImpl(values.size());
			for (Map.Entry<?, byte[]> v : values.entrySet()) {
				if (s.member(toInt(v.getKey())) != null) {
					map.put(toHandle(toInt(v.getKey())), v.getValue());
				}
			}
			SupplementalInfoImpl info = new SupplementalInfoImpl(fed.regions.through(cls, regions, receiver));
			send(receiver, fa -> fa.receiveInteraction(toHandle(s.handle), map, tag, sent, transport, info),
					stamped ? fa -> fa.receiveInteraction(toHandle(s.handle), map, tag, sent, transport, time(value(t)),
							OrderType.TIMESTAMP, toHandle(serial), info) : null, t, serial);
		}
		return new MessageRetractionReturn(stamped, stamped ? toHandle(serial) : null);
	}

	public void deleteObjectInstance(ObjectInstanceHandle o, byte[] tag) throws RTIexception {
		delete(o, tag, null);
	}

	public MessageRetractionReturn deleteObjectInstance(ObjectInstanceHandle o, byte[] tag, LogicalTime t) throws RTIexception {
		return delete(o, tag, t);
	}

	MessageRetractionReturn delete(ObjectInstanceHandle o, byte[] tag, LogicalTime t) throws RTIexception {
		Instance i = known(o);
		// Without a privilege-to-delete attribute in the FOM, anyone who knows the instance may
		// delete it.
		int privilege = fed.privilegeToDelete();
		if (privilege != 0 && i.owners.get(privilege) != this) {
			throw new DeletePrivilegeNotHeld("The federate does not hold the privilege to delete " + i.name);
		}
		// Without a privilege attribute the delete is taken as TSO for the stamping test.
		boolean stamped = timeStamped(t, privilege != 0 ? i.order(privilege) : Fom.TIMESTAMP);
		int serial = serial(stamped, t);
		// t is passed only when stamped, so remove sends receive-ordered otherwise.
		remove(i, tag, stamped ? t : null, serial);
		return new MessageRetractionReturn(stamped, stamped ? toHandle(serial) : null);
	}

	/** Removes the instance from the federation and from every federate that knows it. */
	void remove(Instance i, byte[] tag, LogicalTime t, int serial) {
		// Every other federate that knows the instance gets removeObjectInstance; the deleting
		// federate does not.
		for (CrcFederate receiver : i.known.keySet()) {
			if (receiver != this) {
				send(receiver, fa -> fa.removeObjectInstance(toHandle(i.handle), tag, OrderType.RECEIVE, null),
						t != null ? fa -> fa.removeObjectInstance(toHandle(i.handle), tag, OrderType.TIMESTAMP, time(value(t)),
								OrderType.TIMESTAMP, toHandle(serial), null) : null, t, serial);
			}
		}
		fed.instances.remove(i.handle);
		// Ownership and region state then drop the deleted instance.
		fed.ownership.deleted(i);
		fed.regions.deleted(i);
	}

	public void localDeleteObjectInstance(ObjectInstanceHandle o) throws RTIexception {
		Instance i = known(o);
		// Only a federate that owns none of the instance's attributes may forget it locally, and
		// since known no longer holds it, it can be discovered again.
		if (i.owners.containsValue(this)) {
			throw new FederateOwnsAttributes("The federate owns attributes of " + i.name);
		}
		i.known.remove(this);
	}

	public void requestAttributeValueUpdate(ObjectInstanceHandle o, AttributeHandleSet attributes, byte[] tag) throws RTIexception {
		Instance i = known(o);
		provide(i, Federation.attributes(i.cls, attributes), tag);
	}

	public void requestAttributeValueUpdate(ObjectClassHandle c, AttributeHandleSet attributes, byte[] tag) throws RTIexception {
		Fom.ClassDef cls = fed.objectClass(c);
		Set<Integer> set = Federation.attributes(cls, attributes);
		for (Instance i : fed.instances.values()) {
			// isA includes instances of subclasses of the requested class.
			if (i.cls.isA(cls)) {
				provide(i, set, tag);
			}
		}
	}

	/** Asks each owner of some of the attributes, once, to provide their values. */
	void provide(Instance i, Set<Integer> attributes, byte[] tag) {
		// Groups by owner so that each owner gets one provide call for all its attributes; unowned
		// attributes and the requester's own are skipped.
		Map<CrcFederate, Set<Integer>> byOwner = new HashMap<CrcFederate, Set<Integer>>();
		for (int a : attributes) {
			CrcFederate owner = i.owners.get(a);
			if (owner != null && owner != this) {
				byOwner.computeIfAbsent(owner, x -> new TreeSet<Integer>()).add(a);
			}
		}
		for (Map.Entry<CrcFederate, Set<Integer>> e : byOwner.entrySet()) {
			e.getKey().cb.provideAttributeValueUpdate(toHandle(i.handle), attributeSet(e.getValue()), tag);
		}
	}

	private static int transportType(TransportationTypeHandle type) throws InvalidTransportationType {
		// Only the two FOM transport codes are accepted; a null type is read as 0.
		int t = type == null ? 0 : toInt(type);
		if (t != Fom.RELIABLE && t != Fom.BEST_EFFORT) {
			throw new InvalidTransportationType("Invalid transportation type " + type);
		}
		return t;
	}

	public void requestAttributeTransportationTypeChange(ObjectInstanceHandle o, AttributeHandleSet attributes,
			TransportationTypeHandle type) throws RTIexception {
		Instance i = known(o);
		Set<Integer> set = Federation.attributes(i.cls, attributes);
		checkOwned(i, set);
		int t = transportType(type);
		// Stored per instance attribute and read by update when grouping.
		for (int a : set) {
			i.transport.put(a, t);
		}
	}

	public void requestInteractionTransportationTypeChange(InteractionClassHandle c, TransportationTypeHandle type)
			throws RTIexception {
		Fom.ClassDef cls = fed.interactionClass(c);
		if (!publishedInteractions.contains(cls.handle)) {
			throw new InteractionClassNotPublished("Interaction class " + cls.qualifiedName() + " is not published");
		}
		interactionTransport.put(cls.handle, transportType(type));
	}

	public void changeAttributeOrderType(ObjectInstanceHandle o, AttributeHandleSet attributes, OrderType order)
			throws RTIexception {
		Instance i = known(o);
		Set<Integer> set = Federation.attributes(i.cls, attributes);
		checkOwned(i, set);
		for (int a : set) {
			// Every order other than TIMESTAMP maps to RECEIVE.
			i.order.put(a, order == OrderType.TIMESTAMP ? Fom.TIMESTAMP : Fom.RECEIVE);
		}
	}

	public void changeInteractionOrderType(InteractionClassHandle c, OrderType order) throws RTIexception {
		Fom.ClassDef cls = fed.interactionClass(c);
		if (!publishedInteractions.contains(cls.handle)) {
			throw new InteractionClassNotPublished("Interaction class " + cls.qualifiedName() + " is not published");
		}
		interactionOrder.put(cls.handle, order == OrderType.TIMESTAMP ? Fom.TIMESTAMP : Fom.RECEIVE);
	}

	public ObjectInstanceHandle getObjectInstanceHandle(String name) throws RTIexception {
		// Searches every instance, known to this federate or not; no match throws
		// ObjectInstanceNotKnown.
		for (Instance i : fed.instances.values()) {
			if (i.name.equals(name)) {
				return toHandle(i.handle);
			}
		}
		throw new ObjectInstanceNotKnown("No object instance named " + name);
	}

	public String getObjectInstanceName(ObjectInstanceHandle o) throws RTIexception {
		return fed.instance(o).name;
	}

	public ObjectClassHandle getKnownObjectClassHandle(ObjectInstanceHandle o) throws RTIexception {
		// The class this federate knows the instance as, which may be a superclass of the class it
		// was registered as.
		return toHandle(known(o).known.get(this).handle);
	}

	/**
	 * The switch methods only set flags; no advisory is sent from them.
	 */
	public void enableObjectClassRelevanceAdvisorySwitch() {
		classRelevance = true;
	}

	public void disableObjectClassRelevanceAdvisorySwitch() {
		classRelevance = false;
	}

	public void enableAttributeRelevanceAdvisorySwitch() {
		attributeRelevance = true;
	}

	public void disableAttributeRelevanceAdvisorySwitch() {
		attributeRelevance = false;
	}

	public void enableAttributeScopeAdvisorySwitch() {
		attributeScope = true;
	}

	public void disableAttributeScopeAdvisorySwitch() {
		attributeScope = false;
	}

	public void enableInteractionRelevanceAdvisorySwitch() {
		interactionRelevance = true;
	}

	public void disableInteractionRelevanceAdvisorySwitch() {
		interactionRelevance = false;
	}

	// ------------------------------------------------------------------ ownership management

	public void unconditionalAttributeOwnershipDivestiture(ObjectInstanceHandle o, AttributeHandleSet attributes)
			throws RTIexception {
		// Each ownership service is handed to the federation's ownership state with this federate
		// as the caller.
		fed.ownership.unconditionalAttributeOwnershipDivestiture(this, o, attributes);
	}

	public void negotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle o, AttributeHandleSet attributes, byte[] tag)
			throws RTIexception {
		fed.ownership.negotiatedAttributeOwnershipDivestiture(this, o, attributes, tag);
	}

	public void confirmDivestiture(ObjectInstanceHandle o, AttributeHandleSet attributes, byte[] tag) throws RTIexception {
		fed.ownership.confirmDivestiture(this, o, attributes, tag);
	}

	public void attributeOwnershipAcquisition(ObjectInstanceHandle o, AttributeHandleSet attributes, byte[] tag)
			throws RTIexception {
		fed.ownership.attributeOwnershipAcquisition(this, o, attributes, tag);
	}

	public void attributeOwnershipAcquisitionIfAvailable(ObjectInstanceHandle o, AttributeHandleSet attributes)
			throws RTIexception {
		fed.ownership.attributeOwnershipAcquisitionIfAvailable(this, o, attributes);
	}

	public AttributeHandleSet attributeOwnershipDivestitureIfWanted(ObjectInstanceHandle o, AttributeHandleSet attributes)
			throws RTIexception {
		return fed.ownership.attributeOwnershipDivestitureIfWanted(this, o, attributes);
	}

	public void cancelNegotiatedAttributeOwnershipDivestiture(ObjectInstanceHandle o, AttributeHandleSet attributes)
			throws RTIexception {
		fed.ownership.cancelNegotiatedAttributeOwnershipDivestiture(this, o, attributes);
	}

	public void cancelAttributeOwnershipAcquisition(ObjectInstanceHandle o, AttributeHandleSet attributes) throws RTIexception {
		fed.ownership.cancelAttributeOwnershipAcquisition(this, o, attributes);
	}

	public void queryAttributeOwnership(ObjectInstanceHandle o, AttributeHandle attribute) throws RTIexception {
		fed.ownership.queryAttributeOwnership(this, o, attribute);
	}

	public boolean isAttributeOwnedByFederate(ObjectInstanceHandle o, AttributeHandle attribute) throws RTIexception {
		return fed.ownership.isAttributeOwnedByFederate(this, o, attribute);
	}

	// ------------------------------------------------------------------ time management

	/** @return the least time of a message this federate may still send: its time or request, plus lookahead */
	double guarantee() {
		// For example, time 5 and lookahead 1 with a pending TAR to 8 give 9, and an NMR to 8 with
		// a held message at 6 gives 7. lookaheadFloor keeps the value from dropping right after
		// modifyLookahead lowers the lookahead.
		double t = time;
		if (request == TAR || request == TARA) {
			t = requestTime;
		} else if (request == NMR || request == NMRA) {
			t = Math.min(requestTime, nextMessageTime());
		}
		return Math.max(t + lookahead, lookaheadFloor);
	}

	double nextMessageTime() {
		Message m = timeStampQueue.peek();
		// Infinity when nothing is held, so taking the minimum with it keeps the other value.
		return m == null ? Double.POSITIVE_INFINITY : m.time;
	}

	/** Delivers the held time-stamped messages up to the time, in time order. */
	void deliverTimeStamped(double upTo) {
		// Stops at the first message beyond upTo; messages at exactly upTo are delivered.
		while (!timeStampQueue.isEmpty() && timeStampQueue.peek().time <= upTo) {
			Message m = timeStampQueue.poll();
			m.timeStamped.to(cb);
			// Records this receiver on the kept original, so that retract knows to ask it.
			Message sent = fed.retractable.get(m.serial);
			if (sent != null) {
				sent.deliveredTo.add(this);
			}
		}
	}

	/** Delivers the held receive-ordered messages when the federate may receive them. */
	void flushReceiveQueue() {
		// Unconstrained or asynchronous federates get receive-ordered messages at once;
		// constrained ones get them only while an advance is pending.
		if (!constrained || asynchronous || request != 0) {
			for (Message m : receiveQueue) {
				m.receiveOrdered.to(cb);
			}
			receiveQueue.clear();
		}
	}

	/** Grants the pending time advance request when it can be; @return true when granted */
	boolean tryGrant() {
		// Runs first, so held receive-ordered messages go out even when no grant follows.
		flushReceiveQueue();
		// While the sync state reports a save for this federate, nothing is granted.
		if (fed.sync.saving(this)) {
			return false;
		} else if (regulationPending || constrainedPending) {
			// A pending enable is handled instead of an advance; both the enable calls and advance
			// refuse to overlap the other, so request is 0 here.
			return tryEnable();
		} else if (request == 0) {
			return false;
		}
		double galt = fed.galt(this);
		double t;
		if (request == FQR) {
			// Flush grants the least of the asked time, the GALT and the next held message, but
			// never below the current time, and it delivers every held message. For example, time
			// 2, request 10, GALT 6 and a message at 4 grant 4.
			t = Math.max(time, Math.min(requestTime, Math.min(galt, nextMessageTime())));
			deliverTimeStamped(Double.POSITIVE_INFINITY);
		} else {
			// NMR and NMRA grant at the earlier of the asked time and the next held message; TAR
			// and TARA grant at the asked time.
			t = request >= NMR ? Math.min(requestTime, nextMessageTime()) : requestTime;
			// A constrained federate waits until the GALT reaches the grant time. For example, an
			// NMR to 10 with a message at 7 and GALT 5 waits.
			if (constrained && t > galt) {
				return false;
			}
			deliverTimeStamped(t);
		}
		// The time and the request are cleared before the grant goes out, and the sync state is
		// told after it.
		time = t;
		request = 0;
		cb.timeAdvanceGrant(time(t));
		fed.sync.advanced(this);
		CentralRtiComponent.changed();
		return true;
	}

	/**
	 * Enables the pending regulation, at a time not below the asked one nor the federate's, whose
	 * guarantee is not below any constrained federate's time, and when constrained not above its
	 * GALT; else the pending constraint, once the GALT reaches the federate's time.
	 * @return true when enabled
	 */
	private boolean tryEnable() {
		double galt = fed.galt(this);
		if (regulationPending) {
			// For example, time 3, regulationTime 5, a constrained federate at 8 and lookahead 2
			// give t = max(5, 8 - 2) = 6.
			double t = Math.max(time, regulationTime);
			for (CrcFederate f : fed.federates.values()) {
				if (f.constrained) {
					t = Math.max(t, f.time - lookahead);
				}
			}
			if (constrained && t > galt) {
				return false;
			}
			// Held messages up to the new time are delivered first, in time order, and then
			// regulation is reported.
			deliverTimeStamped(t);
			time = t;
			regulationPending = false;
			regulating = true;
			// A fresh regulation starts without a floor from an earlier lookahead change.
			lookaheadFloor = Double.NEGATIVE_INFINITY;
			cb.timeRegulationEnabled(time(t));
		} else {
			// The constraint waits until the GALT is not below the federate's time, and is then
			// enabled at that time.
			if (galt < time) {
				return false;
			}
			constrainedPending = false;
			constrained = true;
			cb.timeConstrainedEnabled(time(time));
		}
		CentralRtiComponent.changed();
		return true;
	}

	void restartTime() {
		time = 0;
		request = 0;
		timeStampQueue.clear();
		receiveQueue.clear();
		regulationPending = constrainedPending = false;
		lookaheadFloor = Double.NEGATIVE_INFINITY;
	}

	public void enableTimeRegulation(LogicalTimeInterval lookahead) throws RTIexception {
		if (regulating) {
			throw new TimeRegulationAlreadyEnabled("Time regulation is enabled already");
		}
		if (regulationPending) {
			throw new RequestForTimeRegulationPending("Time regulation is pending");
		}
		checkNotAdvancing();
		setLookahead(lookahead);
		regulationPending = true;
		// The 1516e form enables at the present time or later; the 1.3 overload below replaces
		// this value.
		regulationTime = time;
	}

	/** The 1.3 form: regulation is enabled at time t or later. */
	public void enableTimeRegulation(LogicalTime t, LogicalTimeInterval lookahead) throws RTIexception {
		enableTimeRegulation(lookahead);
		// Set after the call, so when enableTimeRegulation throws, regulationTime is left
		// unchanged.
		regulationTime = value(t);
	}

	public void disableTimeRegulation() throws RTIexception {
		if (!regulating) {
			throw new TimeRegulationIsNotEnabled("Time regulation is not enabled");
		}
		regulating = false;
		CentralRtiComponent.changed();
	}

	public void enableTimeConstrained() throws RTIexception {
		if (constrained) {
			throw new TimeConstrainedAlreadyEnabled("Time constrained is enabled already");
		}
		if (constrainedPending) {
			throw new RequestForTimeConstrainedPending("Time constrained is pending");
		}
		checkNotAdvancing();
		constrainedPending = true;
	}

	public void disableTimeConstrained() throws RTIexception {
		if (!constrained) {
			throw new TimeConstrainedIsNotEnabled("Time constrained is not enabled");
		}
		constrained = false;
		// When the constraint ends, held time-stamped messages are delivered at once through their
		// receive-ordered form.
		for (Message m : timeStampQueue) {
			m.receiveOrdered.to(cb);
		}
		timeStampQueue.clear();
		CentralRtiComponent.changed();
	}

	private void checkNotAdvancing() throws InTimeAdvancingState {
		if (request != 0) {
			throw new InTimeAdvancingState("A time advance is in progress");
		}
	}

	private void setLookahead(LogicalTimeInterval interval) throws InvalidLookahead {
		double l = value(interval);
		// Written as a negation so that NaN is refused as well as negative values.
		if (!(l >= 0)) {
			throw new InvalidLookahead("Invalid lookahead " + l);
		}
		lookahead = l;
	}

	private void advance(int kind, LogicalTime t) throws RTIexception {
		checkNotAdvancing();
		if (regulationPending || constrainedPending) {
			throw regulationPending ? new RequestForTimeRegulationPending("Time regulation is pending")
					: new RequestForTimeConstrainedPending("Time constrained is pending");
		}
		// Asking for the present time is allowed; only a past time is refused.
		if (value(t) < time) {
			throw new LogicalTimeAlreadyPassed("Time " + value(t) + " is below the federate's time " + time);
		}
		request = kind;
		requestTime = value(t);
	}

	public void timeAdvanceRequest(LogicalTime t) throws RTIexception {
		advance(TAR, t);
	}

	public void timeAdvanceRequestAvailable(LogicalTime t) throws RTIexception {
		advance(TARA, t);
	}

	public void nextMessageRequest(LogicalTime t) throws RTIexception {
		advance(NMR, t);
	}

	public void nextMessageRequestAvailable(LogicalTime t) throws RTIexception {
		advance(NMRA, t);
	}

	public void flushQueueRequest(LogicalTime t) throws RTIexception {
		advance(FQR, t);
	}

	public void enableAsynchronousDelivery() throws RTIexception {
		if (asynchronous) {
			throw new AsynchronousDeliveryAlreadyEnabled("Asynchronous delivery is enabled already");
		}
		asynchronous = true;
	}

	public void disableAsynchronousDelivery() throws RTIexception {
		if (!asynchronous) {
			throw new AsynchronousDeliveryAlreadyDisabled("Asynchronous delivery is disabled already");
		}
		asynchronous = false;
	}

	public TimeQueryReturn queryGALT() {
		double galt = fed.galt(this);
		// An infinite GALT is reported as undefined, with no time.
		return new TimeQueryReturn(galt != Double.POSITIVE_INFINITY, galt != Double.POSITIVE_INFINITY ? time(galt) : null);
	}

	public TimeQueryReturn queryLITS() {
		// LITS is the lesser of the GALT and this federate's next held message.
		double lits = Math.min(fed.galt(this), nextMessageTime());
		return new TimeQueryReturn(lits != Double.POSITIVE_INFINITY, lits != Double.POSITIVE_INFINITY ? time(lits) : null);
	}

	public LogicalTime queryLogicalTime() {
		return time(time);
	}

	public void modifyLookahead(LogicalTimeInterval lookahead) throws RTIexception {
		if (!regulating) {
			throw new TimeRegulationIsNotEnabled("Time regulation is not enabled");
		}
		// The guarantee before the change becomes the floor. For example, time 10 with the
		// lookahead going from 5 to 1 keeps the guarantee at 15 rather than 11 until time plus the
		// new lookahead passes it.
		double before = guarantee();
		setLookahead(lookahead);
		lookaheadFloor = before;
		CentralRtiComponent.changed();
	}

	public LogicalTimeInterval queryLookahead() {
		return new HLAfloat64IntervalImpl(lookahead);
	}

	public void retract(MessageRetractionHandle r) throws RTIexception {
		// Removed first and put back when it belongs to another sender, so a retract by the wrong
		// federate leaves the message retractable.
		Message sent = fed.retractable.remove(toInt(r));
		if (sent == null || sent.sender != this) {
			if (sent != null) {
				fed.retractable.put(toInt(r), sent);
			}
			throw new InvalidMessageRetractionHandle("No retractable message " + r);
		}
		for (CrcFederate f : fed.federates.values()) {
			// Copies not yet delivered are dropped from every queue, and federates that already
			// received it are asked to retract.
			f.timeStampQueue.removeIf(m -> m.serial == sent.serial);
		}
		for (CrcFederate f : sent.deliveredTo) {
			f.cb.requestRetraction(r);
		}
	}

	// ------------------------------------------------------------------ regions

	public RegionHandle createRegion(DimensionHandleSet dimensions) throws RTIexception {
		// The region services are handed to the federation's region state with this federate as
		// the caller.
		return fed.regions.createRegion(this, dimensions);
	}

	public void commitRegionModifications(RegionHandleSet regions) throws RTIexception {
		fed.regions.commitRegionModifications(this, regions);
	}

	public void deleteRegion(RegionHandle region) throws RTIexception {
		fed.regions.deleteRegion(this, region);
	}

	public void setRangeBounds(RegionHandle region, DimensionHandle dimension, RangeBounds bounds) throws RTIexception {
		fed.regions.setRangeBounds(this, region, dimension, bounds);
	}

	public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle c, AttributeSetRegionSetPairList pairs)
			throws RTIexception {
		return fed.regions.registerObjectInstanceWithRegions(this, c, pairs, null);
	}

	public ObjectInstanceHandle registerObjectInstanceWithRegions(ObjectClassHandle c, AttributeSetRegionSetPairList pairs,
			String name) throws RTIexception {
		return fed.regions.registerObjectInstanceWithRegions(this, c, pairs, name);
	}

	public void associateRegionsForUpdates(ObjectInstanceHandle o, AttributeSetRegionSetPairList pairs) throws RTIexception {
		fed.regions.associateRegionsForUpdates(this, o, pairs);
	}

	public void unassociateRegionsForUpdates(ObjectInstanceHandle o, AttributeSetRegionSetPairList pairs) throws RTIexception {
		fed.regions.unassociateRegionsForUpdates(this, o, pairs);
	}

	public void subscribeObjectClassAttributesWithRegions(ObjectClassHandle c, AttributeSetRegionSetPairList pairs)
			throws RTIexception {
		fed.regions.subscribeObjectClassAttributesWithRegions(this, c, pairs, false);
	}

	public void subscribeObjectClassAttributesPassivelyWithRegions(ObjectClassHandle c, AttributeSetRegionSetPairList pairs)
			throws RTIexception {
		fed.regions.subscribeObjectClassAttributesWithRegions(this, c, pairs, true);
	}

	public void unsubscribeObjectClassAttributesWithRegions(ObjectClassHandle c, AttributeSetRegionSetPairList pairs)
			throws RTIexception {
		fed.regions.unsubscribeObjectClassAttributesWithRegions(this, c, pairs);
	}

	public void subscribeInteractionClassWithRegions(InteractionClassHandle c, RegionHandleSet regions) throws RTIexception {
		fed.regions.subscribeInteractionClassWithRegions(this, c, regions, false);
	}

	public void subscribeInteractionClassPassivelyWithRegions(InteractionClassHandle c, RegionHandleSet regions)
			throws RTIexception {
		fed.regions.subscribeInteractionClassWithRegions(this, c, regions, true);
	}

	public void unsubscribeInteractionClassWithRegions(InteractionClassHandle c, RegionHandleSet regions) throws RTIexception {
		fed.regions.unsubscribeInteractionClassWithRegions(this, c, regions);
	}

	public void sendInteractionWithRegions(InteractionClassHandle c, ParameterHandleValueMap values, RegionHandleSet regions,
			byte[] tag) throws RTIexception {
		// The regions are checked before interaction runs its class and parameter checks.
		fed.regions.checkSent(this, fed.interactionClass(c), regions);
		interaction(c, values, tag, null, regions);
	}

	public MessageRetractionReturn sendInteractionWithRegions(InteractionClassHandle c, ParameterHandleValueMap values,
			RegionHandleSet regions, byte[] tag, LogicalTime t) throws RTIexception {
		fed.regions.checkSent(this, fed.interactionClass(c), regions);
		return interaction(c, values, tag, t, regions);
	}

	public void requestAttributeValueUpdateWithRegions(ObjectClassHandle c, AttributeSetRegionSetPairList pairs, byte[] tag)
			throws RTIexception {
		fed.regions.requestAttributeValueUpdateWithRegions(this, c, pairs, tag);
	}

	// ------------------------------------------------------------------ RTI executive

	void dump(PrintStream out, String indent) {
		// One line per federate for the CRC dump: handle, type, address, time state and the count
		// of held time-stamped messages.
		out.println(indent + "Federate " + handle + " " + type + " at " + connection.getRemoteAddress() + ": time " + time
				+ ", lookahead " + lookahead + (regulating ? ", regulating" : "") + (constrained ? ", constrained" : "")
				+ (request != 0 ? ", advancing to " + requestTime : "") + ", " + timeStampQueue.size() + " messages held");
	}

	public NavigableNode child(String key) {
		// A federate node has nothing to navigate into; children only lists its fields.
		return null;
	}

	public Sequence children() {
		Sequence seq = new SList();
		seq.pushBack(new Pair("type", type));
		seq.pushBack(new Pair("time", time(time)));
		seq.pushBack(new Pair("lookahead", new HLAfloat64IntervalImpl(lookahead)));
		seq.pushBack(new Pair("flags", (regulating ? "regulating " : "") + (constrained ? "constrained" : "")));
		return seq;
	}

	public String pathSegment() {
		// The federate handle is the node's segment in the explorer path under its federation.
		return Integer.toString(handle);
	}
}
