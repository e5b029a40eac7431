/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

/** The HLA 1.3 callbacks the RTI makes to a federate. */
public interface FederateAmbassador {
	/**
	 * In this stub none of the callbacks declares an exception, unlike the HLA 1.3 Java API, where
	 * they declare exceptions such as FederateInternalError.
	 */
	void turnInteractionsOn(int theSerial);
	void requestAttributeOwnershipRelease(int theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag);
	void announceSynchronizationPoint(String label, byte[] userSuppliedTag);
	void synchronizationPointRegistrationSucceeded(String label);
	void attributeIsNotOwned(int theObject, int theAttribute);
	void federationSynchronized(String label);
	void turnInteractionsOff(int theHandle);
	void receiveInteraction(int interactionClass, ReceivedInteraction theInteraction, byte[] userSuppliedTag);
	void receiveInteraction(int interactionClass, ReceivedInteraction theInteraction, byte[] userSuppliedTag, LogicalTime theTime, EventRetractionHandle eventRetractionHandle);
	void requestAttributeOwnershipAssumption(int theObject, AttributeHandleSet attHandleSet, byte[] updateTag);
	void confirmAttributeOwnershipAcquisitionCancellation(int theObject, AttributeHandleSet theAttributes);
	void provideAttributeValueUpdate(int theObject, AttributeHandleSet theAttributes);
	void federationRestored();
	void informAttributeOwnership(int theObject, int theAttribute, int theOwner);
	void timeAdvanceGrant(LogicalTime theTime);
	void initiateFederateSave(String label);
	void attributeOwnershipUnavailable(int theObject, AttributeHandleSet theAttributes);
	void attributeOwnedByRTI(int theObject, int theAttribute);
	void reflectAttributeValues(int theObject, ReflectedAttributes theAttributes, byte[] userSuppliedTag);
	void reflectAttributeValues(int theObject, ReflectedAttributes theAttributes, byte[] userSuppliedTag, LogicalTime theTime, EventRetractionHandle retractionHandle);
	void federationRestoreBegun();
	void requestFederationRestoreSucceeded(String label);
	void discoverObjectInstance(int id, int objectClass, String theObjectName);
	void attributeOwnershipAcquisitionNotification(int theObject, AttributeHandleSet securedAttributes);
	void federationNotSaved();
	void requestFederationRestoreFailed(String label, String reason);
	void timeConstrainedEnabled(LogicalTime theTime);
	void synchronizationPointRegistrationFailed(String label);
	void initiateFederateRestore(String label, int handle);
	void attributesInScope(int theObject, AttributeHandleSet theAttributes);
	void attributesOutOfScope(int theObject, AttributeHandleSet theAttributes);
	void removeObjectInstance(int theObject, byte[] userSuppliedTag);
	void removeObjectInstance(int theObject, byte[] userSuppliedTag, LogicalTime theTime, EventRetractionHandle retractionHandle);
	void turnUpdatesOffForObjectInstance(int theObject, AttributeHandleSet theAttributes);
	void attributeOwnershipDivestitureNotification(int theObject, AttributeHandleSet releasedAttributes);
	void requestRetraction(EventRetractionHandle retractionHandle);
	void federationSaved();
	void federationNotRestored();
	void timeRegulationEnabled(LogicalTime theTime);
	void startRegistrationForObjectClass(int theClass);
	void stopRegistrationForObjectClass(int theClass);
	void turnUpdatesOnForObjectInstance(int theObject, AttributeHandleSet theAttributes);
}
