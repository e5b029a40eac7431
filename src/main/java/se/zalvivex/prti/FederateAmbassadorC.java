/*
 * Receives HLA RTI callbacks through the FederateAmbassador interface and forwards each one to a
 * same-named native method, passing the int _federateRef given at construction as the first
 * argument. Most wrappers pass their arguments through unchanged. Callbacks carrying a LogicalTime
 * encode it into a byte array sized by encodedLength. Those carrying an EventRetractionHandle pass
 * only its serial number. The two reflectAttributeValues wrappers flatten the ReflectedAttributes
 * into one big-endian byte buffer, so the native side receives bytes rather than the object. The
 * only state kept here is _federateRef.
 */
package se.zalvivex.prti;

import hla.rti.ArrayIndexOutOfBounds;
import hla.rti.AttributeHandleSet;
import hla.rti.EventRetractionHandle;
import hla.rti.FederateAmbassador;
import hla.rti.LogicalTime;
import hla.rti.ReceivedInteraction;
import hla.rti.ReflectedAttributes;

public class FederateAmbassadorC implements FederateAmbassador {
    /**
     * Sent as the first argument of every native call. It is public and mutable, and each wrapper
     * reads it at call time, so reassigning it affects only later callbacks.
     */
    public int _federateRef;

    /**
     * Any int is stored as given, including zero or negative values.
     */
    public FederateAmbassadorC(int federateRef) {
        this._federateRef = federateRef;
    }

    /**
     * Each native method mirrors one interface callback with the federate reference prepended.
     * LogicalTime arguments arrive as encoded bytes and retraction handles as int serial numbers.
     */
    public native void turnInteractionsOn(int federateRef, int theSerial);

    /**
     * AttributeHandleSet parameters reach native code as Java objects, unlike times and reflected
     * values, which are converted to bytes first.
     */
    public native void requestAttributeOwnershipRelease(int federateRef, int theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag);

    public native void announceSynchronizationPoint(int federateRef, String label, byte[] userSuppliedTag);

    public native void synchronizationPointRegistrationSucceeded(int federateRef, String label);

    public native void attributeIsNotOwned(int federateRef, int theObject, int theAttribute);

    public native void federationSynchronized(int federateRef, String label);

    public native void turnInteractionsOff(int federateRef, int theHandle);

    public native void receiveInteraction(int federateRef, int interactionClass, ReceivedInteraction theInteraction, byte[] userSuppliedTag);

    /**
     * Timed overload: theTime holds the bytes produced by LogicalTime.encode, and
     * eventRetractionSerialNumber comes from EventRetractionHandle_Impl.getSerialNumber.
     */
    public native void receiveInteraction(int federateRef, int interactionClass, ReceivedInteraction theInteraction, byte[] userSuppliedTag, byte[] theTime, int eventRetractionSerialNumber);

    public native void requestAttributeOwnershipAssumption(int federateRef, int theObject, AttributeHandleSet attHandleSet, byte[] updateTag);

    public native void confirmAttributeOwnershipAcquisitionCancellation(int federateRef, int theObject, AttributeHandleSet theAttributes);

    public native void provideAttributeValueUpdate(int federateRef, int theObject, AttributeHandleSet theAttributes);

    public native void federationRestored(int federateRef);

    public native void informAttributeOwnership(int federateRef, int theObject, int theAttribute, int theOwner);

    /**
     * theTime is the encoded LogicalTime, so its length depends on the LogicalTime implementation
     * in use; it is eight bytes for LogicalTimeDouble.
     */
    public native void timeAdvanceGrant(int federateRef, byte[] theTime);

    public native void initiateFederateSave(int federateRef, String label);

    public native void attributeOwnershipUnavailable(int federateRef, int theObject, AttributeHandleSet theAttributes);

    public native void attributeOwnedByRTI(int federateRef, int theObject, int theAttribute);

    /**
     * attHandleValueMap is the flat buffer built in reflectAttributeValues: a 12-byte header
     * followed by one record per attribute.
     */
    public native void reflectAttributeValues(int federateRef, int theObject, byte[] attHandleValueMap, byte[] updateTag);

    public native void reflectAttributeValues(int federateRef, int theObject, byte[] attHandleValueMap, byte[] updateTag, byte[] theTime, int eventRetractionSerialNumber);

    public native void federationRestoreBegun(int federateRef);

    public native void requestFederationRestoreSucceeded(int federateRef, String label);

