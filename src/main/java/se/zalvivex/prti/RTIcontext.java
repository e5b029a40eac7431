/*
 * Bridges the HLA 1.3 RTIambassador interface onto an HLA 1516e RTI ambassador. The constructor
 * publishes the adapter's connection settings as system properties, connects a 1516e ambassador
 * with immediate callbacks, hands it to the EvolvedAdapter and builds the first delegate with the
 * adapter's time mapper. Each 1.3 service forwards to delegate, which is a PreJoinDelegate until a
 * join succeeds, a JoinedDelegate after that, and a fresh PreJoinDelegate once a resign succeeds.
 * Most services hold the CallbackLock monitor and refuse to run while the lock reports a delivery;
 * the name and handle lookups, isAttributeOwnedByFederate and the bounded tick skip both steps.
 * Retractable events are kept in a table keyed by serial number and pruned against the current
 * logical time.
 */
package se.zalvivex.prti;

import hla.rti.AsynchronousDeliveryAlreadyDisabled;
import hla.rti.AsynchronousDeliveryAlreadyEnabled;
import hla.rti.AttributeAcquisitionWasNotRequested;
import hla.rti.AttributeAlreadyBeingAcquired;
import hla.rti.AttributeAlreadyBeingDivested;
import hla.rti.AttributeAlreadyOwned;
import hla.rti.AttributeDivestitureWasNotRequested;
import hla.rti.AttributeHandleSet;
import hla.rti.AttributeNotDefined;
import hla.rti.AttributeNotOwned;
import hla.rti.AttributeNotPublished;
import hla.rti.ConcurrentAccessAttempted;
import hla.rti.CouldNotOpenFED;
import hla.rti.DeletePrivilegeNotHeld;
import hla.rti.DimensionNotDefined;
import hla.rti.EnableTimeConstrainedPending;
import hla.rti.EnableTimeRegulationPending;
import hla.rti.ErrorReadingFED;
import hla.rti.EventRetractionHandle;
import hla.rti.FederateAlreadyExecutionMember;
import hla.rti.FederateAmbassador;
import hla.rti.FederateHandleSet;
import hla.rti.FederateLoggingServiceCalls;
import hla.rti.FederateNotExecutionMember;
import hla.rti.FederateNotSubscribed;
import hla.rti.FederateOwnsAttributes;
import hla.rti.FederateWasNotAskedToReleaseAttribute;
import hla.rti.FederatesCurrentlyJoined;
import hla.rti.FederationExecutionAlreadyExists;
import hla.rti.FederationExecutionDoesNotExist;
import hla.rti.FederationTimeAlreadyPassed;
import hla.rti.InteractionClassNotDefined;
import hla.rti.InteractionClassNotPublished;
import hla.rti.InteractionClassNotSubscribed;
import hla.rti.InteractionParameterNotDefined;
import hla.rti.InvalidExtents;
import hla.rti.InvalidFederationTime;
import hla.rti.InvalidLookahead;
import hla.rti.InvalidOrderingHandle;
import hla.rti.InvalidRegionContext;
import hla.rti.InvalidResignAction;
import hla.rti.InvalidRetractionHandle;
import hla.rti.InvalidTransportationHandle;
import hla.rti.LogicalTime;
import hla.rti.LogicalTimeInterval;
import hla.rti.MobileFederateServices;
import hla.rti.NameNotFound;
import hla.rti.ObjectAlreadyRegistered;
import hla.rti.ObjectClassNotDefined;
import hla.rti.ObjectClassNotPublished;
import hla.rti.ObjectClassNotSubscribed;
import hla.rti.ObjectNotKnown;
import hla.rti.OwnershipAcquisitionPending;
import hla.rti.RTIambassador;
import hla.rti.RTIinternalError;
import hla.rti.Region;
import hla.rti.RegionInUse;
import hla.rti.RegionNotKnown;
import hla.rti.RestoreInProgress;
import hla.rti.RestoreNotRequested;
import hla.rti.SaveInProgress;
import hla.rti.SaveNotInitiated;
import hla.rti.SpaceNotDefined;
import hla.rti.SuppliedAttributes;
import hla.rti.SuppliedParameters;
import hla.rti.SynchronizationLabelNotAnnounced;
import hla.rti.TimeAdvanceAlreadyInProgress;
import hla.rti.TimeConstrainedAlreadyEnabled;
import hla.rti.TimeConstrainedWasNotEnabled;
import hla.rti.TimeRegulationAlreadyEnabled;
import hla.rti.TimeRegulationWasNotEnabled;
import hla.rti1516e.CallbackModel;
import hla.rti1516e.RtiFactoryFactory;
import hla.rti1516e.exceptions.NotConnected;
import hla.rti1516e.exceptions.RTIexception;

import java.net.URL;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import se.zalvivex.prti.a.CallbackLock;
import se.zalvivex.prti.evolvedadapter13.EvolvedAdapter;
import se.zalvivex.prti1516.TimeMapper;

/**
 * Facade whose identity stays fixed for the federate's whole life while the strategy behind it
 * changes on join and resign. As a RetractionTable it stores EventRetractionHandle_Impl objects
 * keyed by their serial number, so an event can be found again from a plain int id.
 */
public class RTIcontext implements RTIambassador, RetractionTable {

    /**
     * Supplies the connection settings, the 1516e federate ambassador used for connect, the time
     * factories and the time mapper, and receives the connected 1516e ambassador through setRti.
     * Each delegate this class creates is built from this same adapter.
     */
    protected EvolvedAdapter _adapter;
    /**
     * Fetched from the adapter only after setRti has run, then handed to each delegate this class
     * creates, so the pre-join and joined strategies share one mapper instance.
     */
    protected final TimeMapper _timeMapper;

    /**
     * Strategy that receives all forwarded 1.3 calls. It is replaced only inside the synchronized
     * join and resign methods, and only after the forwarded call returned normally, so a failed
     * join or resign leaves it unchanged.
     */
    RTIambassador delegate;

    public final Object _fedAmbSemaphore = new Object();

