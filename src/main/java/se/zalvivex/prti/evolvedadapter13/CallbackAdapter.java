/*
 * Turns each HLA 1516e callback into its HLA 1.3 callback and queues it on the adapter's callback
 * queue; the federate's tick later runs each queued lambda against its 1.3 ambassador. Handles,
 * times, regions and attribute or parameter sets are converted when the 1516e callback arrives, so
 * each lambda captures only finished 1.3 values. Two replaceable functions are shared with the
 * rest of the adapter: regions, applied at arrival to find the 1.3 region of received data, and
 * saves, called at tick time for save and restore events. Timed callbacks without a retraction
 * handle are delivered as their receive-order forms.
 */
package se.zalvivex.prti.evolvedadapter13;

import static se.zalvivex.prti.evolvedadapter13.HandleConverter.toAHset;
import static se.zalvivex.prti.evolvedadapter13.HandleConverter.toInt;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.AttributeHandleSet;
import hla.rti1516e.AttributeHandleValueMap;
import hla.rti1516e.FederateAmbassador;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.FederateHandleSet;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.MessageRetractionHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.OrderType;
import hla.rti1516e.ParameterHandle;
import hla.rti1516e.ParameterHandleValueMap;
import hla.rti1516e.RegionHandleSet;
import hla.rti1516e.RestoreFailureReason;
import hla.rti1516e.SaveFailureReason;
import hla.rti1516e.SynchronizationPointFailureReason;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.RTIexception;

import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import se.zalvivex.prti.EventRetractionHandle_Impl;
import se.zalvivex.prti.Fom;
import se.zalvivex.prti.ReceivedInteraction_Impl;
import se.zalvivex.prti.ReflectedAttributes_Impl;
import se.zalvivex.prti1516e.SupplementalInfoImpl;

/**
 * The adapter's HLA 1516e FederateAmbassador: it turns each 1516e callback into its HLA 1.3
 * callback and queues that for the federate's tick.
 */
public class CallbackAdapter implements FederateAmbassador {
	/**
	 * Supplies the callback queue and time factories on every callback; its connected ambassador
	 * is read only by requestDivestitureConfirmation.
	 */
	private final EvolvedAdapter adapter;
	/** The joined federate's 1.3 region of a set of its 1516e regions; null for none. */
	private volatile Function<RegionHandleSet, hla.rti.Region> regions = r -> null;

	/** Told of each save and restore event with its label, as the federate ticks it. */
	private volatile BiConsumer<String, String> saves = (event, label) -> {
	};

	/**
	 * Only stores the reference, so the adapter can create this while its own fields are still
	 * being set.
	 */
	CallbackAdapter(EvolvedAdapter adapter) {
		this.adapter = adapter;
	}

	/** Sets how the 1.3 region of received data is found from the regions the RTI conveys with it. */
	public void setRegions(Function<RegionHandleSet, hla.rti.Region> regions) {
		// The regions function is applied when a callback arrives, so a new function affects only
		// data received afterwards, not callbacks already queued.
		this.regions = regions;
	}

	/** Sets what is told of each save and restore event (initiateFederateSave ... federationRestored). */
	public void setSaves(BiConsumer<String, String> saves) {
		// The saves function is read when a queued save callback runs, not when it was queued, so
		// a new function also applies to save events still waiting in the queue.
		this.saves = saves;
	}

	/** @return the 1.3 region that received data came through, from the info this RTI conveys with it */
	private hla.rti.Region region(Object info) {
		// Only a SupplementalInfoImpl carries receiving regions; any other info, or null, gives a
		// null region without calling the regions function.
		return info instanceof SupplementalInfoImpl s ? regions.apply(s.getReceivingRegions()) : null;
	}

	private void queue(Consumer<hla.rti.FederateAmbassador> callback) {
		// The queue's add is synchronized, so both the connection's reader thread and the
		// divestiture confirmation threads may queue here.
		adapter.callbackQueue().add(callback);
	}

