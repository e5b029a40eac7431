/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e;

/** The HLA 1516e callbacks the RTI makes to a federate. */
public interface FederateAmbassador {

	/** Extra facts of a reflect. */
	interface SupplementalReflectInfo {
	}

	/** Extra facts of a received interaction. */
	interface SupplementalReceiveInfo {
	}

	/** Extra facts of a removed object instance. */
	interface SupplementalRemoveInfo {
	}

	/**
	 * Unlike the IEEE 1516-2010 Java API, where every callback declares throws
	 * FederateInternalError, the callbacks in this stub declare no checked exception, so an
	 * implementation compiled against it cannot throw that error. The stub also lacks callbacks
	 * the real interface has, such as connectionLost and objectInstanceNameReservationSucceeded.
	 */
	void synchronizationPointRegistrationSucceeded(String synchronizationPointLabel);

	void synchronizationPointRegistrationFailed(String synchronizationPointLabel, SynchronizationPointFailureReason reason);

	void announceSynchronizationPoint(String synchronizationPointLabel, byte[] userSuppliedTag);

	void federationSynchronized(String synchronizationPointLabel, FederateHandleSet failedToSyncSet);

	void initiateFederateSave(String label);

	void federationSaved();

	void federationNotSaved(SaveFailureReason reason);

	void requestFederationRestoreSucceeded(String label);

	void requestFederationRestoreFailed(String label);

	void federationRestoreBegun();

	void initiateFederateRestore(String label, String federateName, FederateHandle federateHandle);

	void federationRestored();

	void federationNotRestored(RestoreFailureReason reason);

	void startRegistrationForObjectClass(ObjectClassHandle theClass);

	void stopRegistrationForObjectClass(ObjectClassHandle theClass);

	void turnInteractionsOn(InteractionClassHandle theHandle);

	void turnInteractionsOff(InteractionClassHandle theHandle);

	void discoverObjectInstance(ObjectInstanceHandle theObject, ObjectClassHandle theObjectClass, String objectName);

	void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag,
			OrderType sentOrdering, TransportationTypeHandle theTransport, SupplementalReflectInfo reflectInfo);

	void reflectAttributeValues(ObjectInstanceHandle theObject, AttributeHandleValueMap theAttributes, byte[] userSuppliedTag,
			OrderType sentOrdering, TransportationTypeHandle theTransport, LogicalTime theTime, OrderType receivedOrdering,
			MessageRetractionHandle retractionHandle, SupplementalReflectInfo reflectInfo);

	void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters, byte[] userSuppliedTag,
			OrderType sentOrdering, TransportationTypeHandle theTransport, SupplementalReceiveInfo receiveInfo);

	void receiveInteraction(InteractionClassHandle interactionClass, ParameterHandleValueMap theParameters, byte[] userSuppliedTag,
			OrderType sentOrdering, TransportationTypeHandle theTransport, LogicalTime theTime, OrderType receivedOrdering,
			MessageRetractionHandle retractionHandle, SupplementalReceiveInfo receiveInfo);

	void removeObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, OrderType sentOrdering, SupplementalRemoveInfo removeInfo);

	void removeObjectInstance(ObjectInstanceHandle theObject, byte[] userSuppliedTag, OrderType sentOrdering, LogicalTime theTime,
			OrderType receivedOrdering, MessageRetractionHandle retractionHandle, SupplementalRemoveInfo removeInfo);

	void attributesInScope(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes);

	void attributesOutOfScope(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes);

	void provideAttributeValueUpdate(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag);

	void turnUpdatesOnForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes);

	void turnUpdatesOffForObjectInstance(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes);

	void requestAttributeOwnershipAssumption(ObjectInstanceHandle theObject, AttributeHandleSet offeredAttributes, byte[] userSuppliedTag);

	void requestDivestitureConfirmation(ObjectInstanceHandle theObject, AttributeHandleSet offeredAttributes);

	void attributeOwnershipAcquisitionNotification(ObjectInstanceHandle theObject, AttributeHandleSet securedAttributes, byte[] userSuppliedTag);

	void attributeOwnershipUnavailable(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes);

	void requestAttributeOwnershipRelease(ObjectInstanceHandle theObject, AttributeHandleSet candidateAttributes, byte[] userSuppliedTag);

	void confirmAttributeOwnershipAcquisitionCancellation(ObjectInstanceHandle theObject, AttributeHandleSet theAttributes);

	void informAttributeOwnership(ObjectInstanceHandle theObject, AttributeHandle theAttribute, FederateHandle theOwner);

	void attributeIsNotOwned(ObjectInstanceHandle theObject, AttributeHandle theAttribute);

	void attributeIsOwnedByRTI(ObjectInstanceHandle theObject, AttributeHandle theAttribute);

	void timeRegulationEnabled(LogicalTime time);

	void timeConstrainedEnabled(LogicalTime time);

	void timeAdvanceGrant(LogicalTime theTime);

	void requestRetraction(MessageRetractionHandle theHandle);
}