    /**
     * Package-private, so only code in this package builds contexts. A null adapter fails on the
     * first property lookup with a NullPointerException, which the RTIexception handler below does
     * not catch. Any 1516e RTIexception raised while creating or connecting the ambassador is
     * rethrown as the 1.3 RTIinternalError, and no context object is returned to the caller.
     */
    RTIcontext(EvolvedAdapter adapter) throws RTIinternalError {
        try {
            _adapter = adapter;
            // Assigned first because it is final and guards the services below. Each context has
            // its own CallbackLock, so two contexts in one JVM synchronize on different monitors
            // and do not serialize each other's calls.
            lock = new CallbackLock();

            // System properties are JVM-wide, so this flag and the values set below are visible to
            // the whole process, and a second context built later overwrites the host and port
            // entries with its own adapter's values.
            System.setProperty("se.zalvivex.prti1516e.adapter13InUse", "true");

            // Written unconditionally, unlike the connect string below: lrcPort is stored even
            // when it is zero or negative. Integer.toString turns a port such as 8989 into the
            // text "8989".
            System.setProperty("crcHost",      _adapter.crcHost());
            System.setProperty("crcPort", Integer.toString(_adapter.crcPort()));
            System.setProperty("lrcPort", Integer.toString(_adapter.lrcPort()));

            // Only fills in a default, so a description already present, for example one passed
            // with -D on the command line, is left as it is.
            if (System.getProperty("se.zalvivex.prti1516e.adapterDescription") == null) {
                System.setProperty("se.zalvivex.prti1516e.adapterDescription", "HLA 1.3 / Java");
            }

            // getRtiFactory() with no argument asks for the default 1516e factory. Failures from
            // the factory lookup or from ambassador creation are RTIexception subclasses and reach
            // the catch at the end of the constructor.
            rti1516Ambassador = RtiFactoryFactory.getRtiFactory().getRtiAmbassador();
            // With HLA_IMMEDIATE the 1516e RTI delivers callbacks on its own initiative instead of
            // waiting for evokeCallback calls, so callbacks can run while a federate thread is
            // inside one of the services of this class.
            CallbackModel callbackModel = CallbackModel.HLA_IMMEDIATE;

            // Settings are newline-separated key=value lines with no trailing newline, and lrcPort
            // is included only when it is positive. With crcHost "rtihost", crcPort 8989 and
            // lrcPort 8990 the text is three lines ending in "lrcPort=8990"; with lrcPort 0 or -1
            // it stops after "crcPort=8989".
            String connectSettings = _adapter.lrcPort() > 0 ?
                    "crcHost=" + _adapter.crcHost() + '\n' +
                    "crcPort=" + Integer.toString(_adapter.crcPort()) + '\n' +
                    "lrcPort=" + Integer.toString(_adapter.lrcPort())
                    :
                    "crcHost=" + _adapter.crcHost() + '\n' +
                    "crcPort=" + Integer.toString(_adapter.crcPort());
                    
            // Connects with the adapter's own 1516e federate ambassador, so 1516e callbacks go
            // there. This must come before setRti and delegate creation; if it throws, the rest of
            // the try block is skipped and the constructor fails through the catch.
            rti1516Ambassador.connect(_adapter.federateAmbassador(), callbackModel, connectSettings);

            // Hands over the now-connected ambassador before the time mapper is fetched and before
            // any delegate exists, so delegates are only ever built around an adapter whose RTI is
            // already set.
            _adapter.setRti(rti1516Ambassador);
            _timeMapper = _adapter.timeMapper();
            // Starts in the pre-join strategy; only a successful joinFederationExecution switches
            // to a JoinedDelegate.
            delegate = new PreJoinDelegate(_adapter, _timeMapper);

        } catch (RTIexception e) {
            // Converts the 1516e exception into the 1.3 RTIinternalError the constructor declares;
            // only getMessage() is carried over, which may be null, and the original exception is
            // not attached as a cause.
            throw new RTIinternalError(e.getMessage());
        } 
    }    

    /**
     * Has an empty body: it neither disconnects the 1516e ambassador nor clears the retraction
     * table or delegate.
     */
    public void cleanup() {
    }
    
    /**
     * Returns the adapter reference itself, so callers work on the same object that the delegates
     * and the constructor configured.
     */
    public final EvolvedAdapter getEvolvedAdapter() {
        return _adapter;
    }

    /**
     * Exposes the connected 1516e ambassador itself. Calls made directly on it bypass lock, the
     * delivery check and the current delegate, so they are not serialized with the 1.3 services of
     * this class.
     */
    public hla.rti1516e.RTIambassador get1516RTIamb() {
        return rti1516Ambassador;
    }

    //----------------------------------------------------------
    //                    INSTANCE VARIABLES
    //----------------------------------------------------------

    private hla.rti1516e.RTIambassador rti1516Ambassador;

    /**
     * Monitor for the guarded services and the source of the delivery flag. Java monitors are
     * reentrant, so a thread that already holds it, such as one inside tick, passes
     * synchronized(lock) again and is then refused only when isDelivering reports true.
     */
    private final CallbackLock lock;

    /**
     * Raw Hashtable from Integer serial number to EventRetractionHandle_Impl. Entries leave only
     * through the pruning pass in addRetractableEvent, so an event stays here until a later add
     * finds its time behind the current logical time.
     */
    private Hashtable retractableEvents = new Hashtable();

    //----------------------------------------------------------
    //                    INSTANCE METHODS
    //----------------------------------------------------------

    ///////////////////////////////////////////////////////////////////////////
    ////////////////////// Concurrent Access Detection ////////////////////////
    ///////////////////////////////////////////////////////////////////////////

    private boolean concurrentAccessDetected() {
        // Returns what the CallbackLock reports from isDelivering. Each synchronized block in this
        // class calls it right after taking lock and throws instead of forwarding when it returns
        // true.
        return lock.isDelivering();
    }

