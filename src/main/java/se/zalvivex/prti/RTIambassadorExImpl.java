/*
 * Adapts a plain RTIambassador to the RTIambassadorEx interface by forwarding each call to one
 * wrapped instance. The instance is supplied once at construction and kept in a final field. Each
 * method passes its arguments through in the same order and returns whatever the delegate returns.
 * Nothing is caught, so any exception the delegate throws propagates unchanged. Two members add
 * behaviour of their own: the parameter-handle lookup also prints the name and resolved handle to
 * standard output, and the bounded tick performs one plain delegate tick and reports true. The
 * wrapper holds no other state and adds no locking, so call-order rules and thread safety are
 * exactly those of the delegate.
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
import hla.rti.jlc.RTIambassadorEx;

import java.net.URL;

/**
 * Implements the extended interface purely by composition, with no concrete ambassador superclass
 * and no cached state. If a method is added to the interface, a matching forwarding method must be
 * added here, or the class will no longer compile.
 */
public class RTIambassadorExImpl implements RTIambassadorEx {

    /**
     * Package-private and final: it is assigned once and cannot be swapped later. Classes in the
     * same package can still reach it and call the delegate directly, and such calls bypass the
     * printing done in getParameterHandle.
     */
    final RTIambassador delegate;

    /**
     * Stores the given ambassador without a null check. Passing null still builds the wrapper, but
     * the first forwarded call then fails with NullPointerException instead of an RTI exception.
     * The caller keeps its own reference, and calls made through that reference are not seen by
     * this wrapper.
     */
    public RTIambassadorExImpl(RTIambassador delegate) {
        this.delegate = delegate;
    }

    /**
     * The name and FED URL reach the delegate untouched. An unreadable or malformed URL therefore
     * surfaces as CouldNotOpenFED or ErrorReadingFED from the delegate, since there is no local
     * validation.
     */
    @Override
    public void createFederationExecution(String federationExecutionName, URL fed) throws FederationExecutionAlreadyExists, CouldNotOpenFED, ErrorReadingFED, RTIinternalError, ConcurrentAccessAttempted {
        delegate.createFederationExecution(federationExecutionName, fed);
    }

    /**
     * FederatesCurrentlyJoined in the throws clause means destruction can be refused while
     * federates are still joined. The wrapper does not check this itself and relays whichever
     * exception the delegate raises.
     */
    @Override
    public void destroyFederationExecution(String federationExecutionName) throws FederatesCurrentlyJoined, FederationExecutionDoesNotExist, RTIinternalError, ConcurrentAccessAttempted {
        delegate.destroyFederationExecution(federationExecutionName);
    }