	/** Queues a save or restore callback that first tells saves of the event. */
	private void queueSave(String event, String label, Consumer<hla.rti.FederateAmbassador> callback) {
		// Both calls run in one queued callback, so a RuntimeException from saves also skips the
		// federate's callback for that event.
		queue(fa -> {
			saves.accept(event, label);
			callback.accept(fa);
		});
	}

	/** @return the 1.3 time, or null after printing why it cannot be converted */
	private hla.rti.LogicalTime time(LogicalTime time) {
		// The conversion happens once, at arrival; a null result is captured as is and reaches the
		// 1.3 callback as a null time.
		try {
			return adapter.timeFactories().to13(time);
		} catch (hla.rti.RTIinternalError e) {
			e.printStackTrace();
			return null;
		}
	}

	private static int order(OrderType order) {
		// Any ordering other than TIMESTAMP, including null, maps to receive order.
		return order == OrderType.TIMESTAMP ? Fom.TIMESTAMP : Fom.RECEIVE;
	}

	/**
	 * The same transport and order are stored with every attribute, since 1516e gives them once
	 * for the whole update.
	 */
	private static ReflectedAttributes_Impl reflected(AttributeHandleValueMap values, OrderType order,
			TransportationTypeHandle transport) {
		ReflectedAttributes_Impl result = new ReflectedAttributes_Impl();
		for (Map.Entry<AttributeHandle, byte[]> value : values.entrySet()) {
			result.add(toInt(value.getKey()), value.getValue(), toInt(transport), order(order));
		}
		return result;
	}

	private static ReceivedInteraction_Impl received(ParameterHandleValueMap values, OrderType order,
			TransportationTypeHandle transport) {
		// Order and transport are set once on the interaction, not per parameter.
		ReceivedInteraction_Impl result = new ReceivedInteraction_Impl();
		for (Map.Entry<ParameterHandle, byte[]> value : values.entrySet()) {
			result.addParameter(toInt(value.getKey()), value.getValue());
		}
		result.setOrderType(order(order));
		result.setTransportType(toInt(transport));
		return result;
	}

	public void synchronizationPointRegistrationSucceeded(String label) {
		queue(fa -> fa.synchronizationPointRegistrationSucceeded(label));
	}

	/**
	 * The failure reason is dropped; only the label reaches the 1.3 callback.
	 */
	public void synchronizationPointRegistrationFailed(String label, SynchronizationPointFailureReason reason) {
		queue(fa -> fa.synchronizationPointRegistrationFailed(label));
	}

	public void announceSynchronizationPoint(String label, byte[] tag) {
		queue(fa -> fa.announceSynchronizationPoint(label, tag));
	}

	/**
	 * The set of federates that failed to synchronize is dropped.
	 */
	public void federationSynchronized(String label, FederateHandleSet failedToSyncSet) {
		queue(fa -> fa.federationSynchronized(label));
	}

	public void initiateFederateSave(String label) {
		// Goes through queueSave, so saves is told of "initiateFederateSave" with this label
		// before the federate's callback.
		queueSave("initiateFederateSave", label, fa -> fa.initiateFederateSave(label));
	}

	public void federationSaved() {
		// Saves is told of "federationSaved" with a null label.
		queueSave("federationSaved", null, fa -> fa.federationSaved());
	}

	/**
	 * Not routed through queueSave, so saves is not told of a failed save; the reason is dropped.
	 */
	public void federationNotSaved(SaveFailureReason reason) {
		queue(fa -> fa.federationNotSaved());
	}

	public void requestFederationRestoreSucceeded(String label) {
		queue(fa -> fa.requestFederationRestoreSucceeded(label));
	}

	public void requestFederationRestoreFailed(String label) {
		// The 1.3 callback takes a reason text, built from the label: label "s1" gives "The
		// federation cannot be restored to s1".
		queue(fa -> fa.requestFederationRestoreFailed(label, "The federation cannot be restored to " + label));
	}

	public void federationRestoreBegun() {
		queue(fa -> fa.federationRestoreBegun());
	}