    /**
     * Returns the strategy current at the moment of the call. Join and resign replace delegate, so
     * a reference obtained before either keeps pointing at the old strategy.
     */
    public RTIambassador rtiStrategy() {
        return delegate;
    }

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////// Federation Management ///////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    public void createFederationExecution(String executionName, URL FED)
            throws FederationExecutionAlreadyExists,
                   CouldNotOpenFED,
                   ErrorReadingFED,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        // Guard pattern used by the services below: take lock, refuse the call if a delivery is
        // under way, then forward. Another thread blocks here until the current holder, for
        // instance a running tick, leaves its block; the same thread re-entering from a callback
        // gets through the monitor and meets the check instead.
        synchronized (lock) {
            if (concurrentAccessDetected()){
                // Thrown before delegate is touched, so a refused call forwards nothing and
                // changes no state in this class.
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "createFederationExecution (909142001)");
            }
            // The FED URL is passed through unchanged; a 1.3 exception from the delegate, such as
            // FederationExecutionAlreadyExists, propagates to the caller and the synchronized
            // block releases lock on the way out.
            delegate.createFederationExecution(executionName, FED);
        }
    }

    /**
     * Forwards under the same guard and leaves delegate as it is, so destroying an execution does
     * not switch this context between pre-join and joined strategies; FederatesCurrentlyJoined is
     * declared for an execution that still has members.
     */
    public void destroyFederationExecution(String executionName)
            throws FederatesCurrentlyJoined,
                   FederationExecutionDoesNotExist,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "destroyFederationExecution (909142001)");
            }
            delegate.destroyFederationExecution(executionName);
        }
    }

    /**
     * Returns the federate handle produced by the current delegate. The strategy switch happens
     * only after that call returns, so a join that throws, for example with
     * FederationExecutionDoesNotExist, leaves the PreJoinDelegate in place.
     */
    public int joinFederationExecution(String federateType,
                                       String executionName,
                                       FederateAmbassador federateReference)
            throws FederateAlreadyExecutionMember,
                   FederationExecutionDoesNotExist,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "joinFederationExecution (909142001)");
            }
            
            int res = delegate.joinFederationExecution(federateType,
                                                       executionName, federateReference);
            // A new JoinedDelegate is built on each successful join from the same adapter and time
            // mapper; whatever state the previous delegate object held is dropped with it.
            delegate = new JoinedDelegate(_adapter, _timeMapper);
            return res;
        }
    }

    /**
     * Overload that also takes MobileFederateServices, passed through untouched; otherwise it
     * keeps the same order as the three-argument join, forwarding first and switching strategy
     * only after success.
     */
    public int joinFederationExecution(String federateType,
                                       String executionName,
                                       FederateAmbassador federateReference,
                                       MobileFederateServices serviceReference)
            throws FederateAlreadyExecutionMember,
                   FederationExecutionDoesNotExist,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "joinFederationExecution (909142001)");
            }
            
            int res = delegate.joinFederationExecution(federateType, executionName, federateReference, serviceReference);
            delegate = new JoinedDelegate(_adapter, _timeMapper);
            return res;
        }
    }

    /**
     * resignAction is passed through as the 1.3 integer code, and checking it, with
     * InvalidResignAction, is left to the delegate.
     */
    public void resignFederationExecution(int resignAction)
            throws FederateOwnsAttributes,
                   FederateNotExecutionMember,
                   InvalidResignAction,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "resignFederationExecution (909142001)");
            }
            
            delegate.resignFederationExecution(resignAction);
            // Reached only when the resign returned normally, so a failure such as
            // FederateOwnsAttributes keeps the JoinedDelegate. After success the context is back
            // in the same strategy it had right after construction, so a later join follows the
            // same path as the first.
            delegate = new PreJoinDelegate(_adapter, _timeMapper);
        }
    }

    /**
     * Registers a synchronization point for the whole federation; the label and tag bytes go to
     * the delegate as given, with no checks in this class.
     */
    public void registerFederationSynchronizationPoint(String label,
                                                       byte[] tag)
            throws FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "registerFederationSynchronizationPoint (909142001)");
            }

            delegate.registerFederationSynchronizationPoint(label, tag);
        }
    }

    /**
     * Same as the two-argument form, except the point is announced only to the federates in the
     * given FederateHandleSet.
     */
    public void registerFederationSynchronizationPoint(String label,
                                                       byte[] tag,
                                                       FederateHandleSet federates)
            throws FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "registerFederationSynchronizationPoint (909142001)");
            }

            delegate.registerFederationSynchronizationPoint(label, tag, federates);
        }
    }

    /**
     * Reports the labelled point as achieved; SynchronizationLabelNotAnnounced is declared for a
     * label this federate was never told about.
     */
    public void synchronizationPointAchieved(String label)
            throws SynchronizationLabelNotAnnounced,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "synchronizationPointAchieved (909142001)");
            }
            delegate.synchronizationPointAchieved(label);
        }
    }

    /**
     * Timed save request; the LogicalTime goes to the delegate as the 1.3 type, and
     * FederationTimeAlreadyPassed or InvalidFederationTime are declared for an unsuitable time.
     */
    public void requestFederationSave(String label, LogicalTime time)
            throws FederationTimeAlreadyPassed,
                   InvalidFederationTime,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "requestFederationSave (909142001)");
            }
            delegate.requestFederationSave(label, time);
        }
    }

    /**
     * Untimed save request under the same guard as the timed overload.
     */
    public void requestFederationSave(String label)
            throws FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to "+
                                                    "requestFederationSave (909142001)");
            }
            delegate.requestFederationSave(label);
        }
    }

    /**
     * Step of the save handshake; SaveNotInitiated is declared when no save has been started for
     * this federate.
     */
    public void federateSaveBegun()
            throws SaveNotInitiated,
                   FederateNotExecutionMember,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "federateSaveBegun (909142001)");
            }
            delegate.federateSaveBegun();
        }
    }

    /**
     * Reports that this federate finished its part of the save.
     */
    public void federateSaveComplete()
            throws SaveNotInitiated,
                   FederateNotExecutionMember,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "federateSaveComplete (909142001)");
            }
            delegate.federateSaveComplete();
        }
    }

    /**
     * Reports that this federate could not finish its part of the save.
     */
    public void federateSaveNotComplete()
            throws SaveNotInitiated,
                   FederateNotExecutionMember,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "federateSaveNotComplete (909142001)");
            }
            delegate.federateSaveNotComplete();
        }
    }

    /**
     * Asks the federation to restore the state saved under the given label.
     */
    public void requestFederationRestore(String label)
            throws FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "requestFederationRestore (909142001)");
            }
            delegate.requestFederationRestore(label);
        }
    }

    /**
     * Reports a finished restore; RestoreNotRequested is declared when no restore is pending.
     */
    public void federateRestoreComplete()
            throws RestoreNotRequested,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "federateRestoreComplete (909142001)");
            }
            delegate.federateRestoreComplete();
        }
    }

    /**
     * Failure counterpart of federateRestoreComplete, under the same guard.
     */
    public void federateRestoreNotComplete()
            throws RestoreNotRequested,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "federateRestoreNotComplete (909142001)");
            }
            delegate.federateRestoreNotComplete();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    ////////////////////////// Declaration Management /////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    public void publishObjectClass(int objectClass, AttributeHandleSet attributeList)
            throws ObjectClassNotDefined,
                   AttributeNotDefined,
                   OwnershipAcquisitionPending,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        // Publishes the given attributes of objectClass; the AttributeHandleSet is passed by
        // reference, and OwnershipAcquisitionPending is declared for a class with acquisitions
        // still open.
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "publishObjectClassAttributes (909142001)");
            }
            delegate.publishObjectClass(objectClass, attributeList);
        }
    }

    /**
     * Withdraws publication of the whole class; ObjectClassNotPublished is declared for a class
     * that was not published.
     */
    public void unpublishObjectClass(int objectClass)
            throws ObjectClassNotDefined,
                   ObjectClassNotPublished,
                   OwnershipAcquisitionPending,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "unpublishObjectClass (909142001)");
            }
            delegate.unpublishObjectClass(objectClass);
        }
    }

    /**
     * Publishes the interaction class so this federate can send it.
     */
    public void publishInteractionClass(int interactionClass)
            throws InteractionClassNotDefined,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "publishInteractionClass (909142001)");
            }
            delegate.publishInteractionClass(interactionClass);
        }
    }

    /**
     * Withdraws publication of the interaction class.
     */
    public void unpublishInteractionClass(int interactionClass)
            throws InteractionClassNotDefined,
                   InteractionClassNotPublished,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "unpublishInteractionClass (909142001)");
            }
            delegate.unpublishInteractionClass(interactionClass);
        }
    }

    /**
     * Active subscription to the listed attributes of objectClass.
     */
    public void subscribeObjectClassAttributes(int objectClass,
                                               AttributeHandleSet attributeList)
            throws ObjectClassNotDefined,
                   AttributeNotDefined,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "subscribeObjectClassAttributes (909142001)");
            }
            delegate.subscribeObjectClassAttributes(objectClass, attributeList);
        }
    }

    /**
     * Passive subscription variant; apart from the service called on the delegate it matches
     * subscribeObjectClassAttributes.
     */
    public void subscribeObjectClassAttributesPassively(int objectClass,
                                                        AttributeHandleSet attributeList)
            throws ObjectClassNotDefined,
                   AttributeNotDefined,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "subscribeObjectClassAttributesPassively (909142001)");
            }
            delegate.subscribeObjectClassAttributesPassively(objectClass, attributeList);
        }
    }

    /**
     * Drops the whole subscription to objectClass; ObjectClassNotSubscribed is declared when there
     * was none.
     */
    public void unsubscribeObjectClass(int objectClass)
            throws ObjectClassNotDefined,
                   ObjectClassNotSubscribed,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "unsubscribeObjectClassAttributes (909142001)");
            }
            delegate.unsubscribeObjectClass(objectClass);
        }
    }

    /**
     * Subscribes to the interaction class; FederateLoggingServiceCalls appears among the declared
     * exceptions and can only come from the delegate.
     */
    public void subscribeInteractionClass(int interactionClass)
            throws InteractionClassNotDefined,
                   FederateNotExecutionMember,
                   FederateLoggingServiceCalls,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "subscribeInteractionClass (909142001)");
            }
            delegate.subscribeInteractionClass(interactionClass);
        }
    }

    /**
     * Passive counterpart of subscribeInteractionClass, guarded the same way.
     */
    public void subscribeInteractionClassPassively(int interactionClass)
            throws InteractionClassNotDefined,
                   FederateNotExecutionMember,
                   FederateLoggingServiceCalls,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "subscribeInteractionClassPassively (909142001)");
            }
            delegate.subscribeInteractionClassPassively(interactionClass);
        }
    }

    /**
     * Ends the interaction subscription; InteractionClassNotSubscribed is declared when none
     * exists.
     */
    public void unsubscribeInteractionClass(int interactionClass)
            throws InteractionClassNotDefined,
                   InteractionClassNotSubscribed,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "unsubscribeInteractionClass (909142001)");
            }
            delegate.unsubscribeInteractionClass(interactionClass);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    ////////////////////////// Object Management //////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    public int registerObjectInstance(int objectClass)
            throws ObjectClassNotDefined,
                   ObjectClassNotPublished,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        // Returns the object instance handle chosen by the delegate for a new instance of
        // objectClass, which must be published.
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "registerObjectInstance (909142001)");
            }
            return  delegate.registerObjectInstance(objectClass);
        }
    }

    /**
     * Named variant; ObjectAlreadyRegistered is declared when objectName is already in use.
     */
    public int registerObjectInstance(int objectClass, String objectName)
            throws ObjectClassNotDefined,
                   ObjectClassNotPublished,
                   ObjectAlreadyRegistered,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "registerObjectInstance (909142001)");
            }
            return delegate.registerObjectInstance(objectClass, objectName);
        }
    }

    /**
     * Receive-order update with no timestamp, so nothing is returned for a later retract.
     */
    public void updateAttributeValues(int object,
                                      SuppliedAttributes attributes,
                                      byte[] userSuppliedTag)
            throws ObjectNotKnown,
                   AttributeNotDefined,
                   AttributeNotOwned,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "updateAttributeValues (909142001)");
            }
            delegate.updateAttributeValues(object, attributes, userSuppliedTag);
        }
    }

    /**
     * Timestamped update; the returned EventRetractionHandle comes from the delegate and is what
     * retract later accepts.
     */
    public EventRetractionHandle updateAttributeValues(int object,
                                                       SuppliedAttributes attributes,
                                                       byte[] userSuppliedTag,
                                                       LogicalTime theTime)
            throws ObjectNotKnown,
                   AttributeNotDefined,
                   AttributeNotOwned,
                   InvalidFederationTime,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "updateAttributeValues (909142001)");
            }
            return delegate.updateAttributeValues(object, attributes, userSuppliedTag, theTime);
        }
    }

    /**
     * Receive-order interaction with no timestamp and no retraction handle.
     */
    public void sendInteraction(int interactionClass,
                                SuppliedParameters parameters,
                                byte[] userSuppliedTag)
            throws InteractionClassNotDefined,
                   InteractionClassNotPublished,
                   InteractionParameterNotDefined,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "sendInteraction (909142001)");
            }
            delegate.sendInteraction(interactionClass, parameters, userSuppliedTag);
        }
    }

    /**
     * Timestamped interaction; returns the delegate's EventRetractionHandle for a later retract.
     */
    public EventRetractionHandle sendInteraction(int interactionClass,
                                                 SuppliedParameters parameters,
                                                 byte[] userSuppliedTag,
                                                 LogicalTime theTime)
            throws InteractionClassNotDefined,
                   InteractionClassNotPublished,
                   InteractionParameterNotDefined,
                   InvalidFederationTime,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "sendInteraction (909142001)");
            }
            return delegate.sendInteraction(interactionClass, parameters, userSuppliedTag, theTime);
        }
    }

    /**
     * Deletes the instance without a timestamp; DeletePrivilegeNotHeld is declared when this
     * federate may not delete it.
     */
    public void deleteObjectInstance(int object,
                                     byte[] userSuppliedTag)
            throws ObjectNotKnown,
                   DeletePrivilegeNotHeld,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "deleteObjectInstance (909142001)");
            }
            delegate.deleteObjectInstance(object, userSuppliedTag);
        }
    }

    /**
     * Timestamped delete; returns the delegate's EventRetractionHandle.
     */
    public EventRetractionHandle deleteObjectInstance(int object,
                                                      byte[] userSuppliedTag,
                                                      LogicalTime theTime)
            throws ObjectNotKnown,
                   DeletePrivilegeNotHeld,
                   InvalidFederationTime,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "deleteObjectInstance (909142001)");
            }
            return delegate.deleteObjectInstance(object, userSuppliedTag, theTime);
        }
    }

    /**
     * Removes the instance only from this federate's view; FederateOwnsAttributes is declared
     * while it still owns attributes of it.
     */
    public void localDeleteObjectInstance(int object)
            throws ObjectNotKnown,
                   FederateOwnsAttributes,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "localDeleteObjectInstance (909142001)");
            }
            delegate.localDeleteObjectInstance(object);
        }
    }

    /**
     * Changes the transportation type of the given owned attributes; type is the integer handle,
     * validated by the delegate through InvalidTransportationHandle.
     */
    public void changeAttributeTransportationType(int object,
                                                  AttributeHandleSet attributes,
                                                  int type)
            throws ObjectNotKnown,
                   AttributeNotDefined,
                   AttributeNotOwned,
                   InvalidTransportationHandle,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "changeAttributeTransportationType (909142001)");
            }
            delegate.changeAttributeTransportationType(object, attributes, type);
        }
    }

    /**
     * Interaction counterpart of changeAttributeTransportationType.
     */
    public void changeInteractionTransportationType(int interactionClass,
                                                    int type)
            throws InteractionClassNotDefined,
                   InteractionClassNotPublished,
                   InvalidTransportationHandle,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "changeInteractionTransportationType (909142001)");
            }
            delegate.changeInteractionTransportationType(interactionClass, type);
        }
    }

    /**
     * Asks owners of the given attributes of one instance to provide current values; the values
     * arrive later through callbacks, not as a return value.
     */
    public void requestObjectAttributeValueUpdate(int objectInstance,
                                                  AttributeHandleSet attributes)
            throws ObjectNotKnown,
                   AttributeNotDefined,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "requestAttributeValueUpdate (909142001)");
            }
            delegate.requestObjectAttributeValueUpdate(objectInstance, attributes);
        }
    }

    /**
     * Same request for every instance of objectClass instead of a single instance.
     */
    public void requestClassAttributeValueUpdate(int objectClass,
                                                 AttributeHandleSet attributes)
            throws ObjectClassNotDefined,
                   AttributeNotDefined,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "requestAttributeValueUpdate (909142001)");
            }
            delegate.requestClassAttributeValueUpdate(objectClass, attributes);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////// Ownership Management /////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    public void unconditionalAttributeOwnershipDivestiture(int object,
                                                           AttributeHandleSet attributes)
            throws ObjectNotKnown,
                   AttributeNotDefined,
                   AttributeNotOwned,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        // Gives up ownership of the listed attributes at once, without negotiation.
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "unconditionalAttributeOwnershipDivestiture (909142001)");
            }
            delegate.unconditionalAttributeOwnershipDivestiture(object, attributes);
        }
    }

    /**
     * Starts a negotiated divestiture; AttributeAlreadyBeingDivested is declared when one is
     * already running for these attributes.
     */
    public void negotiatedAttributeOwnershipDivestiture(int object,
                                                        AttributeHandleSet attributes,
                                                        byte[] userSuppliedTag)
            throws ObjectNotKnown,
                   AttributeNotDefined,
                   AttributeNotOwned,
                   AttributeAlreadyBeingDivested,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "negotiatedAttributeOwnershipDivestiture (909142001)");
            }
            delegate.negotiatedAttributeOwnershipDivestiture(object, attributes, userSuppliedTag);
        }
    }

    /**
     * Requests ownership of the desired attributes; the tag travels with the request.
     */
    public void attributeOwnershipAcquisition(int object,
                                              AttributeHandleSet desiredAttributes,
                                              byte[] userSuppliedTag)
            throws ObjectNotKnown,
                   ObjectClassNotPublished,
                   AttributeNotDefined,
                   AttributeNotPublished,
                   FederateOwnsAttributes,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "attributeOwnershipAcquisition (909142001)");
            }
            delegate.attributeOwnershipAcquisition(object, desiredAttributes, userSuppliedTag);
        }
    }

    /**
     * Acquires only attributes that are currently unowned; AttributeAlreadyBeingAcquired is
     * declared for attributes with an acquisition already under way.
     */
    public void attributeOwnershipAcquisitionIfAvailable(int object,
                                                         AttributeHandleSet desiredAttributes)
            throws ObjectNotKnown,
                   ObjectClassNotPublished,
                   AttributeNotDefined,
                   AttributeNotPublished,
                   FederateOwnsAttributes,
                   AttributeAlreadyBeingAcquired,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "attributeOwnershipAcquisitionIfAvailable (909142001)");
            }
            delegate.attributeOwnershipAcquisitionIfAvailable(object, desiredAttributes);
        }
    }

    /**
     * Returns the set of attributes actually released, as produced by the delegate;
     * FederateWasNotAskedToReleaseAttribute is declared for attributes nobody asked for.
     */
    public AttributeHandleSet attributeOwnershipReleaseResponse(int object,
                                                                AttributeHandleSet attributes)
            throws ObjectNotKnown,
                   AttributeNotDefined,
                   AttributeNotOwned,
                   FederateWasNotAskedToReleaseAttribute,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "attributeOwnershipDivestitureIfWanted (909142001)");
            }
            return delegate.attributeOwnershipReleaseResponse(object, attributes);
        }
    }

    /**
     * Cancels a negotiated divestiture; AttributeDivestitureWasNotRequested is declared if none
     * was started.
     */
    public void cancelNegotiatedAttributeOwnershipDivestiture(int object,
                                                              AttributeHandleSet attributes)
            throws ObjectNotKnown,
                   AttributeNotDefined,
                   AttributeNotOwned,
                   AttributeDivestitureWasNotRequested,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "cancelNegotiatedAttributeOwnershipDivestiture (909142001)");
            }
            delegate.cancelNegotiatedAttributeOwnershipDivestiture(object, attributes);
        }
    }

    /**
     * Cancels an acquisition; AttributeAcquisitionWasNotRequested and AttributeAlreadyOwned are
     * declared for the cases where there is nothing to cancel.
     */
    public void cancelAttributeOwnershipAcquisition(int object,
                                                    AttributeHandleSet attributes)
            throws ObjectNotKnown,
                   AttributeNotDefined,
                   AttributeAlreadyOwned,
                   AttributeAcquisitionWasNotRequested,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "cancelAttributeOwnershipAcquisition (909142001)");
            }
            delegate.cancelAttributeOwnershipAcquisition(object, attributes);
        }
    }

    /**
     * Returns nothing; the ownership answer arrives later through a federate ambassador callback.
     */
    public void queryAttributeOwnership(int object,
                                        int attribute)
            throws ObjectNotKnown,
                   AttributeNotDefined,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "queryAttributeOwnership (909142001)");
            }
            delegate.queryAttributeOwnership(object, attribute);
        }
    }

    /**
     * Forwards directly, without taking lock or running the delivery check, so it can run during a
     * callback or alongside a running tick; the declared ConcurrentAccessAttempted can only come
     * from the delegate.
     */
    public boolean isAttributeOwnedByFederate(int object,
                                              int attribute)
            throws ObjectNotKnown,
                   AttributeNotDefined,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        return delegate.isAttributeOwnedByFederate(object, attribute);
    }

    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////// Time Management //////////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    public void enableTimeRegulation(LogicalTime theFederateTime,
                                     LogicalTimeInterval theLookahead)
            throws TimeRegulationAlreadyEnabled,
                   EnableTimeRegulationPending,
                   TimeAdvanceAlreadyInProgress,
                   InvalidFederationTime,
                   InvalidLookahead,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        // Makes the federate time-regulating at the given time with the given lookahead; both
        // values are forwarded as 1.3 types.
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "enableTimeRegulation (909142001)");
            }
            delegate.enableTimeRegulation(theFederateTime, theLookahead);
        }
    }

    /**
     * Ends time regulation; TimeRegulationWasNotEnabled is declared when it was off.
     */
    public void disableTimeRegulation()
            throws TimeRegulationWasNotEnabled,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "disableTimeRegulation (909142001)");
            }
            delegate.disableTimeRegulation();
        }
    }

    /**
     * Makes the federate time-constrained; EnableTimeConstrainedPending is declared while an
     * earlier enable is still in progress.
     */
    public void enableTimeConstrained()
            throws TimeConstrainedAlreadyEnabled,
                   EnableTimeConstrainedPending,
                   TimeAdvanceAlreadyInProgress,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "enableTimeConstrained (909142001)");
            }
            delegate.enableTimeConstrained();
        }
    }

    /**
     * Ends time-constrained mode; TimeConstrainedWasNotEnabled is declared when it was off.
     */
    public void disableTimeConstrained()
            throws TimeConstrainedWasNotEnabled,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "disableTimeConstrained (909142001)");
            }
            delegate.disableTimeConstrained();
        }
    }

    /**
     * Requests a time advance to theTime; the grant arrives later through a callback, and
     * TimeAdvanceAlreadyInProgress is declared for overlapping requests.
     */
    public void timeAdvanceRequest(LogicalTime theTime)
            throws InvalidFederationTime,
                   FederationTimeAlreadyPassed,
                   TimeAdvanceAlreadyInProgress,
                   EnableTimeRegulationPending,
                   EnableTimeConstrainedPending,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "timeAdvanceRequest (909142001)");
            }
            delegate.timeAdvanceRequest(theTime);
        }
    }

    /**
     * Available variant of timeAdvanceRequest, forwarded under the same guard.
     */
    public void timeAdvanceRequestAvailable(LogicalTime theTime)
            throws InvalidFederationTime,
                   FederationTimeAlreadyPassed,
                   TimeAdvanceAlreadyInProgress,
                   EnableTimeRegulationPending,
                   EnableTimeConstrainedPending,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "timeAdvanceRequestAvailable (909142001)");
            }
            delegate.timeAdvanceRequestAvailable(theTime);
        }
    }

    /**
     * Requests an advance to the next event no later than theTime.
     */
    public void nextEventRequest(LogicalTime theTime)
            throws InvalidFederationTime,
                   FederationTimeAlreadyPassed,
                   TimeAdvanceAlreadyInProgress,
                   EnableTimeRegulationPending,
                   EnableTimeConstrainedPending,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "nextMessageRequest (909142001)");
            }
            delegate.nextEventRequest(theTime);
        }
    }

    /**
     * Available variant of nextEventRequest.
     */
    public void nextEventRequestAvailable(LogicalTime theTime)
            throws InvalidFederationTime,
                   FederationTimeAlreadyPassed,
                   TimeAdvanceAlreadyInProgress,
                   EnableTimeRegulationPending,
                   EnableTimeConstrainedPending,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "nextMessageRequestAvailable (909142001)");
            }
            delegate.nextEventRequestAvailable(theTime);
        }
    }

    /**
     * Flush-queue request up to theTime, with the same declared exceptions as the other advance
     * requests.
     */
    public void flushQueueRequest(LogicalTime theTime)
            throws InvalidFederationTime,
                   FederationTimeAlreadyPassed,
                   TimeAdvanceAlreadyInProgress,
                   EnableTimeRegulationPending,
                   EnableTimeConstrainedPending,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to "+
                                                    "flushQueueRequest (909142001)");
            }
            delegate.flushQueueRequest(theTime);
        }
    }

    /**
     * Turns on asynchronous delivery; AsynchronousDeliveryAlreadyEnabled is declared when it is
     * already on.
     */
    public void enableAsynchronousDelivery()
            throws AsynchronousDeliveryAlreadyEnabled,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "enableAsynchronousDelivery (909142001)");
            }
            delegate.enableAsynchronousDelivery();
        }
    }

    /**
     * Turns asynchronous delivery off; AsynchronousDeliveryAlreadyDisabled is declared when it is
     * already off.
     */
    public void disableAsynchronousDelivery()
            throws AsynchronousDeliveryAlreadyDisabled,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "disableAsynchronousDelivery (909142001)");
            }
            delegate.disableAsynchronousDelivery();
        }
    }

    /**
     * Returns the delegate's answer as a 1.3 LogicalTime.
     */
    public LogicalTime queryLBTS()
            throws FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "queryGALT (909142001)");
            }
            return delegate.queryLBTS();
        }
    }

    /**
     * Returns the federate's current logical time as produced by the delegate.
     */
    public LogicalTime queryFederateTime()
            throws FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "queryLogicalTime (909142001)");
            }
            return delegate.queryFederateTime();
        }
    }

    /**
     * Returns the delegate's minimum next event time.
     */
    public LogicalTime queryMinNextEventTime()
            throws FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "queryLITS (909142001)");
            }
            return delegate.queryMinNextEventTime();
        }
    }

    /**
     * Changes lookahead; InvalidLookahead is declared for an unacceptable interval.
     */
    public void modifyLookahead(LogicalTimeInterval theLookahead)
            throws InvalidLookahead,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "modifyLookahead (909142001)");
            }
            delegate.modifyLookahead(theLookahead);
        }
    }

    /**
     * Returns the current lookahead as a 1.3 LogicalTimeInterval.
     */
    public LogicalTimeInterval queryLookahead()
            throws FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "queryLookahead (909142001)");
            }
            return delegate.queryLookahead();
        }
    }

    /**
     * Retracts an event sent earlier by one of the timestamped services, identified by the handle
     * they returned; InvalidRetractionHandle is declared for an unknown handle.
     */
    public void retract(EventRetractionHandle theHandle)
            throws InvalidRetractionHandle,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "retract (909142001)");
            }
            delegate.retract(theHandle);
        }
    }

    /**
     * Changes the order type of the given owned attributes; orderType is the integer handle,
     * checked by the delegate through InvalidOrderingHandle.
     */
    public void changeAttributeOrderType(int object,
                                         AttributeHandleSet attributes,
                                         int orderType)
            throws ObjectNotKnown,
                   AttributeNotDefined,
                   AttributeNotOwned,
                   InvalidOrderingHandle,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "changeAttributeOrderType (909142001)");
            }
            delegate.changeAttributeOrderType(object, attributes, orderType);
        }
    }

    /**
     * Interaction counterpart of changeAttributeOrderType.
     */
    public void changeInteractionOrderType(int interactionClass,
                                           int orderType)
            throws InteractionClassNotDefined,
                   InteractionClassNotPublished,
                   InvalidOrderingHandle,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "changeInteractionOrderType (909142001)");
            }
            delegate.changeInteractionOrderType(interactionClass, orderType);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////// Data Distribution Management ////////////////
    ///////////////////////////////////////////////////////////////////////////
    public Region createRegion(int theSpace,
                               int numberOfExtents)
            throws SpaceNotDefined,
                   InvalidExtents,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        // Returns a new Region in routing space theSpace with numberOfExtents extents;
        // InvalidExtents is declared for an unusable count.
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "createRegion (909142001)");
            }
            return delegate.createRegion(theSpace, numberOfExtents);
        }
    }

    /**
     * Tells the RTI that the region's extents were changed by the caller.
     */
    public void notifyOfRegionModification(Region modifiedRegion)
            throws RegionNotKnown,
                   InvalidExtents,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "notifyOfRegionModification (909142001)");
            }
            delegate.notifyOfRegionModification(modifiedRegion);
        }
    }

    /**
     * Deletes the region; RegionInUse is declared while it is still associated or used in a
     * subscription.
     */
    public void deleteRegion(Region doomedRegion)
            throws RegionNotKnown,
                   RegionInUse,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "deleteRegion (909142001)");
            }
            delegate.deleteRegion(doomedRegion);
        }
    }

    /**
     * Registers an instance whose attributes are tied to regions; attributes and regions are
     * parallel arrays, so entry i of one pairs with entry i of the other.
     */
    public int registerObjectInstanceWithRegion(int theClass,
                                                int[] attributes,
                                                Region[] regions)
            throws ObjectClassNotDefined,
                   ObjectClassNotPublished,
                   AttributeNotDefined,
                   AttributeNotPublished,
                   RegionNotKnown,
                   InvalidRegionContext,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "registerObjectInstanceWithRegions (909142001)");
            }
            return delegate.registerObjectInstanceWithRegion(theClass,
                                                             attributes,
                                                             regions);
        }
    }

    /**
     * Named variant of the region registration; ObjectAlreadyRegistered is declared for a name
     * already in use.
     */
    public int registerObjectInstanceWithRegion(int theClass,
                                                String theObject,
                                                int[] attributes,
                                                Region[] regions)
            throws ObjectClassNotDefined,
                   ObjectClassNotPublished,
                   AttributeNotDefined,
                   AttributeNotPublished,
                   RegionNotKnown,
                   InvalidRegionContext,
                   ObjectAlreadyRegistered,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "registerObjectInstanceWithRegions (909142001)");
            }
            return delegate.registerObjectInstanceWithRegion(theClass,
                                                             theObject,
                                                             attributes,
                                                             regions);
        }
    }

    /**
     * Associates the region with the given attributes of theObject for updates.
     */
    public void associateRegionForUpdates(Region theRegion,
                                          int theObject,
                                          AttributeHandleSet attributes)
            throws ObjectNotKnown,
                   AttributeNotDefined,
                   InvalidRegionContext,
                   RegionNotKnown,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "associateRegionForUpdates (909142001)");
            }
            delegate.associateRegionForUpdates(theRegion, theObject, attributes);
        }
    }

    /**
     * Removes the region association from theObject.
     */
    public void unassociateRegionForUpdates(Region theRegion,
                                            int theObject)
            throws ObjectNotKnown,
                   InvalidRegionContext,
                   RegionNotKnown,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "unassociateRegionForUpdates (909142001)");
            }
            delegate.unassociateRegionForUpdates(theRegion, theObject);
        }
    }

    /**
     * Subscribes to attributes of theClass within theRegion.
     */
    public void subscribeObjectClassAttributesWithRegion(int theClass,
                                                         Region theRegion,
                                                         AttributeHandleSet attributes)
            throws ObjectClassNotDefined,
                   AttributeNotDefined,
                   RegionNotKnown,
                   InvalidRegionContext,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "subscribeObjectClassAttributesWithRegion (909142001)");
            }
            delegate.subscribeObjectClassAttributesWithRegion(theClass, theRegion, attributes);
        }
    }

    /**
     * Passive counterpart of subscribeObjectClassAttributesWithRegion.
     */
    public void subscribeObjectClassAttributesPassivelyWithRegion(int theClass,
                                                                  Region theRegion,
                                                                  AttributeHandleSet attributes)
            throws ObjectClassNotDefined,
                   AttributeNotDefined,
                   RegionNotKnown,
                   InvalidRegionContext,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "subscribeObjectClassAttributesPassivelyWithRegion (909142001)");
            }
            delegate.subscribeObjectClassAttributesPassivelyWithRegion(theClass, theRegion, attributes);
        }
    }

    /**
     * Drops the region-bound subscription; FederateNotSubscribed is declared when none exists.
     */
    public void unsubscribeObjectClassWithRegion(int theClass,
                                                 Region theRegion)
            throws ObjectClassNotDefined,
                   RegionNotKnown,
                   FederateNotSubscribed,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "unsubscribeObjectClassWithRegion (909142001)");
            }
            delegate.unsubscribeObjectClassWithRegion(theClass, theRegion);
        }
    }

    /**
     * Subscribes to interaction class theClass within theRegion.
     */
    public void subscribeInteractionClassWithRegion(int theClass,
                                                    Region theRegion)
            throws InteractionClassNotDefined,
                   RegionNotKnown,
                   InvalidRegionContext,
                   FederateLoggingServiceCalls,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "subscribeInteractionClassWithRegion (909142001)");
            }
            delegate.subscribeInteractionClassWithRegion(theClass, theRegion);
        }
    }

    /**
     * Passive counterpart of subscribeInteractionClassWithRegion.
     */
    public void subscribeInteractionClassPassivelyWithRegion(int theClass,
                                                             Region theRegion)
            throws InteractionClassNotDefined,
                   RegionNotKnown,
                   InvalidRegionContext,
                   FederateLoggingServiceCalls,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "subscribeInteractionClassPassivelyWithRegion (909142001)");
            }
            delegate.subscribeInteractionClassPassivelyWithRegion(theClass, theRegion);
        }
    }

    /**
     * Drops the region-bound interaction subscription.
     */
    public void unsubscribeInteractionClassWithRegion(int theClass,
                                                      Region theRegion)
            throws InteractionClassNotDefined,
                   InteractionClassNotSubscribed,
                   RegionNotKnown,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "unsubscribeInteractionClassWithRegion (909142001)");
            }
            delegate.unsubscribeInteractionClassWithRegion(theClass, theRegion);
        }
    }

    /**
     * Region-bound interaction without a timestamp, so no retraction handle is returned.
     */
    public void sendInteractionWithRegion(int theClass,
                                          SuppliedParameters parameters,
                                          byte[] tag,
                                          Region theRegion)
            throws InteractionClassNotDefined,
                   InteractionClassNotPublished,
                   InteractionParameterNotDefined,
                   RegionNotKnown,
                   InvalidRegionContext,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "sendInteractionWithRegion (909142001)");
            }
            delegate.sendInteractionWithRegion(theClass, parameters, tag, theRegion);
        }
    }

    /**
     * Timestamped region-bound interaction; returns the delegate's EventRetractionHandle.
     */
    public EventRetractionHandle sendInteractionWithRegion(int theClass,
                                                           SuppliedParameters parameters,
                                                           byte[] tag,
                                                           Region theRegion,
                                                           LogicalTime theTime)
            throws InteractionClassNotDefined,
                   InteractionClassNotPublished,
                   InteractionParameterNotDefined,
                   InvalidFederationTime,
                   RegionNotKnown,
                   InvalidRegionContext,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to "+
                                                    "sendInteractionWithRegion (909142001)");
            }
            return delegate.sendInteractionWithRegion(theClass, parameters, tag, theRegion, theTime);
        }
    }

    /**
     * Requests attribute updates for theClass limited to theRegion.
     */
    public void requestClassAttributeValueUpdateWithRegion(int theClass,
                                                           AttributeHandleSet attributes,
                                                           Region theRegion)
            throws ObjectClassNotDefined,
                   AttributeNotDefined,
                   RegionNotKnown,
                   FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError,
                   ConcurrentAccessAttempted
    {
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "requestClassAttributeValueUpdateWithRegion (909142001)");
            }
            delegate.requestClassAttributeValueUpdateWithRegion(theClass, attributes, theRegion);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    ///////////////////////////// RTI Support Services ////////////////////////
    ///////////////////////////////////////////////////////////////////////////
    public int getObjectClassHandle(String className)
            throws NameNotFound,
                   FederateNotExecutionMember,
                   RTIinternalError
    {
        // This lookup and the name and handle lookups after it, down to getOrderingName, forward
        // directly with no lock and no delivery check, so they may be called from inside
        // callbacks; each returns the delegate's answer unchanged.
        return delegate.getObjectClassHandle(className);
    }

    public String getObjectClassName(int theClassHandle)
            throws ObjectClassNotDefined,
                   FederateNotExecutionMember,
                   RTIinternalError
    {
        return delegate.getObjectClassName(theClassHandle);
    }

    public int getAttributeHandle(String attributeName,
                                  int whichClass)
            throws ObjectClassNotDefined,
                   NameNotFound,
                   FederateNotExecutionMember,
                   RTIinternalError
    {
        // Takes the attribute name first and the owning class handle second.
        return delegate.getAttributeHandle(attributeName, whichClass);
    }

    public String getAttributeName(int whichClass,
                                   int theHandle)
            throws ObjectClassNotDefined,
                   AttributeNotDefined,
                   FederateNotExecutionMember,
                   RTIinternalError
    {
        // Argument order is the reverse of getAttributeHandle: class handle first, attribute
        // handle second.
        return delegate.getAttributeName(whichClass, theHandle);
    }

    public int getInteractionClassHandle(String theInteractionName)
            throws NameNotFound,
                   FederateNotExecutionMember,
                   RTIinternalError
    {
        return delegate.getInteractionClassHandle(theInteractionName);
    }

    public String getInteractionClassName(int theHandle)
            throws InteractionClassNotDefined,
                   FederateNotExecutionMember,
                   RTIinternalError
    {
        return delegate.getInteractionClassName(theHandle);
    }

    public int getParameterHandle(String theName,
                                  int whichClass)
            throws InteractionClassNotDefined,
                   NameNotFound,
                   FederateNotExecutionMember,
                   RTIinternalError
    {
        // Takes the parameter name first and the interaction class handle second.
        return delegate.getParameterHandle(theName, whichClass);
    }

    public String getParameterName(int whichClass,
                                   int theHandle)
            throws InteractionClassNotDefined,
                   InteractionParameterNotDefined,
                   FederateNotExecutionMember,
                   RTIinternalError
    {
        // Class handle first, parameter handle second, mirroring getAttributeName.
        return delegate.getParameterName(whichClass, theHandle);
    }

    public int getObjectInstanceHandle(String objectInstanceName)
            throws ObjectNotKnown,
                   FederateNotExecutionMember,
                   RTIinternalError
    {
        // Maps an instance name to its handle; ObjectNotKnown is declared for unknown names.
        return delegate.getObjectInstanceHandle(objectInstanceName);
    }

    public String getObjectInstanceName(int theObjectHandle)
            throws ObjectNotKnown,
                   FederateNotExecutionMember,
                   RTIinternalError
    {
        // Reverse of getObjectInstanceHandle.
        return delegate.getObjectInstanceName(theObjectHandle);
    }

    public int getRoutingSpaceHandle(String spaceName)
            throws NameNotFound,
                   FederateNotExecutionMember,
                   RTIinternalError
    {
        return delegate.getRoutingSpaceHandle(spaceName);
    }

    public String getRoutingSpaceName(int theSpace)
            throws SpaceNotDefined,
                   FederateNotExecutionMember,
                   RTIinternalError
    {
        return delegate.getRoutingSpaceName(theSpace);
    }

    public int getDimensionHandle(String dimensionName,
                                  int theSpace)
            throws SpaceNotDefined,
                   NameNotFound,
                   FederateNotExecutionMember,
                   RTIinternalError
    {
        // Dimension name first, routing space second.
        return delegate.getDimensionHandle(dimensionName, theSpace);
    }

    public String getDimensionName(int theDimension,
                                   int theSpace)
            throws SpaceNotDefined,
                   DimensionNotDefined,
                   FederateNotExecutionMember,
                   RTIinternalError
    {
        // Dimension handle first, space handle second.
        return delegate.getDimensionName(theDimension, theSpace);
    }

    public int getAttributeRoutingSpaceHandle(int theObjectClass,
                                              int theAttribute)
            throws ObjectClassNotDefined,
                   AttributeNotDefined,
                   FederateNotExecutionMember,
                   RTIinternalError
    {
        // Returns the routing space handle for one attribute of a class.
        return delegate.getAttributeRoutingSpaceHandle(theObjectClass, theAttribute);
    }

    public int getObjectClass(int theObject)
            throws ObjectNotKnown,
                   FederateNotExecutionMember,
                   RTIinternalError
    {
        // Returns the class handle of a known instance.
        return delegate.getObjectClass(theObject);
    }

    public int getInteractionRoutingSpaceHandle(int theClass)
            throws InteractionClassNotDefined,
                   FederateNotExecutionMember,
                   RTIinternalError
    {
        return delegate.getInteractionRoutingSpaceHandle(theClass);
    }

    public int getTransportationHandle(String theName)
            throws NameNotFound,
                   FederateNotExecutionMember,
                   RTIinternalError
    {
        // Name-to-handle lookup for transportation types, the integer used by
        // changeAttributeTransportationType.
        return delegate.getTransportationHandle(theName);
    }

    public String getTransportationName(int transportationType)
            throws InvalidTransportationHandle,
                   FederateNotExecutionMember,
                   RTIinternalError
    {
        return delegate.getTransportationName(transportationType);
    }

    public int getOrderingHandle(String orderingName)
            throws NameNotFound,
                   FederateNotExecutionMember,
                   RTIinternalError
    {
        return delegate.getOrderingHandle(orderingName);
    }

    public String getOrderingName(int orderingType)
            throws InvalidOrderingHandle,
                   FederateNotExecutionMember,
                   RTIinternalError
    {
        // Handle-to-name lookup for ordering types, the integer used by changeAttributeOrderType.
        return delegate.getOrderingName(orderingType);
    }

    public void enableClassRelevanceAdvisorySwitch()
            throws FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError
    {
        // Same guard as elsewhere, but the 1.3 signature here does not declare
        // ConcurrentAccessAttempted, so a refused call is reported as RTIinternalError with the
        // usual message; the other advisory switches below do the same.
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new RTIinternalError("Concurrent access attempted to " +
                                           "enableClassRelevanceAdvisorySwitch (909142001)");
            }
            delegate.enableClassRelevanceAdvisorySwitch();
        }
    }

    public void disableClassRelevanceAdvisorySwitch()
            throws FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError
    {
        // Turns class relevance advisories off; a refused call raises RTIinternalError.
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new RTIinternalError("Concurrent access attempted to " +
                                           "disableClassRelevanceAdvisorySwitch (909142001)");
            }
            delegate.disableClassRelevanceAdvisorySwitch();
        }
    }

    public void enableAttributeRelevanceAdvisorySwitch()
            throws FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError
    {
        // Turns attribute relevance advisories on under the same RTIinternalError guard.
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new RTIinternalError("Concurrent access attempted to " +
                                           "enableAttributeRelevanceAdvisorySwitch (909142001)");
            }
            delegate.enableAttributeRelevanceAdvisorySwitch();
        }
    }

    public void disableAttributeRelevanceAdvisorySwitch()
            throws FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError
    {
        // Turns attribute relevance advisories off.
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new RTIinternalError("Concurrent access attempted to " +
                                           "disableAttributeRelevanceAdvisorySwitch (909142001)");
            }
            delegate.disableAttributeRelevanceAdvisorySwitch();
        }
    }

    public void enableAttributeScopeAdvisorySwitch()
            throws FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError
    {
        // Turns attribute scope advisories on.
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new RTIinternalError("Concurrent access attempted to " +
                                           "enableAttributeScopeAdvisorySwitch (909142001)");
            }
            delegate.enableAttributeScopeAdvisorySwitch();
        }
    }

    public void disableAttributeScopeAdvisorySwitch()
            throws FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError
    {
        // Turns attribute scope advisories off.
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new RTIinternalError("Concurrent access attempted to " +
                                           "disableAttributeScopeAdvisorySwitch (909142001)");
            }
            delegate.disableAttributeScopeAdvisorySwitch();
        }
    }

    public void enableInteractionRelevanceAdvisorySwitch()
            throws FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError
    {
        // Turns interaction relevance advisories on.
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new RTIinternalError("Concurrent access attempted to " +
                                           "enableInteractionRelevanceAdvisorySwitch (909142001)");
            }
            delegate.enableInteractionRelevanceAdvisorySwitch();
        }
    }

    public void disableInteractionRelevanceAdvisorySwitch()
            throws FederateNotExecutionMember,
                   SaveInProgress,
                   RestoreInProgress,
                   RTIinternalError
    {
        // Turns interaction relevance advisories off.
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new RTIinternalError("Concurrent access attempted to " +
                                           "disableInteractionRelevanceAdvisorySwitch (909142001)");
            }
            delegate.disableInteractionRelevanceAdvisorySwitch();
        }
    }

    public Region getRegion(int theRegionToken)
            throws FederateNotExecutionMember,
                   ConcurrentAccessAttempted,
                   RegionNotKnown,
                   RTIinternalError
    {
        // Unlike the name lookups above, this is guarded; it maps an int region token back to its
        // Region, with RegionNotKnown declared for an unknown token.
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "getRegion (909142001)");
            }
            return delegate.getRegion(theRegionToken);
        }
    }

    public int getRegionToken(Region theRegion)
            throws FederateNotExecutionMember,
                   ConcurrentAccessAttempted,
                   RegionNotKnown,
                   RTIinternalError
    {
        // Inverse of getRegion: returns the int token for a Region, under the same guard.
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "getRegion (909142001)");
            }
            return delegate.getRegionToken(theRegion);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //////////////////////////// Miscellaneous Services ///////////////////////
    ///////////////////////////////////////////////////////////////////////////
    public void tick()
            throws RTIinternalError,
                   ConcurrentAccessAttempted
    {
        // Holds lock for the whole delegate tick, so other threads calling guarded services wait
        // until it returns, while callbacks on this thread that call back in pass the monitor and
        // meet the delivery check.
        synchronized (lock) {
            if (concurrentAccessDetected()){
                throw new ConcurrentAccessAttempted("Concurrent access attempted to " +
                                                    "tick (909142001)");
            }
            delegate.tick();
        }
    }

    /**
     * Ignores min and max and forwards to the delegate's no-argument tick, without taking lock and
     * without the delivery check.
     */
    public void tick(double min, double max)
            throws RTIinternalError,
                   ConcurrentAccessAttempted
    {
        delegate.tick();
    }

    //----------------------------------------------------------
    //                   RETRACTION SUPPORT
    //----------------------------------------------------------

    public void addRetractableEvent(EventRetractionHandle_Impl event) {
        // Before storing the new event, drops events whose time is already behind the federate's
        // current logical time, read from the 1516e ambassador and converted with to13. If reading
        // or converting fails, the exception is printed, pruning is skipped for this call and the
        // event is still stored.
        try {
            // queryLogicalTime is called on the 1516e ambassador directly, not through delegate,
            // and to13 turns the result into the 1.3 LogicalTime that the stored events use.
            LogicalTime currentTime = _adapter.timeFactories().to13(rti1516Ambassador.queryLogicalTime());

            //Now lets see if there are any events we can remove
            //from the hashtable since they are now in the past. 
            Iterator it = retractableEvents.entrySet().iterator();
            // Removal goes through the iterator rather than the table, so entries can be dropped
            // while walking the entry set.
            while (it.hasNext()) { 
                Map.Entry pairs = (Map.Entry) it.next();
                EventRetractionHandle_Impl value = (EventRetractionHandle_Impl) pairs.getValue();
                // Strictly earlier times only: with current time 10, an event at 9 is removed
                // while events at 10 and 12 stay.
                if (value.getTime().isLessThan(currentTime)) {
                    it.remove();
                }
            }
        } catch (hla.rti1516e.exceptions.FederateNotExecutionMember e) {
            // Each failure is printed and swallowed, so the method itself never throws these; the
            // catch for the 1.3 RTIinternalError covers the to13 conversion.
            e.printStackTrace();
        } catch (NotConnected e) {
            e.printStackTrace();
        } catch (hla.rti1516e.exceptions.SaveInProgress e) {
            e.printStackTrace();
        } catch (hla.rti1516e.exceptions.RTIinternalError e) {
            e.printStackTrace();
        } catch (hla.rti1516e.exceptions.RestoreInProgress e) {
            e.printStackTrace();
        } catch (RTIinternalError e) {
            e.printStackTrace();
        }
  
        // Keyed by the event's serial number, so adding a second event with the same serial
        // replaces the first; a null event fails here with a NullPointerException.
        retractableEvents.put(new Integer(event.getSerialNumber()), event);
    }

    /**
     * Looks up by serial number and returns null when no event with that id is stored, including
     * events already pruned by addRetractableEvent.
     */
    public EventRetractionHandle_Impl getRetractableEvent(int id) {    
        return (EventRetractionHandle_Impl) retractableEvents.get(new Integer(id));
    }
}