    public native void discoverObjectInstance(int federateRef, int id, int objectClass, String theObjectName);

    public native void attributeOwnershipAcquisitionNotification(int federateRef, int theObject, AttributeHandleSet securedAttributes);

    public native void federationNotSaved(int federateRef);

    public native void requestFederationRestoreFailed(int federateRef, String label, String reason);

    public native void timeConstrainedEnabled(int federateRef, byte[] theTime);

    public native void synchronizationPointRegistrationFailed(int federateRef, String label);

    public native void initiateFederateRestore(int federateRef, String label, int handle);

    public native void attributesInScope(int federateRef, int theObject, AttributeHandleSet theAttributes);

    public native void attributesOutOfScope(int federateRef, int theObject, AttributeHandleSet theAttributes);

    public native void removeObjectInstance(int federateRef, int theObject, byte[] userSuppliedTag);

    public native void removeObjectInstance(int federateRef, int theObject, byte[] userSuppliedTag, byte[] theTime, int retractionSerialNumber);

    public native void turnUpdatesOffForObjectInstance(int federateRef, int theObject, AttributeHandleSet theAttributes);

    public native void attributeOwnershipDivestitureNotification(int federateRef, int theObject, AttributeHandleSet releasedAttributes);

    /**
     * Receives only the serial number; the retraction handle object itself does not cross to
     * native code.
     */
    public native void requestRetraction(int federateRef, int eventRetractionSerialNumber);

    public native void federationSaved(int federateRef);

    public native void federationNotRestored(int federateRef);

    public native void timeRegulationEnabled(int federateRef, byte[] theTime);

    public native void startRegistrationForObjectClass(int federateRef, int theClass);

    public native void stopRegistrationForObjectClass(int federateRef, int theClass);

    public native void turnUpdatesOnForObjectInstance(int federateRef, int theObject, AttributeHandleSet theAttributes);

    // Method: turnInteractionsOn(int)
    public void turnInteractionsOn(int theSerial) {
        // Like most wrappers below, this only prepends _federateRef. Handle sets, tags and strings
        // are passed on as the same objects, without copying or null checks.
        turnInteractionsOn(this._federateRef, theSerial);
    }

    // Method: requestAttributeOwnershipRelease(int, hla.rti.AttributeHandleSet, byte[])
    public void requestAttributeOwnershipRelease(int theObject, AttributeHandleSet theAttributes, byte[] userSuppliedTag) {
        requestAttributeOwnershipRelease(this._federateRef, theObject, theAttributes, userSuppliedTag);
    }

    // Method: announceSynchronizationPoint(java.lang.String, byte[])
    public void announceSynchronizationPoint(String label, byte[] userSuppliedTag) {
        announceSynchronizationPoint(this._federateRef, label, userSuppliedTag);
    }

    // Method: synchronizationPointRegistrationSucceeded(java.lang.String)
    public void synchronizationPointRegistrationSucceeded(String label) {
        synchronizationPointRegistrationSucceeded(this._federateRef, label);
    }

    // Method: attributeIsNotOwned(int, int)
    public void attributeIsNotOwned(int theObject, int theAttribute) {
        attributeIsNotOwned(this._federateRef, theObject, theAttribute);
    }

    // Method: federationSynchronized(java.lang.String)
    public void federationSynchronized(String label) {
        federationSynchronized(this._federateRef, label);
    }

    // Method: turnInteractionsOff(int)
    public void turnInteractionsOff(int theHandle) {
        turnInteractionsOff(this._federateRef, theHandle);
    }

    // Method: receiveInteraction(int, hla.rti.ReceivedInteraction, byte[])
    public void receiveInteraction(int interactionClass, ReceivedInteraction theInteraction, byte[] userSuppliedTag) {
        receiveInteraction(this._federateRef, interactionClass, theInteraction, userSuppliedTag);
    }

    // Method: receiveInteraction(int, hla.rti.ReceivedInteraction, byte[], hla.rti.LogicalTime, hla.rti.EventRetractionHandle)
    public void receiveInteraction(int interactionClass, ReceivedInteraction theInteraction, byte[] userSuppliedTag, LogicalTime theTime, EventRetractionHandle eventRetractionHandle) {
        // The buffer is sized by encodedLength before encode fills it from offset 0, so it holds
        // exactly the encoded time. A null theTime throws NullPointerException here.
        byte[] timeBytes = new byte[theTime.encodedLength()];
        theTime.encode(timeBytes, 0);
        // The cast accepts only EventRetractionHandle_Impl instances; any other implementation
        // throws ClassCastException before the native call.
        receiveInteraction(this._federateRef, interactionClass, theInteraction, userSuppliedTag, timeBytes, ((EventRetractionHandle_Impl) eventRetractionHandle).getSerialNumber());
    }