    /**
     * Returns the federate handle assigned by the delegate, passed back as is and not cached, so a
     * caller that needs it later must keep it. The federate ambassador is forwarded without being
     * wrapped, so callbacks bypass this class entirely.
     */
    @Override
    public int joinFederationExecution(String federateTypeName, String federationExecutionName, FederateAmbassador federateAmbassador) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        return delegate.joinFederationExecution(federateTypeName, federationExecutionName, federateAmbassador);
    }

    /**
     * Same join as the three-argument form, with the extra MobileFederateServices object forwarded
     * alongside. Which overload to use is left entirely to the caller.
     */
    @Override
    public int joinFederationExecution(String federateTypeName, String federationExecutionName, FederateAmbassador federateAmbassador, MobileFederateServices mobileFederateServices) throws FederateAlreadyExecutionMember, FederationExecutionDoesNotExist, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        return delegate.joinFederationExecution(federateTypeName, federationExecutionName, federateAmbassador, mobileFederateServices);
    }

    /**
     * The resignAction int is forwarded without any range check, so an unsupported value comes
     * back from the delegate as InvalidResignAction.
     */
    @Override
    public void resignFederationExecution(int resignAction) throws FederateOwnsAttributes, FederateNotExecutionMember, InvalidResignAction, RTIinternalError, ConcurrentAccessAttempted {
        delegate.resignFederationExecution(resignAction);
    }

    /**
     * The label and tag array are handed over as the same references, with no copy made here.
     */
    @Override
    public void registerFederationSynchronizationPoint(String label, byte[] tag) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.registerFederationSynchronizationPoint(label, tag);
    }

    /**
     * Same as the previous overload, but restricted to the federates in the given handle set; it
     * declares the same exceptions.
     */
    @Override
    public void registerFederationSynchronizationPoint(String label, byte[] tag, FederateHandleSet federateHandleSet) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.registerFederationSynchronizationPoint(label, tag, federateHandleSet);
    }

    /**
     * A label that was never announced comes back from the delegate as
     * SynchronizationLabelNotAnnounced.
     */
    @Override
    public void synchronizationPointAchieved(String label) throws SynchronizationLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.synchronizationPointAchieved(label);
    }

    /**
     * FederationTimeAlreadyPassed and InvalidFederationTime in the throws clause show that the
     * delegate, not this wrapper, judges the time argument.
     */
    @Override
    public void requestFederationSave(String label, LogicalTime logicalTime) throws FederationTimeAlreadyPassed, InvalidFederationTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.requestFederationSave(label, logicalTime);
    }

    /**
     * Untimed save request. Its throws clause lacks the two time-related exceptions of the timed
     * overload because no time is supplied.
     */
    @Override
    public void requestFederationSave(String label) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.requestFederationSave(label);
    }

    /**
     * The three save-status calls all declare SaveNotInitiated, so they apply only after a save
     * has been initiated. Unlike most services here, none of them declares SaveInProgress.
     */
    @Override
    public void federateSaveBegun() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.federateSaveBegun();
    }

    /**
     * Same preconditions and exceptions as federateSaveBegun; only the delegate method reached
     * differs.
     */
    @Override
    public void federateSaveComplete() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.federateSaveComplete();
    }

    /**
     * Reports an unsuccessful local save, with the same throws clause as the two calls above.
     */
    @Override
    public void federateSaveNotComplete() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.federateSaveNotComplete();
    }

    /**
     * There is no timed overload for restore. The method returns nothing, so the result of the
     * restore is not produced by this call.
     */
    @Override
    public void requestFederationRestore(String label) throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.requestFederationRestore(label);
    }

    /**
     * The restore-status calls declare RestoreNotRequested, so they fit only after a restore has
     * been requested. Unlike most services here, they do not declare RestoreInProgress.
     */
    @Override
    public void federateRestoreComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.federateRestoreComplete();
    }

    /**
     * Mirrors federateRestoreComplete with the same exceptions; only the delegate method reached
     * differs.
     */
    @Override
    public void federateRestoreNotComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.federateRestoreNotComplete();
    }

    /**
     * Class and attribute handles are ints and handle sets that must already be resolved, for
     * example through the name lookups further down. The wrapper does not validate them, so
     * unknown values come back as ObjectClassNotDefined or AttributeNotDefined.
     */
    @Override
    public void publishObjectClass(int objectClassHandle, AttributeHandleSet attributeHandleSet) throws ObjectClassNotDefined, AttributeNotDefined, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.publishObjectClass(objectClassHandle, attributeHandleSet);
    }

    /**
     * OwnershipAcquisitionPending in the throws clause shows that unpublishing can be refused
     * while an acquisition is outstanding.
     */
    @Override
    public void unpublishObjectClass(int objectClassHandle) throws ObjectClassNotDefined, ObjectClassNotPublished, OwnershipAcquisitionPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.unpublishObjectClass(objectClassHandle);
    }

    /**
     * Interaction classes are published as a whole, so no attribute or parameter set is passed.
     */
    @Override
    public void publishInteractionClass(int interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.publishInteractionClass(interactionClassHandle);
    }

    /**
     * InteractionClassNotPublished covers unpublishing a class this federate never published.
     */
    @Override
    public void unpublishInteractionClass(int interactionClassHandle) throws InteractionClassNotDefined, InteractionClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.unpublishInteractionClass(interactionClassHandle);
    }

    /**
     * The active and passive subscriptions differ only in which delegate method is reached. Both
     * take the same class handle and attribute set and declare the same exceptions.
     */
    @Override
    public void subscribeObjectClassAttributes(int objectClassHandle, AttributeHandleSet attributeHandleSet) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.subscribeObjectClassAttributes(objectClassHandle, attributeHandleSet);
    }

    @Override
    public void subscribeObjectClassAttributesPassively(int objectClassHandle, AttributeHandleSet attributeHandleSet) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.subscribeObjectClassAttributesPassively(objectClassHandle, attributeHandleSet);
    }

    /**
     * Drops the whole class subscription; ObjectClassNotSubscribed covers a class with no current
     * subscription.
     */
    @Override
    public void unsubscribeObjectClass(int objectClassHandle) throws ObjectClassNotDefined, ObjectClassNotSubscribed, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.unsubscribeObjectClass(objectClassHandle);
    }

    /**
     * Unlike the object-class subscriptions, the interaction subscriptions may also relay
     * FederateLoggingServiceCalls.
     */
    @Override
    public void subscribeInteractionClass(int interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, FederateLoggingServiceCalls, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.subscribeInteractionClass(interactionClassHandle);
    }

    @Override
    public void subscribeInteractionClassPassively(int interactionClassHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, FederateLoggingServiceCalls, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.subscribeInteractionClassPassively(interactionClassHandle);
    }

    /**
     * InteractionClassNotSubscribed covers unsubscribing from a class with no current
     * subscription.
     */
    @Override
    public void unsubscribeInteractionClass(int interactionClassHandle) throws InteractionClassNotDefined, InteractionClassNotSubscribed, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.unsubscribeInteractionClass(interactionClassHandle);
    }

    /**
     * Returns the new instance handle from the delegate. This unnamed overload cannot throw
     * ObjectAlreadyRegistered, while the named overload below can when the name is already taken.
     */
    @Override
    public int registerObjectInstance(int objectClassHandle) throws ObjectClassNotDefined, ObjectClassNotPublished, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        return delegate.registerObjectInstance(objectClassHandle);
    }

    @Override
    public int registerObjectInstance(int objectClassHandle, String name) throws ObjectClassNotDefined, ObjectClassNotPublished, ObjectAlreadyRegistered, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        return delegate.registerObjectInstance(objectClassHandle, name);
    }

    /**
     * The untimed update returns nothing. The timed overload below returns an
     * EventRetractionHandle that can later be passed to retract.
     */
    @Override
    public void updateAttributeValues(int objectHandle, SuppliedAttributes suppliedAttributes, byte[] tag) throws ObjectNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.updateAttributeValues(objectHandle, suppliedAttributes, tag);
    }

    /**
     * InvalidFederationTime is the only extra exception compared with the untimed form. Keep the
     * returned handle if the update may need retracting.
     */
    @Override
    public EventRetractionHandle updateAttributeValues(int objectHandle, SuppliedAttributes attributes, byte[] tag, LogicalTime time) throws ObjectNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidFederationTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        return delegate.updateAttributeValues(objectHandle, attributes, tag, time);
    }

    /**
     * Untimed send with no return value, matching the untimed update above.
     */
    @Override
    public void sendInteraction(int interactionClassHandle, SuppliedParameters parameters, byte[] tag) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.sendInteraction(interactionClassHandle, parameters, tag);
    }

    /**
     * The timed send adds InvalidFederationTime and returns a retraction handle, like the timed
     * update.
     */
    @Override
    public EventRetractionHandle sendInteraction(int interactionClassHandle, SuppliedParameters suppliedParameters, byte[] tag, LogicalTime logicalTime) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidFederationTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        return delegate.sendInteraction(interactionClassHandle, suppliedParameters, tag, logicalTime);
    }

    /**
     * The deletion overloads mirror the update pair: the untimed one returns nothing, and the
     * timed one returns a retraction handle. DeletePrivilegeNotHeld covers the case where this
     * federate lacks the delete privilege.
     */
    @Override
    public void deleteObjectInstance(int objectHandle, byte[] tag) throws ObjectNotKnown, DeletePrivilegeNotHeld, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.deleteObjectInstance(objectHandle, tag);
    }

    @Override
    public EventRetractionHandle deleteObjectInstance(int objectHandle, byte[] tag, LogicalTime logicalTime) throws ObjectNotKnown, DeletePrivilegeNotHeld, InvalidFederationTime, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        return delegate.deleteObjectInstance(objectHandle, tag, logicalTime);
    }

    /**
     * Local deletion takes no tag or time. It can be refused with FederateOwnsAttributes while
     * this federate still owns attributes.
     */
    @Override
    public void localDeleteObjectInstance(int objectHandle) throws ObjectNotKnown, FederateOwnsAttributes, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.localDeleteObjectInstance(objectHandle);
    }

    /**
     * Transportation handles are plain ints. Valid ones come from getTransportationHandle below;
     * any other value comes back from the delegate as InvalidTransportationHandle.
     */
    @Override
    public void changeAttributeTransportationType(int objectHandle, AttributeHandleSet attributes, int transportationHandle) throws ObjectNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidTransportationHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.changeAttributeTransportationType(objectHandle, attributes, transportationHandle);
    }

    /**
     * Applies per interaction class rather than per object instance, and requires the class to be
     * published, as InteractionClassNotPublished shows.
     */
    @Override
    public void changeInteractionTransportationType(int classHandle, int transportationHandle) throws InteractionClassNotDefined, InteractionClassNotPublished, InvalidTransportationHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.changeInteractionTransportationType(classHandle, transportationHandle);
    }

    /**
     * The per-instance and per-class update requests both return nothing. The requested values are
     * not produced by these calls.
     */
    @Override
    public void requestObjectAttributeValueUpdate(int objectHandle, AttributeHandleSet attributes) throws ObjectNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.requestObjectAttributeValueUpdate(objectHandle, attributes);
    }

    /**
     * Class-wide form of the request above; an unknown class is reported as ObjectClassNotDefined
     * instead of ObjectNotKnown.
     */
    @Override
    public void requestClassAttributeValueUpdate(int objectClassHandle, AttributeHandleSet attributeHandleSet) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.requestClassAttributeValueUpdate(objectClassHandle, attributeHandleSet);
    }

    /**
     * Unconditional divestiture takes no tag. Unlike the negotiated form below, it cannot fail
     * with AttributeAlreadyBeingDivested.
     */
    @Override
    public void unconditionalAttributeOwnershipDivestiture(int objectHandle, AttributeHandleSet attributeHandleSet) throws ObjectNotKnown, AttributeNotDefined, AttributeNotOwned, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.unconditionalAttributeOwnershipDivestiture(objectHandle, attributeHandleSet);
    }

    /**
     * The negotiated form carries a tag and can be undone with
     * cancelNegotiatedAttributeOwnershipDivestiture, using the same object handle and attribute
     * set.
     */
    @Override
    public void negotiatedAttributeOwnershipDivestiture(int objectHandle, AttributeHandleSet attributeHandleSet, byte[] tag) throws ObjectNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeAlreadyBeingDivested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.negotiatedAttributeOwnershipDivestiture(objectHandle, attributeHandleSet, tag);
    }

    /**
     * Only this acquisition form takes a tag. Only the if-available form below declares
     * AttributeAlreadyBeingAcquired.
     */
    @Override
    public void attributeOwnershipAcquisition(int objectHandle, AttributeHandleSet attributeHandleSet, byte[] tag) throws ObjectNotKnown, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.attributeOwnershipAcquisition(objectHandle, attributeHandleSet, tag);
    }

    /**
     * No tag is passed. Its throws clause is that of the tagged form plus
     * AttributeAlreadyBeingAcquired.
     */
    @Override
    public void attributeOwnershipAcquisitionIfAvailable(int objectHandle, AttributeHandleSet attributeHandleSet) throws ObjectNotKnown, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, FederateOwnsAttributes, AttributeAlreadyBeingAcquired, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.attributeOwnershipAcquisitionIfAvailable(objectHandle, attributeHandleSet);
    }

    /**
     * The only ownership call with a result: the delegate's AttributeHandleSet is returned as is,
     * and the wrapper keeps no reference to it. FederateWasNotAskedToReleaseAttribute covers calls
     * made without a prior release request.
     */
    @Override
    public AttributeHandleSet attributeOwnershipReleaseResponse(int objectHandle, AttributeHandleSet attributeHandleSet) throws ObjectNotKnown, AttributeNotDefined, AttributeNotOwned, FederateWasNotAskedToReleaseAttribute, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        return delegate.attributeOwnershipReleaseResponse(objectHandle, attributeHandleSet);
    }

    /**
     * AttributeDivestitureWasNotRequested covers cancelling a divestiture that was never started.
     */
    @Override
    public void cancelNegotiatedAttributeOwnershipDivestiture(int objectHandle, AttributeHandleSet attributeHandleSet) throws ObjectNotKnown, AttributeNotDefined, AttributeNotOwned, AttributeDivestitureWasNotRequested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.cancelNegotiatedAttributeOwnershipDivestiture(objectHandle, attributeHandleSet);
    }

    /**
     * AttributeAlreadyOwned and AttributeAcquisitionWasNotRequested cover cancelling when there is
     * no acquisition left to cancel.
     */
    @Override
    public void cancelAttributeOwnershipAcquisition(int objectHandle, AttributeHandleSet attributeHandleSet) throws ObjectNotKnown, AttributeNotDefined, AttributeAlreadyOwned, AttributeAcquisitionWasNotRequested, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.cancelAttributeOwnershipAcquisition(objectHandle, attributeHandleSet);
    }

    /**
     * Returns nothing, so the ownership answer is not carried by this call.
     * isAttributeOwnedByFederate below returns a boolean directly.
     */
    @Override
    public void queryAttributeOwnership(int objectHandle, int attributeHandle) throws ObjectNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.queryAttributeOwnership(objectHandle, attributeHandle);
    }

    /**
     * Both handles go to the delegate in the given order, and its boolean is returned unchanged.
     */
    @Override
    public boolean isAttributeOwnedByFederate(int objectHandle, int attributeHandle) throws ObjectNotKnown, AttributeNotDefined, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        return delegate.isAttributeOwnedByFederate(objectHandle, attributeHandle);
    }

    /**
     * Regulation needs a start time and a lookahead interval, and InvalidLookahead lets the
     * delegate reject the interval. Regulation and constraint each have AlreadyEnabled and Pending
     * exceptions, so enabling twice, or while a request is outstanding, is refused rather than
     * ignored.
     */
    @Override
    public void enableTimeRegulation(LogicalTime logicalTime, LogicalTimeInterval logicalTimeInterval) throws TimeRegulationAlreadyEnabled, EnableTimeRegulationPending, TimeAdvanceAlreadyInProgress, InvalidFederationTime, InvalidLookahead, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.enableTimeRegulation(logicalTime, logicalTimeInterval);
    }

    /**
     * TimeRegulationWasNotEnabled covers disabling when regulation is off.
     */
    @Override
    public void disableTimeRegulation() throws TimeRegulationWasNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.disableTimeRegulation();
    }

    /**
     * Takes no arguments, unlike enableTimeRegulation. TimeAdvanceAlreadyInProgress means it can
     * be refused while an advance is outstanding.
     */
    @Override
    public void enableTimeConstrained() throws TimeConstrainedAlreadyEnabled, EnableTimeConstrainedPending, TimeAdvanceAlreadyInProgress, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.enableTimeConstrained();
    }

    /**
     * TimeConstrainedWasNotEnabled covers disabling when constraint is off.
     */
    @Override
    public void disableTimeConstrained() throws TimeConstrainedWasNotEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.disableTimeConstrained();
    }

    /**
     * The four advance requests and flushQueueRequest share one throws clause. It includes
     * TimeAdvanceAlreadyInProgress, so only one advance can be outstanding at a time. Each returns
     * nothing, so the granted time is not a result of these calls.
     */
    @Override
    public void timeAdvanceRequest(LogicalTime logicalTime) throws InvalidFederationTime, FederationTimeAlreadyPassed, TimeAdvanceAlreadyInProgress, EnableTimeRegulationPending, EnableTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.timeAdvanceRequest(logicalTime);
    }

    /**
     * Same argument and exceptions as timeAdvanceRequest; only the delegate method reached
     * differs.
     */
    @Override
    public void timeAdvanceRequestAvailable(LogicalTime logicalTime) throws InvalidFederationTime, FederationTimeAlreadyPassed, TimeAdvanceAlreadyInProgress, EnableTimeRegulationPending, EnableTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.timeAdvanceRequestAvailable(logicalTime);
    }

    /**
     * Next-event form of the advance request, with the same throws clause.
     */
    @Override
    public void nextEventRequest(LogicalTime logicalTime) throws InvalidFederationTime, FederationTimeAlreadyPassed, TimeAdvanceAlreadyInProgress, EnableTimeRegulationPending, EnableTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.nextEventRequest(logicalTime);
    }

    /**
     * Available variant of nextEventRequest, with the same throws clause.
     */
    @Override
    public void nextEventRequestAvailable(LogicalTime logicalTime) throws InvalidFederationTime, FederationTimeAlreadyPassed, TimeAdvanceAlreadyInProgress, EnableTimeRegulationPending, EnableTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.nextEventRequestAvailable(logicalTime);
    }

    /**
     * Shares the advance requests' throws clause, including the pending-enable exceptions.
     */
    @Override
    public void flushQueueRequest(LogicalTime logicalTime) throws InvalidFederationTime, FederationTimeAlreadyPassed, TimeAdvanceAlreadyInProgress, EnableTimeRegulationPending, EnableTimeConstrainedPending, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.flushQueueRequest(logicalTime);
    }

    /**
     * The asynchronous-delivery toggles are not idempotent. Enabling when already enabled, or
     * disabling when already disabled, relays a dedicated exception.
     */
    @Override
    public void enableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyEnabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.enableAsynchronousDelivery();
    }

    @Override
    public void disableAsynchronousDelivery() throws AsynchronousDeliveryAlreadyDisabled, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.disableAsynchronousDelivery();
    }

    /**
     * The three time queries return the delegate's LogicalTime directly. The wrapper adds no copy
     * or cache, so each call reaches the delegate afresh.
     */
    @Override
    public LogicalTime queryLBTS() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        return delegate.queryLBTS();
    }

    /**
     * Returns this federate's logical time as the delegate reports it.
     */
    @Override
    public LogicalTime queryFederateTime() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        return delegate.queryFederateTime();
    }

    /**
     * Same pass-through pattern as the other two queries.
     */
    @Override
    public LogicalTime queryMinNextEventTime() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        return delegate.queryMinNextEventTime();
    }

    /**
     * The interval object is handed to the delegate as given. A value the delegate rejects comes
     * back as InvalidLookahead.
     */
    @Override
    public void modifyLookahead(LogicalTimeInterval logicalTimeInterval) throws InvalidLookahead, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.modifyLookahead(logicalTimeInterval);
    }

    /**
     * Reads back the lookahead from the delegate, returned as is.
     */
    @Override
    public LogicalTimeInterval queryLookahead() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        return delegate.queryLookahead();
    }

    /**
     * Accepts the handles returned by the timed update, send and delete methods in this class. A
     * handle the delegate does not recognise comes back as InvalidRetractionHandle.
     */
    @Override
    public void retract(EventRetractionHandle eventRetractionHandle) throws InvalidRetractionHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.retract(eventRetractionHandle);
    }

    /**
     * Ordering handles come from getOrderingHandle below; any other int comes back as
     * InvalidOrderingHandle.
     */
    @Override
    public void changeAttributeOrderType(int objectHandle, AttributeHandleSet attributeHandleSet, int orderingHandle) throws ObjectNotKnown, AttributeNotDefined, AttributeNotOwned, InvalidOrderingHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.changeAttributeOrderType(objectHandle, attributeHandleSet, orderingHandle);
    }

    /**
     * Per-class counterpart of the call above; it requires a published interaction class.
     */
    @Override
    public void changeInteractionOrderType(int classHandle, int orderingHandle) throws InteractionClassNotDefined, InteractionClassNotPublished, InvalidOrderingHandle, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.changeInteractionOrderType(classHandle, orderingHandle);
    }

    /**
     * Creates a region for a routing space with the requested number of extents, and
     * InvalidExtents covers a count the delegate rejects. The returned Region is the delegate's
     * own object and is what the region methods below expect.
     */
    @Override
    public Region createRegion(int spaceHandle, int numberOfExtents) throws SpaceNotDefined, InvalidExtents, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        return delegate.createRegion(spaceHandle, numberOfExtents);
    }

    /**
     * Reports a changed region to the delegate; the wrapper keeps no record of regions, so nothing
     * is updated locally.
     */
    @Override
    public void notifyOfRegionModification(Region bounds) throws RegionNotKnown, InvalidExtents, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.notifyOfRegionModification(bounds);
    }

    /**
     * RegionInUse means a region still associated with updates or subscriptions cannot be deleted,
     * so unassociate or unsubscribe first.
     */
    @Override
    public void deleteRegion(Region bounds) throws RegionNotKnown, RegionInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.deleteRegion(bounds);
    }

    /**
     * Attribute handles and regions are passed as arrays rather than a handle set, as the same
     * references with no copy. Returns the new instance handle.
     */
    @Override
    public int registerObjectInstanceWithRegion(int classHandle, int[] attributes, Region[] regions) throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, RegionNotKnown, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        return delegate.registerObjectInstanceWithRegion(classHandle, attributes, regions);
    }

    /**
     * Named variant of the call above, which adds ObjectAlreadyRegistered when the id is taken.
     */
    @Override
    public int registerObjectInstanceWithRegion(int classHandle, String id, int[] attributes, Region[] regions) throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished, RegionNotKnown, InvalidRegionContext, ObjectAlreadyRegistered, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        return delegate.registerObjectInstanceWithRegion(classHandle, id, attributes, regions);
    }

    /**
     * Associates the region with the given attributes of one instance. InvalidRegionContext lets
     * the delegate reject a region unsuitable for them.
     */
    @Override
    public void associateRegionForUpdates(Region bounds, int objectHandle, AttributeHandleSet attributes) throws ObjectNotKnown, AttributeNotDefined, InvalidRegionContext, RegionNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.associateRegionForUpdates(bounds, objectHandle, attributes);
    }

    /**
     * Takes no attribute set, so the association is removed for the instance as a whole.
     */
    @Override
    public void unassociateRegionForUpdates(Region bounds, int objectHandle) throws ObjectNotKnown, InvalidRegionContext, RegionNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.unassociateRegionForUpdates(bounds, objectHandle);
    }

    /**
     * Active and passive region subscriptions take the same arguments and declare the same
     * exceptions; only the delegate method reached differs.
     */
    @Override
    public void subscribeObjectClassAttributesWithRegion(int classHandle, Region bounds, AttributeHandleSet attributes) throws ObjectClassNotDefined, AttributeNotDefined, RegionNotKnown, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.subscribeObjectClassAttributesWithRegion(classHandle, bounds, attributes);
    }

    @Override
    public void subscribeObjectClassAttributesPassivelyWithRegion(int classHandle, Region bounds, AttributeHandleSet attrs) throws ObjectClassNotDefined, AttributeNotDefined, RegionNotKnown, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.subscribeObjectClassAttributesPassivelyWithRegion(classHandle, bounds, attrs);
    }

    /**
     * Unlike the plain class unsubscribe, this form reports a missing subscription as
     * FederateNotSubscribed.
     */
    @Override
    public void unsubscribeObjectClassWithRegion(int classHandle, Region bounds) throws ObjectClassNotDefined, RegionNotKnown, FederateNotSubscribed, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.unsubscribeObjectClassWithRegion(classHandle, bounds);
    }

    /**
     * Like the non-region interaction subscriptions, these may relay FederateLoggingServiceCalls.
     */
    @Override
    public void subscribeInteractionClassWithRegion(int classHandle, Region bounds) throws InteractionClassNotDefined, RegionNotKnown, InvalidRegionContext, FederateLoggingServiceCalls, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.subscribeInteractionClassWithRegion(classHandle, bounds);
    }

    @Override
    public void subscribeInteractionClassPassivelyWithRegion(int classHandle, Region bounds) throws InteractionClassNotDefined, RegionNotKnown, InvalidRegionContext, FederateLoggingServiceCalls, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.subscribeInteractionClassPassivelyWithRegion(classHandle, bounds);
    }

    /**
     * Removes a region-scoped interaction subscription; InteractionClassNotSubscribed covers a
     * class with no current subscription.
     */
    @Override
    public void unsubscribeInteractionClassWithRegion(int classHandle, Region bounds) throws InteractionClassNotDefined, InteractionClassNotSubscribed, RegionNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.unsubscribeInteractionClassWithRegion(classHandle, bounds);
    }

    /**
     * The untimed region send returns nothing. The timed overload below returns a retraction
     * handle for retract.
     */
    @Override
    public void sendInteractionWithRegion(int classHandle, SuppliedParameters parameters, byte[] tag, Region region) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, RegionNotKnown, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.sendInteractionWithRegion(classHandle, parameters, tag, region);
    }

    /**
     * Adds the time argument and InvalidFederationTime to the untimed region send.
     */
    @Override
    public EventRetractionHandle sendInteractionWithRegion(int classHandle, SuppliedParameters parameters, byte[] tag, Region region, LogicalTime time) throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined, InvalidFederationTime, RegionNotKnown, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        return delegate.sendInteractionWithRegion(classHandle, parameters, tag, region, time);
    }

    /**
     * Region-scoped form of requestClassAttributeValueUpdate, returning nothing.
     */
    @Override
    public void requestClassAttributeValueUpdateWithRegion(int classHandle, AttributeHandleSet attrs, Region region) throws ObjectClassNotDefined, AttributeNotDefined, RegionNotKnown, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        delegate.requestClassAttributeValueUpdateWithRegion(classHandle, attrs, region);
    }

    /**
     * None of the name and handle lookups declares SaveInProgress, RestoreInProgress or
     * ConcurrentAccessAttempted, so callers need not handle those here. All of them still declare
     * FederateNotExecutionMember.
     */
    @Override
    public int getObjectClassHandle(String className) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        return delegate.getObjectClassHandle(className);
    }

    /**
     * Reverse of the lookup above; an unknown handle comes back as ObjectClassNotDefined.
     */
    @Override
    public String getObjectClassName(int classHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, RTIinternalError {
        return delegate.getObjectClassName(classHandle);
    }

    /**
     * Takes the name first and the handle second, while getAttributeName takes the handles first.
     * Both are forwarded in the order given.
     */
    @Override
    public int getAttributeHandle(String attributeName, int objectHandle) throws ObjectClassNotDefined, NameNotFound, FederateNotExecutionMember, RTIinternalError {
        return delegate.getAttributeHandle(attributeName, objectHandle);
    }

    /**
     * Both ints reach the delegate in the given order, and the name is returned unchanged.
     */
    @Override
    public String getAttributeName(int objectHandle, int attributeHandle) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
        return delegate.getAttributeName(objectHandle, attributeHandle);
    }

    /**
     * Interaction counterpart of getObjectClassHandle, with the same exceptions.
     */
    @Override
    public int getInteractionClassHandle(String className) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        return delegate.getInteractionClassHandle(className);
    }

    /**
     * InteractionClassNotDefined covers a handle the delegate does not know.
     */
    @Override
    public String getInteractionClassName(int classHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, RTIinternalError {
        return delegate.getInteractionClassName(classHandle);
    }

    @Override
    public int getParameterHandle(String name, int classHandle) throws InteractionClassNotDefined, NameNotFound, FederateNotExecutionMember, RTIinternalError {
        // The handle is resolved before anything is printed, so a lookup failing with NameNotFound
        // or InteractionClassNotDefined prints nothing.
        int handle = delegate.getParameterHandle(name, classHandle);
        // Prints the name, the text " = " and the handle, so a name Speed resolving to 7 prints
        // "Speed = 7". Every successful call prints, including repeated lookups of the same name.
        System.out.println(name + " = " + handle);
        // Returns exactly the value just printed.
        return handle;
    }

    @Override
    public String getParameterName(int classHandle, int parameterHandle) throws InteractionClassNotDefined, InteractionParameterNotDefined, FederateNotExecutionMember, RTIinternalError {
        // Reverse of getParameterHandle, without printing; an unknown parameter comes back as
        // InteractionParameterNotDefined.
        return delegate.getParameterName(classHandle, parameterHandle);
    }

    @Override
    public int getObjectInstanceHandle(String name) throws ObjectNotKnown, FederateNotExecutionMember, RTIinternalError {
        // Unknown instance names are reported as ObjectNotKnown.
        return delegate.getObjectInstanceHandle(name);
    }

    @Override
    public String getObjectInstanceName(int objectHandle) throws ObjectNotKnown, FederateNotExecutionMember, RTIinternalError {
        // Reverse lookup from instance handle to name, returned as the delegate gives it.
        return delegate.getObjectInstanceName(objectHandle);
    }

    @Override
    public int getRoutingSpaceHandle(String spaceName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        // The routing-space handle obtained here is what createRegion and getDimensionHandle
        // expect.
        return delegate.getRoutingSpaceHandle(spaceName);
    }

    @Override
    public String getRoutingSpaceName(int spaceHandle) throws SpaceNotDefined, FederateNotExecutionMember, RTIinternalError {
        // SpaceNotDefined covers a space handle the delegate does not know.
        return delegate.getRoutingSpaceName(spaceHandle);
    }

    @Override
    public int getDimensionHandle(String dimensionName, int spaceHandle) throws SpaceNotDefined, NameNotFound, FederateNotExecutionMember, RTIinternalError {
        // A dimension is resolved within a space, so the space handle must be valid as well as the
        // name.
        return delegate.getDimensionHandle(dimensionName, spaceHandle);
    }

    @Override
    public String getDimensionName(int dimensionHandle, int spaceHandle) throws SpaceNotDefined, DimensionNotDefined, FederateNotExecutionMember, RTIinternalError {
        // Can fail on either argument, as SpaceNotDefined or DimensionNotDefined.
        return delegate.getDimensionName(dimensionHandle, spaceHandle);
    }

    @Override
    public int getAttributeRoutingSpaceHandle(int attributeHandle, int objectHandle) throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
        // Takes the attribute handle first, then the second handle, in that order, unlike
        // getAttributeName.
        return delegate.getAttributeRoutingSpaceHandle(attributeHandle, objectHandle);
    }

    @Override
    public int getObjectClass(int objectHandle) throws ObjectNotKnown, FederateNotExecutionMember, RTIinternalError {
        // Returns the class handle for an instance, as the delegate gives it.
        return delegate.getObjectClass(objectHandle);
    }

    @Override
    public int getInteractionRoutingSpaceHandle(int classHandle) throws InteractionClassNotDefined, FederateNotExecutionMember, RTIinternalError {
        // Only a class handle is needed, with no name argument.
        return delegate.getInteractionRoutingSpaceHandle(classHandle);
    }

    @Override
    public int getTransportationHandle(String transportationName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        // Feeds the transportation-type changes above with a valid handle.
        return delegate.getTransportationHandle(transportationName);
    }

    @Override
    public String getTransportationName(int transportationHandle) throws InvalidTransportationHandle, FederateNotExecutionMember, RTIinternalError {
        // InvalidTransportationHandle covers an unknown handle.
        return delegate.getTransportationName(transportationHandle);
    }

    @Override
    public int getOrderingHandle(String orderingName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
        // Feeds the order-type changes above with a valid handle.
        return delegate.getOrderingHandle(orderingName);
    }

    @Override
    public String getOrderingName(int orderingHandle) throws InvalidOrderingHandle, FederateNotExecutionMember, RTIinternalError {
        // InvalidOrderingHandle covers an unknown handle.
        return delegate.getOrderingName(orderingHandle);
    }

    /**
     * The advisory switches come in four enable/disable pairs. Their throws clauses include the
     * save and restore states but not ConcurrentAccessAttempted, unlike most services above.
     */
    @Override
    public void enableClassRelevanceAdvisorySwitch() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        delegate.enableClassRelevanceAdvisorySwitch();
    }

    /**
     * Turns off the switch enabled above, with the same exceptions.
     */
    @Override
    public void disableClassRelevanceAdvisorySwitch() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        delegate.disableClassRelevanceAdvisorySwitch();
    }

    /**
     * Attribute-level counterpart of the class relevance pair.
     */
    @Override
    public void enableAttributeRelevanceAdvisorySwitch() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        delegate.enableAttributeRelevanceAdvisorySwitch();
    }

    /**
     * Turns off attribute relevance advisories.
     */
    @Override
    public void disableAttributeRelevanceAdvisorySwitch() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        delegate.disableAttributeRelevanceAdvisorySwitch();
    }

    /**
     * Scope advisories have their own pair, separate from attribute relevance.
     */
    @Override
    public void enableAttributeScopeAdvisorySwitch() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        delegate.enableAttributeScopeAdvisorySwitch();
    }

    /**
     * Turns off attribute scope advisories.
     */
    @Override
    public void disableAttributeScopeAdvisorySwitch() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        delegate.disableAttributeScopeAdvisorySwitch();
    }

    /**
     * Interaction counterpart of the class relevance pair.
     */
    @Override
    public void enableInteractionRelevanceAdvisorySwitch() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        delegate.enableInteractionRelevanceAdvisorySwitch();
    }

    /**
     * Last of the advisory switches, with the same throws clause as the others.
     */
    @Override
    public void disableInteractionRelevanceAdvisorySwitch() throws FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError {
        delegate.disableInteractionRelevanceAdvisorySwitch();
    }

    /**
     * The region and token conversions declare ConcurrentAccessAttempted but not SaveInProgress or
     * RestoreInProgress.
     */
    @Override
    public Region getRegion(int regionHandle) throws FederateNotExecutionMember, ConcurrentAccessAttempted, RegionNotKnown, RTIinternalError {
        return delegate.getRegion(regionHandle);
    }

    /**
     * Returns the delegate's int token for the region unchanged.
     */
    @Override
    public int getRegionToken(Region region) throws FederateNotExecutionMember, ConcurrentAccessAttempted, RegionNotKnown, RTIinternalError {
        return delegate.getRegionToken(region);
    }

    /**
     * Both tick overloads end in this same no-argument delegate call, so their effect on the
     * delegate is identical.
     */
    @Override
    public void tick() throws RTIinternalError, ConcurrentAccessAttempted {
        delegate.tick();
    }

    // The time bounds are ignored; a single tick is performed.
    @Override
    public boolean tick(double minimum, double maximum) throws RTIinternalError, ConcurrentAccessAttempted {
        // Neither minimum nor maximum reaches the delegate, so tick(0.1, 1.0) and tick(0, 0) each
        // make exactly one delegate tick.
        delegate.tick();
        // The result is true whatever the delegate did, so it carries no information about pending
        // work.
        return true;
    }
}