	public void initiateFederateRestore(String label, String federateName, FederateHandle federateHandle) {
		// The handle is converted before queuing; the federate name is dropped.
		int handle = toInt(federateHandle);
		queueSave("initiateFederateRestore", label, fa -> fa.initiateFederateRestore(label, handle));
	}

	public void federationRestored() {
		queueSave("federationRestored", null, fa -> fa.federationRestored());
	}

	public void federationNotRestored(RestoreFailureReason reason) {
		queue(fa -> fa.federationNotRestored());
	}

	public void startRegistrationForObjectClass(ObjectClassHandle theClass) {
		// Converted at arrival so the lambda captures an int rather than the 1516e handle.
		int handle = toInt(theClass);
		queue(fa -> fa.startRegistrationForObjectClass(handle));
	}

	public void stopRegistrationForObjectClass(ObjectClassHandle theClass) {
		int handle = toInt(theClass);
		queue(fa -> fa.stopRegistrationForObjectClass(handle));
	}

	public void turnInteractionsOn(InteractionClassHandle theHandle) {
		int handle = toInt(theHandle);
		queue(fa -> fa.turnInteractionsOn(handle));
	}

	public void turnInteractionsOff(InteractionClassHandle theHandle) {
		int handle = toInt(theHandle);
		queue(fa -> fa.turnInteractionsOff(handle));
	}

	public void discoverObjectInstance(ObjectInstanceHandle theObject, ObjectClassHandle theObjectClass, String objectName) {
		int object = toInt(theObject);
		int objectClass = toInt(theObjectClass);
		// The object name is passed through unchanged.
		queue(fa -> fa.discoverObjectInstance(object, objectClass, objectName));
	}