    // Method: requestAttributeOwnershipAssumption(int, hla.rti.AttributeHandleSet, byte[])
    public void requestAttributeOwnershipAssumption(int theObject, AttributeHandleSet attHandleSet, byte[] updateTag) {
        requestAttributeOwnershipAssumption(this._federateRef, theObject, attHandleSet, updateTag);
    }

    // Method: confirmAttributeOwnershipAcquisitionCancellation(int, hla.rti.AttributeHandleSet)
    public void confirmAttributeOwnershipAcquisitionCancellation(int theObject, AttributeHandleSet theAttributes) {
        confirmAttributeOwnershipAcquisitionCancellation(this._federateRef, theObject, theAttributes);
    }

    // Method: provideAttributeValueUpdate(int, hla.rti.AttributeHandleSet)
    public void provideAttributeValueUpdate(int theObject, AttributeHandleSet theAttributes) {
        provideAttributeValueUpdate(this._federateRef, theObject, theAttributes);
    }

    // Method: federationRestored()
    public void federationRestored() {
        // Callbacks without arguments send only the federate reference.
        federationRestored(this._federateRef);
    }

    // Method: informAttributeOwnership(int, int, int)
    public void informAttributeOwnership(int theObject, int theAttribute, int theOwner) {
        informAttributeOwnership(this._federateRef, theObject, theAttribute, theOwner);
    }

    // Method: timeAdvanceGrant(hla.rti.LogicalTime)
    public void timeAdvanceGrant(LogicalTime theTime) {
        // Uses the same time encoding as the timed receiveInteraction; for a LogicalTimeDouble at
        // 2.5 this passes the 8 bytes that writeDouble(2.5) produces.
        byte[] timeBytes = new byte[theTime.encodedLength()];
        theTime.encode(timeBytes, 0);
        timeAdvanceGrant(this._federateRef, timeBytes);
    }

    // Method: initiateFederateSave(java.lang.String)
    public void initiateFederateSave(String label) {
        initiateFederateSave(this._federateRef, label);
    }

    // Method: attributeOwnershipUnavailable(int, hla.rti.AttributeHandleSet)
    public void attributeOwnershipUnavailable(int theObject, AttributeHandleSet theAttributes) {
        attributeOwnershipUnavailable(this._federateRef, theObject, theAttributes);
    }

    // Method: attributeOwnedByRTI(int, int)
    public void attributeOwnedByRTI(int theObject, int theAttribute) {
        attributeOwnedByRTI(this._federateRef, theObject, theAttribute);
    }

    // Method: reflectAttributeValues(int, hla.rti.ReflectedAttributes, byte[])
    public void reflectAttributeValues(int theObject, ReflectedAttributes theAttributes, byte[] userSuppliedTag) {
        // The try covers the whole buffer build, so ArrayIndexOutOfBounds from any
        // ReflectedAttributes accessor reaches the catch below.
        try {
            int nAtts = theAttributes.size();

            // Each header field is a 4-byte big-endian int, which gives 12 bytes.
            int totLength = 12; // {attCnt, tsType, orType}

            for (int i = 0; i < nAtts; i++) {
                // Two passes are needed because the array must be sized before any byte is
                // written. For example, two attributes with 3- and 5-byte values give 12 + (12+3)
                // + (12+5) = 44 bytes.
                totLength += 12 + theAttributes.getValueLength(i); // {attHandle, length, region} + length(value)
            }

            // The size is exact, so after the loop below wPtr equals totLength. This relies on
            // getValueLength returning the same length in both passes.
            byte[] attributeBytes = new byte[totLength];

            // wPtr is the index of the next byte to write; every write post-increments it.
            int wPtr = 0;

            // Ints are written high byte first by shifting and masking, so nAtts = 2 becomes 00 00
            // 00 02. Every int field below uses the same pattern.
            attributeBytes[wPtr++] = (byte)(nAtts >> 24 & 255);
            attributeBytes[wPtr++] = (byte)(nAtts >> 16 & 255);
            attributeBytes[wPtr++] = (byte)(nAtts >> 8 & 255);
            attributeBytes[wPtr++] = (byte)(nAtts >> 0 & 255);

            int ttValue = theAttributes.getTransportType(0); // first attribute's type is sent for all

            attributeBytes[wPtr++] = (byte)(ttValue >> 24 & 255);
            attributeBytes[wPtr++] = (byte)(ttValue >> 16 & 255);
            attributeBytes[wPtr++] = (byte)(ttValue >> 8 & 255);
            attributeBytes[wPtr++] = (byte)(ttValue >> 0 & 255);

            // The order type is also taken from attribute 0 only.
            int oType = theAttributes.getOrderType(0);

            attributeBytes[wPtr++] = (byte)(oType >> 24 & 255);
            attributeBytes[wPtr++] = (byte)(oType >> 16 & 255);
            attributeBytes[wPtr++] = (byte)(oType >> 8 & 255);
            attributeBytes[wPtr++] = (byte)(oType >> 0 & 255);

            // Records follow in index order. Each holds the handle, the value length, the region
            // id and then the value bytes, so the length field gives each record's extent.
            for (int i = 0; i < nAtts; i++) {

                int attHandle = theAttributes.getAttributeHandle(i);

                attributeBytes[wPtr++] = (byte)(attHandle >> 24 & 255);
                attributeBytes[wPtr++] = (byte)(attHandle >> 16 & 255);
                attributeBytes[wPtr++] = (byte)(attHandle >> 8 & 255);
                attributeBytes[wPtr++] = (byte)(attHandle >> 0 & 255);

                int length = theAttributes.getValueLength(i);

                attributeBytes[wPtr++] = (byte)(length >> 24 & 255);
                attributeBytes[wPtr++] = (byte)(length >> 16 & 255);
                attributeBytes[wPtr++] = (byte)(length >> 8 & 255);
                attributeBytes[wPtr++] = (byte)(length >> 0 & 255);

                // Zero stands for an attribute with no region. Otherwise the region is cast to
                // Region_Impl, so other Region implementations throw ClassCastException.
                int region = 0;
                Region_Impl _region = (Region_Impl)theAttributes.getRegion(i);

                if (_region != null)
                    region = _region.getId();

                attributeBytes[wPtr++] = (byte)(region >> 24 & 255);
                attributeBytes[wPtr++] = (byte)(region >> 16 & 255);
                attributeBytes[wPtr++] = (byte)(region >> 8 & 255);
                attributeBytes[wPtr++] = (byte)(region >> 0 & 255);

                // Copies exactly length bytes from the start of the value array, so the buffer
                // holds its own copy of each value.
                System.arraycopy(theAttributes.getValueReference(i), 0, attributeBytes, wPtr, length);

                // Advancing by the value length makes the next record start directly after this
                // value.
                wPtr += length;
            }

            // The native side receives the flattened bytes instead of the ReflectedAttributes
            // object.
            reflectAttributeValues(this._federateRef, theObject, attributeBytes, userSuppliedTag);
        }
        catch (ArrayIndexOutOfBounds e) {
            // The method declares no checked exceptions, so the checked RTI ArrayIndexOutOfBounds
            // is rethrown as the JDK's unchecked ArrayIndexOutOfBoundsException. Its message and
            // cause are not carried over.
            throw new ArrayIndexOutOfBoundsException();
        }
    }