	public void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] tag,
			OrderType sentOrdering, TransportationTypeHandle theTransport, SupplementalReflectInfo reflectInfo) {
		int object = toInt(theObject);
		ReflectedAttributes_Impl attributes = reflected(theAttributes, sentOrdering, theTransport);
		// The region is resolved now, with the regions function current at arrival.
		attributes.setRegion(region(reflectInfo));
		queue(fa -> fa.reflectAttributeValues(object, attributes, tag));
	}

	public void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] tag,
			OrderType sentOrdering, TransportationTypeHandle theTransport, LogicalTime theTime, OrderType receivedOrdering,
			MessageRetractionHandle retractionHandle, SupplementalReflectInfo reflectInfo) {
		// Without a retraction handle the update is delivered as the receive-order form, dropping
		// the time and the received ordering.
		if (retractionHandle == null) {
			reflectAttributeValues(theObject, theAttributes, tag, sentOrdering, theTransport, reflectInfo);
			return;
		}
		int object = toInt(theObject);
		ReflectedAttributes_Impl attributes = reflected(theAttributes, sentOrdering, theTransport);
		attributes.setRegion(region(reflectInfo));
		// The converted time goes both into the retraction handle and into the 1.3 call; it is
		// null there when the conversion failed.
		hla.rti.LogicalTime time = time(theTime);
		EventRetractionHandle_Impl retraction = new EventRetractionHandle_Impl(toInt(retractionHandle), time);
		queue(fa -> fa.reflectAttributeValues(object, attributes, tag, time, retraction));
	}

	public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters, byte[] tag,
			OrderType sentOrdering, TransportationTypeHandle theTransport, SupplementalReceiveInfo receiveInfo) {
		int handle = toInt(interactionClass);
		ReceivedInteraction_Impl interaction = received(theParameters, sentOrdering, theTransport);
		interaction.setRegion(region(receiveInfo));
		queue(fa -> fa.receiveInteraction(handle, interaction, tag));
	}

	public void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters, byte[] tag,
			OrderType sentOrdering, TransportationTypeHandle theTransport, LogicalTime theTime, OrderType receivedOrdering,
			MessageRetractionHandle retractionHandle, SupplementalReceiveInfo receiveInfo) {
		// As for attribute updates: no retraction handle means the receive-order form, without the
		// time.
		if (retractionHandle == null) {
			receiveInteraction(interactionClass, theParameters, tag, sentOrdering, theTransport, receiveInfo);
			return;
		}
		int handle = toInt(interactionClass);
		ReceivedInteraction_Impl interaction = received(theParameters, sentOrdering, theTransport);
		interaction.setRegion(region(receiveInfo));
		hla.rti.LogicalTime time = time(theTime);
		EventRetractionHandle_Impl retraction = new EventRetractionHandle_Impl(toInt(retractionHandle), time);
		queue(fa -> fa.receiveInteraction(handle, interaction, tag, time, retraction));
	}

	public void removeObjectInstance(ObjectInstanceHandle theObject, byte[] tag, OrderType sentOrdering,
			SupplementalRemoveInfo removeInfo) {
		int object = toInt(theObject);
		queue(fa -> fa.removeObjectInstance(object, tag));
	}

	public void removeObjectInstance(ObjectInstanceHandle theObject, byte[] tag, OrderType sentOrdering, LogicalTime theTime,
			OrderType receivedOrdering, MessageRetractionHandle retractionHandle, SupplementalRemoveInfo removeInfo) {
		// No retraction handle means the untimed removal, without the time.
		if (retractionHandle == null) {
			removeObjectInstance(theObject, tag, sentOrdering, removeInfo);
			return;
		}
		int object = toInt(theObject);
		hla.rti.LogicalTime time = time(theTime);
		EventRetractionHandle_Impl retraction = new EventRetractionHandle_Impl(toInt(retractionHandle), time);
		queue(fa -> fa.removeObjectInstance(object, tag, time, retraction));
	}

	public void attributesInScope(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) {
		int object = toInt(theObject);
		// The 1.3 set is an AHsetImpl of the attribute handles' ints.
		hla.rti.AttributeHandleSet attributes = toAHset(theAttributes);
		queue(fa -> fa.attributesInScope(object, attributes));
	}

	public void attributesOutOfScope(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) {
		int object = toInt(theObject);
		hla.rti.AttributeHandleSet attributes = toAHset(theAttributes);
		queue(fa -> fa.attributesOutOfScope(object, attributes));
	}

	public void provideAttributeValueUpdate(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] tag) {
		int object = toInt(theObject);
		hla.rti.AttributeHandleSet attributes = toAHset(theAttributes);
		// The tag is dropped; the 1.3 callback takes only the object and attributes.
		queue(fa -> fa.provideAttributeValueUpdate(object, attributes));
	}

	public void turnUpdatesOnForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) {
		int object = toInt(theObject);
		hla.rti.AttributeHandleSet attributes = toAHset(theAttributes);
		queue(fa -> fa.turnUpdatesOnForObjectInstance(object, attributes));
	}

	public void turnUpdatesOffForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) {
		int object = toInt(theObject);
		hla.rti.AttributeHandleSet attributes = toAHset(theAttributes);
		queue(fa -> fa.turnUpdatesOffForObjectInstance(object, attributes));
	}

	public void requestAttributeOwnershipAssumption(ObjectInstanceHandle theObject, AttributeHandleSet offeredAttributes,
			byte[] tag) {
		int object = toInt(theObject);
		hla.rti.AttributeHandleSet attributes = toAHset(offeredAttributes);
		queue(fa -> fa.requestAttributeOwnershipAssumption(object, attributes, tag));
	}

	/**
	 * Confirms the divestiture on a new thread, since this one is the connection's reader and a
	 * call on it would wait for itself, then queues the 1.3 divestiture notification.
	 */
	public void requestDivestitureConfirmation(ObjectInstanceHandle theObject, AttributeHandleSet offeredAttributes) {
		int object = toInt(theObject);
		hla.rti.AttributeHandleSet attributes = toAHset(offeredAttributes);
		// The confirmation runs on its own thread; the 1.3 notification is queued only after
		// confirmDivestiture returns, and on an RTIexception nothing is queued and the trace is
		// printed.
		Thread confirm = new Thread(() -> {
			try {
				// Uses the original 1516e handles and an empty tag.
				adapter.rti().confirmDivestiture(theObject, offeredAttributes, new byte[0]);
				queue(fa -> fa.attributeOwnershipDivestitureNotification(object, attributes));
			} catch (RTIexception e) {
				e.printStackTrace();
			}
		}, "confirm divestiture of " + object);
		// A daemon thread, so a pending confirmation does not keep the JVM running.
		confirm.setDaemon(true);
		confirm.start();
	}

	public void attributeOwnershipAcquisitionNotification(ObjectInstanceHandle theObject, AttributeHandleSet securedAttributes,
			byte[] tag) {
		int object = toInt(theObject);
		hla.rti.AttributeHandleSet attributes = toAHset(securedAttributes);
		// The tag is dropped here.
		queue(fa -> fa.attributeOwnershipAcquisitionNotification(object, attributes));
	}

	public void attributeOwnershipUnavailable(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes) {
		int object = toInt(theObject);
		hla.rti.AttributeHandleSet attributes = toAHset(theAttributes);
		queue(fa -> fa.attributeOwnershipUnavailable(object, attributes));
	}

	public void requestAttributeOwnershipRelease(ObjectInstanceHandle theObject, AttributeHandleSet candidateAttributes,
			byte[] tag) {
		int object = toInt(theObject);
		hla.rti.AttributeHandleSet attributes = toAHset(candidateAttributes);
		queue(fa -> fa.requestAttributeOwnershipRelease(object, attributes, tag));
	}

	public void confirmAttributeOwnershipAcquisitionCancellation(ObjectInstanceHandle theObject,
			AttributeHandleSet theAttributes) {
		int object = toInt(theObject);
		hla.rti.AttributeHandleSet attributes = toAHset(theAttributes);
		queue(fa -> fa.confirmAttributeOwnershipAcquisitionCancellation(object, attributes));
	}

	public void informAttributeOwnership(ObjectInstanceHandle theObject, AttributeHandle theAttribute, FederateHandle theOwner) {
		int object = toInt(theObject);
		int attribute = toInt(theAttribute);
		// The owner is passed as the federate handle's int.
		int owner = toInt(theOwner);
		queue(fa -> fa.informAttributeOwnership(object, attribute, owner));
	}

	public void attributeIsNotOwned(ObjectInstanceHandle theObject, AttributeHandle theAttribute) {
		int object = toInt(theObject);
		int attribute = toInt(theAttribute);
		queue(fa -> fa.attributeIsNotOwned(object, attribute));
	}

	public void attributeIsOwnedByRTI(ObjectInstanceHandle theObject, AttributeHandle theAttribute) {
		int object = toInt(theObject);
		int attribute = toInt(theAttribute);
		// The 1516e attributeIsOwnedByRTI maps to the 1.3 attributeOwnedByRTI.
		queue(fa -> fa.attributeOwnedByRTI(object, attribute));
	}

	public void timeRegulationEnabled(LogicalTime theTime) {
		// The time may be null when its conversion failed.
		hla.rti.LogicalTime time = time(theTime);
		queue(fa -> fa.timeRegulationEnabled(time));
	}

	public void timeConstrainedEnabled(LogicalTime theTime) {
		hla.rti.LogicalTime time = time(theTime);
		queue(fa -> fa.timeConstrainedEnabled(time));
	}

	public void timeAdvanceGrant(LogicalTime theTime) {
		hla.rti.LogicalTime time = time(theTime);
		queue(fa -> fa.timeAdvanceGrant(time));
	}

	public void requestRetraction(MessageRetractionHandle theHandle) {
		// A retraction request comes without a time, so the 1.3 handle carries a null time.
		EventRetractionHandle_Impl retraction = new EventRetractionHandle_Impl(toInt(theHandle), null);
		queue(fa -> fa.requestRetraction(retraction));
	}
}