    // Method: reflectAttributeValues(int, hla.rti.ReflectedAttributes, byte[], hla.rti.LogicalTime, hla.rti.EventRetractionHandle)
    public void reflectAttributeValues(int theObject, ReflectedAttributes theAttributes, byte[] userSuppliedTag, LogicalTime theTime, EventRetractionHandle retractionHandle) {
        try {
            // Builds the same buffer layout as the untimed overload, then adds the encoded time
            // and the retraction serial number.
            int nAtts = theAttributes.size();

            int totLength = 12; // {attCnt, tsType, orType}

            for (int i = 0; i < nAtts; i++) {

                totLength += 12 + theAttributes.getValueLength(i); // {attHandle, length, region} + length(value)
            }

            // Sized as in the untimed overload; for example, one attribute with a 4-byte value
            // needs 12 + 12 + 4 = 28 bytes.
            byte[] attributeBytes = new byte[totLength];

            int wPtr = 0;

            attributeBytes[wPtr++] = (byte)(nAtts >> 24 & 255);
            attributeBytes[wPtr++] = (byte)(nAtts >> 16 & 255);
            attributeBytes[wPtr++] = (byte)(nAtts >> 8 & 255);
            attributeBytes[wPtr++] = (byte)(nAtts >> 0 & 255);

            int ttValue = theAttributes.getTransportType(0); // first attribute's type is sent for all

            attributeBytes[wPtr++] = (byte)(ttValue >> 24 & 255);
            attributeBytes[wPtr++] = (byte)(ttValue >> 16 & 255);
            attributeBytes[wPtr++] = (byte)(ttValue >> 8 & 255);
            attributeBytes[wPtr++] = (byte)(ttValue >> 0 & 255);

            int oType = theAttributes.getOrderType(0);

            attributeBytes[wPtr++] = (byte)(oType >> 24 & 255);
            attributeBytes[wPtr++] = (byte)(oType >> 16 & 255);
            attributeBytes[wPtr++] = (byte)(oType >> 8 & 255);
            attributeBytes[wPtr++] = (byte)(oType >> 0 & 255);

            for (int i = 0; i < nAtts; i++) {

                int attHandle = theAttributes.getAttributeHandle(i);

                attributeBytes[wPtr++] = (byte)(attHandle >> 24 & 255);
                attributeBytes[wPtr++] = (byte)(attHandle >> 16 & 255);
                attributeBytes[wPtr++] = (byte)(attHandle >> 8 & 255);
                attributeBytes[wPtr++] = (byte)(attHandle >> 0 & 255);

                int length = theAttributes.getValueLength(i);

                attributeBytes[wPtr++] = (byte)(length >> 24 & 255);
                attributeBytes[wPtr++] = (byte)(length >> 16 & 255);
                attributeBytes[wPtr++] = (byte)(length >> 8 & 255);
                attributeBytes[wPtr++] = (byte)(length >> 0 & 255);

                int region = 0;
                // A null region is written as id 0, as in the untimed overload.
                Region_Impl _region = (Region_Impl)theAttributes.getRegion(i);

                if (_region != null)
                    region = _region.getId();

                attributeBytes[wPtr++] = (byte)(region >> 24 & 255);
                attributeBytes[wPtr++] = (byte)(region >> 16 & 255);
                attributeBytes[wPtr++] = (byte)(region >> 8 & 255);
                attributeBytes[wPtr++] = (byte)(region >> 0 & 255);

                System.arraycopy(theAttributes.getValueReference(i), 0, attributeBytes, wPtr, length);

                wPtr += length;
            }

            // The time is encoded only after the attribute buffer is complete, so an accessor
            // failure above stops the method before any time encoding.
            byte[] timeBytes = new byte[theTime.encodedLength()];
            theTime.encode(timeBytes, 0);

            // The retraction cast is evaluated before the native call, so a ClassCastException
            // means native code is not reached.
            reflectAttributeValues(this._federateRef, theObject, attributeBytes, userSuppliedTag, timeBytes, ((EventRetractionHandle_Impl)retractionHandle).getSerialNumber());
        }
        catch (ArrayIndexOutOfBounds e) {
            // Converted as in the untimed overload, without the original message.
            throw new ArrayIndexOutOfBoundsException();
        }

    }

    // Method: federationRestoreBegun()
    public void federationRestoreBegun() {
        federationRestoreBegun(this._federateRef);
    }

    // Method: requestFederationRestoreSucceeded(java.lang.String)
    public void requestFederationRestoreSucceeded(String label) {
        requestFederationRestoreSucceeded(this._federateRef, label);
    }

    // Method: discoverObjectInstance(int, int, java.lang.String)
    public void discoverObjectInstance(int id, int objectClass, String theObjectName) {
        discoverObjectInstance(this._federateRef, id, objectClass, theObjectName);
    }

    // Method: attributeOwnershipAcquisitionNotification(int, hla.rti.AttributeHandleSet)
    public void attributeOwnershipAcquisitionNotification(int theObject, AttributeHandleSet securedAttributes) {
        attributeOwnershipAcquisitionNotification(this._federateRef, theObject, securedAttributes);
    }

    // Method: federationNotSaved()
    public void federationNotSaved() {
        federationNotSaved(this._federateRef);
    }

    // Method: requestFederationRestoreFailed(java.lang.String, java.lang.String)
    public void requestFederationRestoreFailed(String label, String reason) {
        requestFederationRestoreFailed(_federateRef, label, reason);
    }

    // Method: timeConstrainedEnabled(hla.rti.LogicalTime)
    public void timeConstrainedEnabled(LogicalTime theTime) {
        // Encoded like the other time-carrying callbacks; the byte count follows whatever
        // encodedLength the given time reports.
        byte[] timeBytes = new byte[theTime.encodedLength()];
        theTime.encode(timeBytes, 0);

        timeConstrainedEnabled(this._federateRef, timeBytes);
    }

    // Method: synchronizationPointRegistrationFailed(java.lang.String)
    public void synchronizationPointRegistrationFailed(String label) {
        synchronizationPointRegistrationFailed(this._federateRef, label);
    }

    // Method: initiateFederateRestore(java.lang.String, int)
    public void initiateFederateRestore(String label, int handle) {
        // The restore handle int is passed through unchanged alongside the label.
        initiateFederateRestore(this._federateRef, label, handle);
    }

    // Method: attributesInScope(int, hla.rti.AttributeHandleSet)
    public void attributesInScope(int theObject, AttributeHandleSet theAttributes) {
        attributesInScope(this._federateRef, theObject, theAttributes);
    }

    // Method: attributesOutOfScope(int, hla.rti.AttributeHandleSet)
    public void attributesOutOfScope(int theObject, AttributeHandleSet theAttributes) {
        attributesOutOfScope(this._federateRef, theObject, theAttributes);
    }

    // Method: removeObjectInstance(int, byte[])
    public void removeObjectInstance(int theObject, byte[] userSuppliedTag) {
        removeObjectInstance(this._federateRef, theObject, userSuppliedTag);
    }

    // Method: removeObjectInstance(int, byte[], hla.rti.LogicalTime, hla.rti.EventRetractionHandle)
    public void removeObjectInstance(int theObject, byte[] userSuppliedTag, LogicalTime theTime, EventRetractionHandle retractionHandle) {
        byte[] timeBytes = new byte[theTime.encodedLength()];
        theTime.encode(timeBytes, 0);

        // Timed removal uses the same time encoding and retraction serial conversion as the timed
        // receiveInteraction.
        removeObjectInstance(this._federateRef, theObject, userSuppliedTag, timeBytes, ((EventRetractionHandle_Impl)retractionHandle).getSerialNumber());
    }

    // Method: turnUpdatesOffForObjectInstance(int, hla.rti.AttributeHandleSet)
    public void turnUpdatesOffForObjectInstance(int theObject, AttributeHandleSet theAttributes) {
        turnUpdatesOffForObjectInstance(this._federateRef, theObject, theAttributes);
    }

    // Method: attributeOwnershipDivestitureNotification(int, hla.rti.AttributeHandleSet)
    public void attributeOwnershipDivestitureNotification(int theObject, AttributeHandleSet releasedAttributes) {
        attributeOwnershipDivestitureNotification(this._federateRef, theObject, releasedAttributes);
    }

    // Method: requestRetraction(hla.rti.EventRetractionHandle)
    public void requestRetraction(EventRetractionHandle retractionHandle) {
        // Only the serial number is sent, so native code identifies the retraction by that int
        // alone.
        requestRetraction(this._federateRef, ((EventRetractionHandle_Impl)retractionHandle).getSerialNumber());
    }

    // Method: federationSaved()
    public void federationSaved() {
        federationSaved(this._federateRef);
    }

    // Method: federationNotRestored()
    public void federationNotRestored() {
        federationNotRestored(this._federateRef);
    }

    // Method: timeRegulationEnabled(hla.rti.LogicalTime)
    public void timeRegulationEnabled(LogicalTime theTime) {
        byte[] timeBytes = new byte[theTime.encodedLength()];
        theTime.encode(timeBytes, 0);

        timeRegulationEnabled(this._federateRef, timeBytes);
    }

    // Method: startRegistrationForObjectClass(int)
    public void startRegistrationForObjectClass(int theClass) {
        startRegistrationForObjectClass(this._federateRef, theClass);
    }

    // Method: stopRegistrationForObjectClass(int)
    public void stopRegistrationForObjectClass(int theClass) {
        stopRegistrationForObjectClass(this._federateRef, theClass);
    }

    // Method: turnUpdatesOnForObjectInstance(int, hla.rti.AttributeHandleSet)
    public void turnUpdatesOnForObjectInstance(int theObject, AttributeHandleSet theAttributes) {
        turnUpdatesOnForObjectInstance(this._federateRef, theObject, theAttributes);
    }
}
