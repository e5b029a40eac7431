/*
 * Forwards HLA 1.3 ambassador calls from a native C++ binding to an RTIcontext, which one of the
 * two constructors obtains for a CRC host and port. Handles arrive as plain ints and pass through
 * unchanged. Packed argument buffers are unpacked with a ByteWrapper into supplied attributes or
 * parameters, an optional byte block and, for timestamped calls, a trailing logical time. Times
 * and lookaheads are decoded with whatever factories the adapter's time factories hold at call
 * time, and query results are encoded back into byte arrays. Timestamped updates, sends and
 * deletes store their retraction handle in the context (which also serves as the retraction table)
 * and return its int serial number, which retract later maps back to the handle.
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
import hla.rti.CouldNotDecode;
import hla.rti.CouldNotOpenFED;
import hla.rti.DeletePrivilegeNotHeld;
import hla.rti.DimensionNotDefined;
import hla.rti.EnableTimeConstrainedPending;
import hla.rti.EnableTimeRegulationPending;
import hla.rti.ErrorReadingFED;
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
import hla.rti.LogicalTimeFactory;
import hla.rti.LogicalTimeInterval;
import hla.rti.LogicalTimeIntervalFactory;
import hla.rti.MobileFederateServices;
import hla.rti.NameNotFound;
import hla.rti.ObjectAlreadyRegistered;
import hla.rti.ObjectClassNotDefined;
import hla.rti.ObjectClassNotPublished;
import hla.rti.ObjectClassNotSubscribed;
import hla.rti.ObjectNotKnown;
import hla.rti.OwnershipAcquisitionPending;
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
import hla.rti1516e.encoding.ByteWrapper;

import java.io.File;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Properties;

import se.zalvivex.prti.evolvedadapter13.HandleConverter;
import se.zalvivex.prti.evolvedadapter13.CallbackAdapter;
import se.zalvivex.prti.evolvedadapter13.CallbackQueue;
import se.zalvivex.prti.evolvedadapter13.EvolvedAdapter;
import se.zalvivex.prti.evolvedadapter13.TimeFactories;

/**
 * Entry point for the native HLA 1.3 C++ interface. Every call is forwarded to an RTIcontext; logical times,
 * lookaheads and supplied attribute or parameter values arrive and leave as encoded byte buffers.
 */
public class RTIambassadorC
{

    /**
     * Adapter read from the context during construction. The time factories, handle converter,
     * callback adapter and callback queue fields are each read from it once, and no method shown
     * here reassigns any of them.
     */
    private EvolvedAdapter evolvedAdapter;
    /**
     * Every public method delegates to this object. It is obtained by casting the ambassador
     * returned for the chosen host and port, so construction fails with a ClassCastException if
     * that object is not an RTIcontext.
     */
    private RTIcontext context;
    /**
     * Holds the same object as context, viewed as a RetractionTable. Timestamped calls store their
     * handles here, and retract looks a handle up again by its serial number.
     */
    private RetractionTable retractions;
    /**
     * Handle converter of the evolved adapter, cached when the object is constructed.
     */
    private HandleConverter handleConverter;
    /**
     * Callback adapter of the evolved adapter, cached when the object is constructed.
     */
    private CallbackAdapter callbackAdapter;
    /**
     * Source of the time and interval factories. decodeTime, decodeTimeFromWrapper and
     * decodeInterval all go through services() on each call instead of holding a factory
     * themselves.
     */
    private TimeFactories factories;
    /**
     * Callback queue of the evolved adapter, cached when the object is constructed.
     */
    private CallbackQueue callbackQueue;

    /**
     * Connects to the CRC. The arguments are "key=value" pairs; "crcHost" (default "localhost") and
     * "crcPort" (default 8989) select the CRC to connect to.
     *
     * @param args configuration arguments in "key=value" form
     * @throws java.net.UnknownHostException unknown host.
     */
    public RTIambassadorC( String[] args ) throws UnknownHostException, ConnectException, RTIinternalError
    {
        // Argument pairs are layered over the JVM system properties, which act as defaults. A key
        // that is missing from args, such as crcHost, is still found if it was set as a system
        // property, and an argument with the same key shadows that system property.
        Properties properties = new Properties( System.getProperties() );
        // Each argument is split at its first '=' only, so "crcHost=a=b" gives key "crcHost" and
        // value "a=b". Arguments without '=' are skipped silently, and when a key appears twice
        // the later argument wins.
        for( int i = 0; i < args.length; i++ ) {
            final String arg = args[i];
            final int eqIndex = arg.indexOf( '=' );
            if( eqIndex != -1 ) {
                // Both key and value are trimmed, so "crcPort = 9000" sets crcPort to "9000". An
                // argument such as "=x" stores the value "x" under an empty key.
                properties.setProperty( arg.substring( 0, eqIndex ).trim(), arg.substring( eqIndex + 1 ).trim() );
            }
        }       
        // read CRC host and port
        String host = properties.getProperty("crcHost", "localhost");
        // A crcPort that is not a decimal integer makes Integer.parseInt throw
        // NumberFormatException. That exception is unchecked and escapes the constructor before
        // any connection is attempted.
        int port = Integer.parseInt(properties.getProperty("crcPort", "8989"));      
        // set description
        System.setProperty("se.zalvivex.prti1516e.adapterDescription", "HLA 1.3 / C++");
        // get the adapter which the RTIambassador holds
        context = (RTIcontext)RTI.getRTIambassador(host, port);
        // The context must already be assigned here, because the evolved adapter is read from it.
        // The four fields after the next line are in turn read from the evolved adapter, so these
        // assignments depend on this order.
        evolvedAdapter = context.getEvolvedAdapter();
        // The context doubles as the retraction table. Handles stored by the timestamped methods
        // therefore live in the same object that retract forwards to.
        retractions = context;
        factories = evolvedAdapter.timeFactories();
        handleConverter = evolvedAdapter.handleConverter();
        callbackAdapter = evolvedAdapter.callbackAdapter();
        callbackQueue = evolvedAdapter.callbackQueue();
    }
    
        /**
         * Connects to the given host and port directly, with no argument parsing and no crcHost or
         * crcPort property lookup. The remaining setup, including the adapter description system
         * property, repeats the other constructor step for step.
         */
        public RTIambassadorC( String host, int port ) throws UnknownHostException, ConnectException, RTIinternalError
    {
        // set description
        System.setProperty("se.zalvivex.prti1516e.adapterDescription", "HLA 1.3 / C++");
        // get the adapter which the RTIambassador holds
        context = (RTIcontext)RTI.getRTIambassador(host, port);
        // Field setup from here on duplicates the other constructor; a change to one has to be
        // mirrored in the other, or the two construction paths will leave different fields set.
        evolvedAdapter = context.getEvolvedAdapter();
        retractions = context;
        factories = evolvedAdapter.timeFactories();
        handleConverter = evolvedAdapter.handleConverter();
        callbackAdapter = evolvedAdapter.callbackAdapter();
        callbackQueue = evolvedAdapter.callbackQueue();
    }

    /**
     * Creates a federation execution from a FED reference given as a URL or as a file path.
     *
     * @param federationName name of the new federation
     * @param fedReference URL or file path of the FED file
     * @throws hla.rti.FederationExecutionAlreadyExists
     * @throws hla.rti.CouldNotOpenFED
     * @throws hla.rti.ErrorReadingFED
     * @throws hla.rti.RTIinternalError
     * @throws hla.rti.ConcurrentAccessAttempted
     */
    public void createFederationExecution(
            String federationName,
            String fedReference)
            throws FederationExecutionAlreadyExists,
            CouldNotOpenFED,
            ErrorReadingFED,
            RTIinternalError,
            ConcurrentAccessAttempted
    {
	// Parse the fedReference to create a valid URL.
        URL urlObject = null ;
	// A reference with a protocol, such as "file:/fed/Test.fed", is used as it stands. A plain
	// path such as "fed/Test.fed" has no protocol, so it raises MalformedURLException and falls
	// through to the file branch.
	try
	{
            // try to use it as a full URL
            urlObject = new URL (fedReference) ;
	}
	catch ( MalformedURLException urle )
	{
            // File converts a relative path to an absolute URL against the working directory.
            // Whether the file exists is not checked at this point.
            try
            {
                // try to interpret it as a file
                File file = new File(fedReference) ;
                urlObject = file.toURL() ;
            }
            catch (MalformedURLException mue)
            {
                // Only reached when both the URL parse and the file conversion fail. The failure
                // is reported as CouldNotOpenFED, and the MalformedURLException is not attached.
                throw new CouldNotOpenFED( "Invalid fed reference", 909001001 ) ;
            }
        }
	// urlObject is non-null here, since every path that would leave it null throws first.
	context.createFederationExecution(federationName, urlObject);
    }

    /**
     * Destroys the named federation execution.
     *
     * @param federationName name of the federation that shall be destroyed
     * @throws hla.rti.FederatesCurrentlyJoined
     * @throws hla.rti.FederationExecutionDoesNotExist
     * @throws hla.rti.RTIinternalError
     * @throws hla.rti.ConcurrentAccessAttempted
     */
    public void destroyFederationExecution(String federationName)
            throws FederatesCurrentlyJoined,
            FederationExecutionDoesNotExist,
            RTIinternalError,
            ConcurrentAccessAttempted
    {
	// Forwarded as it stands; any of the declared exceptions come from the context.
	context.destroyFederationExecution(federationName);
    }

    /**
     * Joins without mobile federate services. The returned int is the federate handle produced by
     * the context, and the federate ambassador object is handed on as given.
     */
    public int joinFederationExecution(
            String federateType,
            String federationName,
            FederateAmbassador federate)
            throws FederateAlreadyExecutionMember,
            FederationExecutionDoesNotExist,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError,
            ConcurrentAccessAttempted
    {

	return context.joinFederationExecution( federateType, federationName, federate);
    }

    /**
     * Joins the federation execution with the given mobile federate services.
     *
     * @param federateName
     * @param federationExecutionName
     * @param federateAmbassador
     * @param mobileFederateServices
     * @return the federate handle
     * @throws hla.rti.FederateAlreadyExecutionMember
     * @throws hla.rti.FederationExecutionDoesNotExist
     * @throws hla.rti.SaveInProgress
     * @throws hla.rti.RestoreInProgress
     * @throws hla.rti.RTIinternalError
     * @throws hla.rti.ConcurrentAccessAttempted
     */
    public int joinFederationExecution(
            String federateName,	
            String federationExecutionName,
            FederateAmbassador federateAmbassador,
            MobileFederateServices mobileFederateServices )
            throws FederateAlreadyExecutionMember,
            FederationExecutionDoesNotExist,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError,
            ConcurrentAccessAttempted
    {

	// Same as the three-argument join, except that the mobile federate services object is handed
	// to the context as well.
	return context.joinFederationExecution( federateName, federationExecutionName, federateAmbassador, mobileFederateServices);

    }

    /**
     * The resign action is an int that is not validated here, so any InvalidResignAction comes
     * from the context.
     */
    public void resignFederationExecution(int resignAction)
            throws FederateOwnsAttributes,
            FederateNotExecutionMember,
            InvalidResignAction,
            RTIinternalError,
            ConcurrentAccessAttempted
    {

	context.resignFederationExecution(resignAction);
    }

    /**
     * Registers the point for the whole federation. The tag bytes are passed on as given.
     */
    public void registerFederationSynchronizationPoint(String synchronizationPointName, byte[] userSuppliedTag)
            throws FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError,
            ConcurrentAccessAttempted
    {
	context.registerFederationSynchronizationPoint(synchronizationPointName, userSuppliedTag);
    }

    /**
     * Variant that limits the synchronization point to the federates in syncSet; the set object is
     * passed through.
     */
    public void registerFederationSynchronizationPoint(String synchronizationPointName, byte[] userSuppliedTag,
            FederateHandleSet syncSet)
            throws FederateNotExecutionMember,
            SaveInProgress,
            RestoreInProgress,
            RTIinternalError,
            ConcurrentAccessAttempted
    {
	context.registerFederationSynchronizationPoint(synchronizationPointName, userSuppliedTag, syncSet);
    }

   /**
    * Reports that this federate has reached the announced label; no conversion is done.
    */
   public void synchronizationPointAchieved(String label) throws SynchronizationLabelNotAnnounced, FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
        context.synchronizationPointAchieved(label);
    }

     /**
      * The save time arrives encoded. decodeTime turns it into a LogicalTime, throwing
      * InvalidFederationTime when it cannot decode it, or yielding null when no time factory is
      * set, in which case the save is requested with a null time.
      */
     public void requestFederationSave( String label, byte[] logicalTimeBuffer )
                throws FederationTimeAlreadyPassed,
                InvalidFederationTime,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
    {
        context.requestFederationSave(label, decodeTime(logicalTimeBuffer));
    }

      /**
       * Untimed save request, so there is no buffer to decode.
       */
      public void requestFederationSave( String label )
                throws FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
    {
        context.requestFederationSave(label);
    }

    /**
     * The save acknowledgements (begun, complete and not complete) are each forwarded with no
     * arguments and no conversion.
     */
    public void federateSaveBegun() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted
    {
        context.federateSaveBegun();
    }

    /**
     * Forwarded unchanged; SaveNotInitiated is raised by the context when no save is under way.
     */
    public void federateSaveComplete() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted
    {
	context.federateSaveComplete();
    }

    /**
     * Reports that the save failed on this federate; forwarded as it stands.
     */
    public void federateSaveNotComplete() throws SaveNotInitiated, FederateNotExecutionMember, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted
    {
	context.federateSaveNotComplete();
    }

    /**
     * A restore request carries only the label.
     */
    public void requestFederationRestore( String label )
                throws FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
    {
	context.requestFederationRestore(label);
    }

    /**
     * Restore acknowledgements mirror the save ones and are forwarded with no arguments.
     */
    public void federateRestoreComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError, ConcurrentAccessAttempted
    {
	context.federateRestoreComplete();
    }

    /**
     * Reports that the restore failed on this federate; forwarded unchanged.
     */
    public void federateRestoreNotComplete() throws RestoreNotRequested, FederateNotExecutionMember, SaveInProgress, RTIinternalError, ConcurrentAccessAttempted
    {
	context.federateRestoreNotComplete();
    }

   /**
    * Declaration calls from here to unsubscribeInteractionClassWithRegion convert nothing. Class
    * handles are ints, and the attribute set object itself is passed on.
    */
   public void publishObjectClass( int objectClassHandle, AttributeHandleSet attributeList )
                throws ObjectClassNotDefined,
                AttributeNotDefined,
                OwnershipAcquisitionPending,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
    {
	context.publishObjectClass(objectClassHandle, attributeList);
    }

    /**
     * Withdraws the publication for the whole class. There is no per-attribute unpublish in this
     * class.
     */
    public void unpublishObjectClass(int objectClassHandle)
                throws ObjectClassNotDefined,
                ObjectClassNotPublished,
		OwnershipAcquisitionPending,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
    {
	context.unpublishObjectClass(objectClassHandle);
    }

    /**
     * Publishing an interaction takes only the class handle; there are no parameter lists.
     */
    public void publishInteractionClass(int interactionClassHandle)
                throws InteractionClassNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
    {
       context.publishInteractionClass(interactionClassHandle);
    }

   /**
    * Counterpart of publishInteractionClass, also keyed by the class handle alone.
    */
   public void unpublishInteractionClass(int interactionClassHandle)
                throws InteractionClassNotDefined,
                InteractionClassNotPublished,
                FederateNotExecutionMember,
                SaveInProgress,
                RestoreInProgress,
                RTIinternalError,
                ConcurrentAccessAttempted
    {
       context.unpublishInteractionClass(interactionClassHandle);
    }

   /**
    * Active subscription to the listed attributes of the class.
    */
   public void subscribeObjectClassAttributes( int objectClassHandle, AttributeHandleSet attributeList )
                throws ObjectClassNotDefined,
                AttributeNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted

   {
	context.subscribeObjectClassAttributes(objectClassHandle, attributeList);
   }

     /**
      * Passive variant that takes the same arguments as the active subscription.
      */
     public void subscribeObjectClassAttributesPassively (int objectClassHandle, AttributeHandleSet publishedAttributeList)
                throws ObjectClassNotDefined,
                AttributeNotDefined,
                FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
     {
	context.subscribeObjectClassAttributesPassively(objectClassHandle, publishedAttributeList);
     }

     /**
      * Drops the subscription for the whole class; no attribute list is taken.
      */
     public void unsubscribeObjectClass(int objectClassHandle)
                throws ObjectClassNotDefined,
                ObjectClassNotSubscribed,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
     {
       context.unsubscribeObjectClass(objectClassHandle);
     }

     /**
      * Among the declaration calls here, only the interaction subscriptions declare
      * FederateLoggingServiceCalls.
      */
     public void subscribeInteractionClass(int interactionClassHandle)
                throws InteractionClassNotDefined,
		FederateNotExecutionMember,
                FederateLoggingServiceCalls,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
     {
	context.subscribeInteractionClass(interactionClassHandle);
     }

     /**
      * Passive variant of subscribeInteractionClass with identical arguments.
      */
     public void subscribeInteractionClassPassively (int interactionClassHandle)
                throws InteractionClassNotDefined,
		FederateNotExecutionMember,
                FederateLoggingServiceCalls,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
     {
	context.subscribeInteractionClassPassively(interactionClassHandle);
     }

     /**
      * Ends the interaction subscription for the class.
      */
     public void unsubscribeInteractionClass(int interactionClassHandle)
                throws InteractionClassNotDefined,
                InteractionClassNotSubscribed,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
     {
	context.unsubscribeInteractionClass(interactionClassHandle);
     }

   /**
    * Returns the new object instance handle assigned by the context.
    */
   public int registerObjectInstance(int objectClassHandle)
                throws ObjectClassNotDefined,
                ObjectClassNotPublished,
                FederateNotExecutionMember,
                SaveInProgress,
                RestoreInProgress,
                RTIinternalError,
                ConcurrentAccessAttempted
   {
       return context.registerObjectInstance(objectClassHandle);
   }

     /**
      * Named variant; ObjectAlreadyRegistered reports a name the context rejects as taken.
      */
     public int registerObjectInstance(int objectClassHandle, String objectName)
                throws ObjectClassNotDefined,
                ObjectClassNotPublished,
                ObjectAlreadyRegistered,
                FederateNotExecutionMember,
                SaveInProgress,
                RestoreInProgress,
                RTIinternalError,
                ConcurrentAccessAttempted
    {
       return context.registerObjectInstance (objectClassHandle, objectName);
    }

    /**
     * The buffer holds, in order: the object handle, the attribute count, a handle, byte length
     * and value bytes for each attribute, and finally an optional byte block whose length -1 means
     * absent. For object 7 with attribute 3 holding bytes {9, 8} and no block, the ints read are
     * 7, 1, 3, 2, then bytes 9 and 8, then -1.
     */
    public void updateAttributeValues(byte[] argumentsBuffer)
                throws ObjectNotKnown,
                AttributeNotDefined,
                AttributeNotOwned,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
    {
        // Each read below advances the wrapper's position, so the read order must match the
        // buffer's layout exactly. A short buffer makes a read fail part-way, before anything is
        // forwarded.
        ByteWrapper wrapper  = new ByteWrapper(argumentsBuffer);
        int objectHandle = wrapper.getInt();
        SuppliedAttributes attributeValues = readAttributes(wrapper);
        // An absent block, marked by length -1, reaches the context as null; a length of 0 gives
        // an empty array instead.
        byte[] updateReceivers = readOptionalBytes(wrapper);
        context.updateAttributeValues(objectHandle, attributeValues, updateReceivers);
    }

    /**
     * Timestamped update with the same layout as updateAttributeValues, plus an encoded
     * LogicalTime directly after the optional block. Returns the retraction handle's serial
     * number, or 0 when the context returns no handle.
     */
    public int updateAttributeValuesWithTime(byte[] argumentsBuffer)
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
        ByteWrapper wrapper  = new ByteWrapper(argumentsBuffer);
        int objectHandle = wrapper.getInt();
        SuppliedAttributes attributes = readAttributes(wrapper);
        byte[] updateReceivers = readOptionalBytes(wrapper);
        // Decoded at the wrapper's current position, so the time must immediately follow the
        // optional block. With no time factory set, this yields null and the update is forwarded
        // with a null time.
        LogicalTime logicalTime = decodeTimeFromWrapper(wrapper);
        // The cast assumes that the context's retraction handle is an EventRetractionHandle_Impl;
        // any other implementation would fail here with ClassCastException.
        EventRetractionHandle_Impl handleImpl = (EventRetractionHandle_Impl)(context.updateAttributeValues(objectHandle, attributes, updateReceivers, logicalTime));
        if(handleImpl != null) {
            // Stored before returning so that retract can find the handle from its serial number
            // later; the caller only ever sees the int.
            retractions.addRetractableEvent(handleImpl);
            return handleImpl.getSerialNumber();
        } else {
            // 0 stands for no handle, and nothing is stored in the retraction table in that case.
            return 0;
        }
    }

     /**
      * Same layout as updateAttributeValues, except that it starts with the interaction class
      * handle and continues with the parameter count and one handle, length and bytes entry for
      * each parameter.
      */
     public final void sendInteraction(byte[] argumentsBuffer)
                throws InteractionClassNotDefined,
                InteractionClassNotPublished,
                InteractionParameterNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
    {
        ByteWrapper wrapper = new ByteWrapper(argumentsBuffer);
        int interactionClass = wrapper.getInt();
        SuppliedParameters parameters = readParameters(wrapper);
        // Length -1 gives null; the resulting block is passed to the context as the subscriber
        // receiver set argument.
        byte[] subscriberReceiverSet = readOptionalBytes(wrapper);
        context.sendInteraction(interactionClass, parameters, subscriberReceiverSet);
    }

    /**
     * Timestamped send: the sendInteraction layout followed by the encoded time. It returns the
     * serial number from the stored retraction handle, or 0 when there is none.
     */
    public int sendInteractionWithTime(byte[] argumentsBuffer)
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
        ByteWrapper wrapper = new ByteWrapper(argumentsBuffer);
        int interactionClass = wrapper.getInt();
        SuppliedParameters parameters = readParameters(wrapper);
        byte[] subscriberReceiverSet = readOptionalBytes(wrapper);
        // Read last, from the position left after the optional block, using the current time
        // factory.
        LogicalTime timestamp = decodeTimeFromWrapper(wrapper);
        // Same cast, store and serial-number pattern as updateAttributeValuesWithTime.
        EventRetractionHandle_Impl handle = (EventRetractionHandle_Impl)(context.sendInteraction(interactionClass, parameters, subscriberReceiverSet, timestamp) );
        if(handle != null) {
            retractions.addRetractableEvent(handle);
            return handle.getSerialNumber();
        } else {
            return 0;
        }
    }

     /**
      * The untimed delete takes its receiver bytes directly instead of from a packed buffer, and
      * passes them on unchanged.
      */
     public void deleteObjectInstance(int objectHandle, byte[] deleteReceivers)
                throws ObjectNotKnown,
                DeletePrivilegeNotHeld,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
    {
        context.deleteObjectInstance(objectHandle, deleteReceivers);
    }

    /**
     * Here the time comes in a buffer of its own and is decoded from offset 0 with decodeTime, not
     * from a packed buffer. The return value follows the same serial-number convention as the
     * other timestamped calls.
     */
    public int deleteObjectInstance(int objectHandle, byte[] deleteReceiverSetHandle, byte[] logicalTimeBuffer)
            throws ObjectNotKnown,
	    DeletePrivilegeNotHeld,
	    InvalidFederationTime,
	    FederateNotExecutionMember,
	    SaveInProgress,
	    RestoreInProgress,
	    RTIinternalError,
	    ConcurrentAccessAttempted
    {
        EventRetractionHandle_Impl handle = (EventRetractionHandle_Impl)(context.deleteObjectInstance(objectHandle, deleteReceiverSetHandle, decodeTime(logicalTimeBuffer)) );
        // As in the other timestamped calls, the handle is stored only when the context returned
        // one.
        if(handle != null) {
            retractions.addRetractableEvent(handle);
            return handle.getSerialNumber();
        } else {
            return 0;
        }
    }

    /**
     * Removes the instance locally only; FederateOwnsAttributes comes from the context.
     */
    public void localDeleteObjectInstance(int objectHandle)
                throws ObjectNotKnown,
                FederateOwnsAttributes,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
    {
        context.localDeleteObjectInstance(objectHandle);
    }

    /**
     * The transportation type is an int handle that is not checked here;
     * InvalidTransportationHandle is left to the context.
     */
    public void changeAttributeTransportationType(int objectHandle, AttributeHandleSet attributeHandles, int theType )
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
        context.changeAttributeTransportationType(objectHandle, attributeHandles, theType);
    }

      /**
       * The interaction transportation type is set per class with an int handle.
       */
      public void changeInteractionTransportationType(int interactionClassHandle, int transportationHandle )
                throws InteractionClassNotDefined,
                InteractionClassNotPublished,
                InvalidTransportationHandle,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
      {
	context.changeInteractionTransportationType(interactionClassHandle, transportationHandle);
      }

    /**
     * Asks for fresh values of the listed attributes of one instance.
     */
    public void requestObjectAttributeValueUpdate(int objectHandle, AttributeHandleSet attributeHandles)
                throws ObjectNotKnown,
                AttributeNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
    {
        context.requestObjectAttributeValueUpdate(objectHandle, attributeHandles);
    }

     /**
      * Same request for all instances of a class, keyed by the class handle.
      */
     public void requestClassAttributeValueUpdate(int objectClass, AttributeHandleSet attributeHandles)
                throws ObjectClassNotDefined,
                AttributeNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
     {
	context.requestClassAttributeValueUpdate(objectClass, attributeHandles);
     }


    /**
     * Ownership calls forward handles and sets as given, and tags are raw byte arrays; none of
     * them decodes anything.
     */
    public void unconditionalAttributeOwnershipDivestiture(int objectHandle, AttributeHandleSet theAttributes)
                throws ObjectNotKnown,
                AttributeNotDefined,
                AttributeNotOwned,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
    {
        context.unconditionalAttributeOwnershipDivestiture(objectHandle, theAttributes);
    }

     /**
      * Negotiated divestiture, which carries a user tag passed on unchanged.
      */
     public void negotiatedAttributeOwnershipDivestiture(int objectHandle, AttributeHandleSet theAttributes, byte[] tag)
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
        context.negotiatedAttributeOwnershipDivestiture(objectHandle, theAttributes, tag);
     }

      /**
       * Acquisition request with a tag; the desired set is passed through.
       */
      public void attributeOwnershipAcquisition(int objectHandle, AttributeHandleSet desiredAttributes,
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
        context.attributeOwnershipAcquisition(objectHandle, desiredAttributes, userSuppliedTag);
      }

     /**
      * Acquisition without a tag; AttributeAlreadyBeingAcquired is declared only on this variant.
      */
     public void attributeOwnershipAcquisitionIfAvailable(int objectHandle, AttributeHandleSet desiredAttributes)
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
        context.attributeOwnershipAcquisitionIfAvailable(objectHandle, desiredAttributes);
     }


      /**
       * Returns the attribute set that the context reports as released, not the set passed in.
       */
      public AttributeHandleSet attributeOwnershipReleaseResponse(int objectHandle, AttributeHandleSet releasedAttributes)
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

        return context.attributeOwnershipReleaseResponse(objectHandle, releasedAttributes);
      }

    /**
     * Cancels a pending negotiated divestiture for the given attributes.
     */
    public void cancelNegotiatedAttributeOwnershipDivestiture(int objectHandle, AttributeHandleSet attributes)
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
        context.cancelNegotiatedAttributeOwnershipDivestiture(objectHandle, attributes);
    }

     /**
      * Cancels a pending acquisition for the given attributes.
      */
     public void cancelAttributeOwnershipAcquisition(
                int objectHandle, AttributeHandleSet attributes)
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
        context.cancelAttributeOwnershipAcquisition(objectHandle, attributes);
     }

     /**
      * Takes a single attribute handle rather than a set, and returns nothing.
      */
     public void queryAttributeOwnership(int objectHandle, int attribute)
                throws ObjectNotKnown,
                AttributeNotDefined,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
     {
        context.queryAttributeOwnership(objectHandle, attribute);
     }

    /**
     * Unlike queryAttributeOwnership, this returns the answer directly as a boolean.
     */
    public boolean isAttributeOwnedByFederate(int objectHandle, int attribute)
            throws ObjectNotKnown,
	    AttributeNotDefined,
	    FederateNotExecutionMember,
	    SaveInProgress,
	    RestoreInProgress,
	    RTIinternalError,
	    ConcurrentAccessAttempted
    {
	return context.isAttributeOwnedByFederate(objectHandle, attribute);
    }

    /**
     * Both the start time and the lookahead arrive encoded. A bad time buffer fails with
     * InvalidFederationTime and a bad lookahead buffer fails with InvalidLookahead; Java evaluates
     * the arguments left to right, so when both are bad the time error is the one thrown.
     */
    public void enableTimeRegulation(byte[] logicalTimeBuffer, byte[] logicalTimeIntervalBuffer)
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
        context.enableTimeRegulation(decodeTime(logicalTimeBuffer), decodeInterval(logicalTimeIntervalBuffer));
    }

    /**
     * Turns time regulation off; takes no arguments.
     */
    public void disableTimeRegulation()
            throws TimeRegulationWasNotEnabled,
	    FederateNotExecutionMember,
	    SaveInProgress,
	    RestoreInProgress,
	    RTIinternalError,
	    ConcurrentAccessAttempted
    {
        context.disableTimeRegulation();
    }


     /**
      * Unlike regulation, constrained mode takes no time or lookahead.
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
         context.enableTimeConstrained();
     }

     /**
      * Turns constrained mode off; forwarded unchanged.
      */
     public void disableTimeConstrained()
                throws TimeConstrainedWasNotEnabled,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
     {
         context.disableTimeConstrained();
     }

    /**
     * The five time-advance calls each decode one buffer from offset 0 and forward it. They differ
     * only in which context service receives the time.
     */
    public void timeAdvanceRequest(byte[] timeBuffer)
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
        context.timeAdvanceRequest(decodeTime(timeBuffer));
    }

    /**
     * Same decoding as timeAdvanceRequest; only the context service differs.
     */
    public void timeAdvanceRequestAvailable(byte[] timeBuffer)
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
        context.timeAdvanceRequestAvailable(decodeTime(timeBuffer));
    }

    /**
     * The time is decoded first, so an undecodable buffer fails before the context is called.
     */
    public void nextEventRequest(byte[] timeBuffer)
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
        context.nextEventRequest(decodeTime(timeBuffer));
    }

    /**
     * Same decoding as nextEventRequest; only the context service differs.
     */
    public void nextEventRequestAvailable(byte[] timeBuffer)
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
        context.nextEventRequestAvailable(decodeTime(timeBuffer));
    }

    /**
     * Same decoding path as the other advance requests.
     */
    public void flushQueueRequest(byte[] timeBuffer)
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
        context.flushQueueRequest(decodeTime(timeBuffer));
    }

     /**
      * Asynchronous delivery toggles take no arguments.
      */
     public void enableAsynchronousDelivery()
                throws AsynchronousDeliveryAlreadyEnabled,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
     {
       context.enableAsynchronousDelivery();
     }

     /**
      * Counterpart of enableAsynchronousDelivery.
      */
     public void disableAsynchronousDelivery()
                throws AsynchronousDeliveryAlreadyDisabled,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
     {
          context.disableAsynchronousDelivery();
     }

   /**
    * Each time query encodes the context's result into a new array sized by encodedLength, so the
    * caller receives exactly the encoded bytes.
    */
   public byte[] queryLBTS()
                throws FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
   {
        return encodeTime((context.queryLBTS()));
   }

      /**
       * Encoded the same way as queryLBTS.
       */
      public byte[] queryFederateTime()
                throws FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
   {
        return encodeTime(context.queryFederateTime());
   }

      /**
       * Encoded the same way as queryLBTS.
       */
      public byte[] queryMinNextEventTime()
                throws FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
   {

        return encodeTime(context.queryMinNextEventTime());
   }

    /**
     * The new lookahead is decoded with the interval factory, and decode failures surface as
     * InvalidLookahead.
     */
    public void modifyLookahead(byte[] lookahead)
            throws InvalidLookahead,
	    FederateNotExecutionMember,
	    SaveInProgress,
	    RestoreInProgress,
	    RTIinternalError,
	    ConcurrentAccessAttempted
    {
        context.modifyLookahead(decodeInterval(lookahead));
    }

    /**
     * Lookahead is an interval, so it is encoded with encodeInterval rather than encodeTime.
     */
    public byte[] queryLookahead()
            throws FederateNotExecutionMember,
	    SaveInProgress,
	    RestoreInProgress,
	    RTIinternalError,
	    ConcurrentAccessAttempted
    {

        return encodeInterval(context.queryLookahead());
    }

    /**
     * The int is a serial number returned by an earlier timestamped call; the table maps it back
     * to the stored handle before the context retracts it.
     */
    public void retract(int handle)
            throws InvalidRetractionHandle,
	    FederateNotExecutionMember,
	    SaveInProgress,
	    RestoreInProgress,
	    RTIinternalError,
	    ConcurrentAccessAttempted
    {
        context.retract(retractions.getRetractableEvent(handle));
    }

     /**
      * The order type is an int handle that is not validated here.
      */
     public void changeAttributeOrderType(int objectHandle, AttributeHandleSet attributeHandles, int orderHandle )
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
	context.changeAttributeOrderType(objectHandle, attributeHandles, orderHandle);
     }

     /**
      * Per-class order type for interactions, as an int handle.
      */
     public void changeInteractionOrderType(int interactionClassHandle, int orderHandle )
                throws InteractionClassNotDefined,
                InteractionClassNotPublished,
                InvalidOrderingHandle,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
     {
	context.changeInteractionOrderType(interactionClassHandle, orderHandle);
     }

      /**
       * Returns the Region object itself; getRegionToken gives an int for it when one is needed.
       */
      public Region createRegion(int spaceHandle, int numberOfExtents)
                throws SpaceNotDefined,
		InvalidExtents,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
      {
	return context.createRegion(spaceHandle, numberOfExtents);
      }

     /**
      * The caller changes the region's extents first, then calls this so the context picks up the
      * change.
      */
     public void notifyOfRegionModification (Region modifiedRegion)
                throws RegionNotKnown,
                InvalidExtents,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
     {
	context.notifyOfRegionModification(modifiedRegion);
     }

      /**
       * RegionInUse comes from the context when the region is still associated or subscribed.
       */
      public void deleteRegion(Region region)
                throws RegionNotKnown,
                RegionInUse,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
      {
	context.deleteRegion(region);
      }

      /**
       * Both arrays are passed on as given, and the object handle produced by the context is
       * returned.
       */
      public int registerObjectInstanceWithRegion(int objectClassHandle, int[] attributeHandles, Region[] regions)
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
	  return context.registerObjectInstanceWithRegion(objectClassHandle, attributeHandles, regions);
      }

     /**
      * Named variant of the region registration, with the same array arguments.
      */
     public int registerObjectInstanceWithRegion( int objectClassHandle, String objectName, int[] attributeHandles, Region[] regions)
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
	 return context.registerObjectInstanceWithRegion(objectClassHandle, objectName, attributeHandles, regions);
     }

    /**
     * Binds the attributes of one instance to a region for updates.
     */
    public void associateRegionForUpdates(Region region, int objectHandle, AttributeHandleSet theHandles)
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
        context.associateRegionForUpdates(region, objectHandle, theHandles);
    }

    /**
     * Removes the region binding for the whole instance; no attribute set is taken.
     */
    public void unassociateRegionForUpdates(Region region, int objectHandle)
            throws ObjectNotKnown,
	    InvalidRegionContext,
	    RegionNotKnown,
	    FederateNotExecutionMember,
	    SaveInProgress,
	    RestoreInProgress,
	    RTIinternalError,
	    ConcurrentAccessAttempted
    {
        context.unassociateRegionForUpdates(region, objectHandle);
    }

    /**
     * Region-scoped subscription; the region object is passed through.
     */
    public void subscribeObjectClassAttributesWithRegion(int objectClassHandle, Region region, AttributeHandleSet attributeHandles)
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
        context.subscribeObjectClassAttributesWithRegion(objectClassHandle, region, attributeHandles);
    }

      /**
       * Passive variant with the same arguments.
       */
      public void subscribeObjectClassAttributesPassivelyWithRegion(int objectClassHandle, Region region, AttributeHandleSet attributeHandles)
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
	context.subscribeObjectClassAttributesPassivelyWithRegion(objectClassHandle, region, attributeHandles);
      }

     /**
      * FederateNotSubscribed is declared only on this region unsubscribe.
      */
     public void unsubscribeObjectClassWithRegion(int objectClassHandle, Region region)
                throws ObjectClassNotDefined,
                RegionNotKnown,
		FederateNotSubscribed,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
     {
	context.unsubscribeObjectClassWithRegion(objectClassHandle, region);
     }

      /**
       * Region-scoped interaction subscription.
       */
      public void subscribeInteractionClassWithRegion(int interactionClassHandle, Region region)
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
	context.subscribeInteractionClassWithRegion(interactionClassHandle, region);
      }

      /**
       * Passive variant of the region interaction subscription.
       */
      public void subscribeInteractionClassPassivelyWithRegion(int interactionClassHandle, Region region)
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
	context.subscribeInteractionClassPassivelyWithRegion(interactionClassHandle, region);
      }

      /**
       * Ends the region-scoped interaction subscription.
       */
      public void unsubscribeInteractionClassWithRegion(int interactionClassHandle, Region region)
                throws InteractionClassNotDefined,
                InteractionClassNotSubscribed,
		RegionNotKnown,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
      {
	context.unsubscribeInteractionClassWithRegion(interactionClassHandle, region);
      }

    /**
     * Same buffer layout as sendInteraction. The region travels as a separate object argument, not
     * inside the buffer.
     */
    public void sendInteractionWithRegion(byte[] argumentsBuffer, Region region)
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
        ByteWrapper wrapper = new ByteWrapper(argumentsBuffer);
        int interactionClass = wrapper.getInt();
        SuppliedParameters parameters = readParameters(wrapper);
        byte[] receivers = readOptionalBytes(wrapper);
        context.sendInteractionWithRegion(interactionClass, parameters, receivers, region);
    }

    /**
     * Combines the region send with a trailing encoded time and the usual serial-number return.
     */
    public int sendInteractionWithRegionWithTime(byte[] argumentsBuffer, Region region)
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
        ByteWrapper wrapper = new ByteWrapper(argumentsBuffer);
        int interactionClass = wrapper.getInt();
        SuppliedParameters parameters = readParameters(wrapper);
        byte[] receivers = readOptionalBytes(wrapper);
        // The time again directly follows the optional block in the buffer.
        LogicalTime logicalTime = decodeTimeFromWrapper(wrapper);
        EventRetractionHandle_Impl handle = (EventRetractionHandle_Impl)(context.sendInteractionWithRegion(interactionClass, parameters, receivers, region, logicalTime ));
        if(handle != null) {
            retractions.addRetractableEvent(handle);
            return handle.getSerialNumber();
        } else {
            return 0;
        }
    }

     /**
      * Region-scoped version of requestClassAttributeValueUpdate.
      */
     public void requestClassAttributeValueUpdateWithRegion(int objectClass, AttributeHandleSet attributes, Region region)
                throws ObjectClassNotDefined,
                AttributeNotDefined,
                RegionNotKnown,
		FederateNotExecutionMember,
		SaveInProgress,
		RestoreInProgress,
		RTIinternalError,
		ConcurrentAccessAttempted
     {
	context.requestClassAttributeValueUpdateWithRegion(objectClass, attributes, region);
     }

     /**
      * Name and handle lookups declare neither SaveInProgress nor RestoreInProgress, unlike the
      * calls that change federation state.
      */
     public int getObjectClassHandle(String theName)
                throws NameNotFound,
		FederateNotExecutionMember,
		RTIinternalError
     {
	return context.getObjectClassHandle(theName);
     }

      /**
       * Inverse of getObjectClassHandle.
       */
      public String getObjectClassName(int theHandle)
                throws ObjectClassNotDefined,
		FederateNotExecutionMember,
		RTIinternalError
      {
	return context.getObjectClassName(theHandle);
      }

     /**
      * Attribute handles are looked up within a class, so the class handle is needed; the name
      * comes first.
      */
     public int getAttributeHandle(String theName, int whichClass)
                throws ObjectClassNotDefined,
                NameNotFound,
		FederateNotExecutionMember,
		RTIinternalError
     {
	return context.getAttributeHandle(theName, whichClass);
     }

      /**
       * The argument order is reversed compared with getAttributeHandle: class first, then the
       * handle.
       */
      public String getAttributeName( int whichClass, int theHandle)
                throws ObjectClassNotDefined,
                AttributeNotDefined,
		FederateNotExecutionMember,
		RTIinternalError
      {
	return context.getAttributeName(whichClass, theHandle);
      }

      /**
       * Interaction class lookup by name.
       */
      public int getInteractionClassHandle(String theName)
                throws NameNotFound,
		FederateNotExecutionMember,
		RTIinternalError
      {
	return context.getInteractionClassHandle(theName);
      }

      /**
       * Inverse of getInteractionClassHandle.
       */
      public String getInteractionClassName(int theHandle)
                throws InteractionClassNotDefined,
		FederateNotExecutionMember,
		RTIinternalError
      {
	return context.getInteractionClassName(theHandle);
      }

      /**
       * Parameter handles are scoped to an interaction class; the name comes first.
       */
      public int getParameterHandle(String theName, int whichClass)
                throws InteractionClassNotDefined,
                NameNotFound,
		FederateNotExecutionMember,
		RTIinternalError
      {
	return context.getParameterHandle(theName, whichClass);
      }

    /**
     * As with getAttributeName, the class comes first here.
     */
    public String getParameterName(int whichClass, int theHandle)
            throws InteractionClassNotDefined,
	    InteractionParameterNotDefined,
	    FederateNotExecutionMember,
	    RTIinternalError
    {
        return context.getParameterName(whichClass, theHandle);
    }

    /**
     * Instance lookup by name; ObjectNotKnown comes from the context.
     */
    public int getObjectInstanceHandle(String theName)
            throws ObjectNotKnown,
	    FederateNotExecutionMember,
	    RTIinternalError
    {
	return context.getObjectInstanceHandle(theName);
    }

    /**
     * Inverse of getObjectInstanceHandle.
     */
    public String getObjectInstanceName(int theHandle)
            throws ObjectNotKnown,
	    FederateNotExecutionMember,
	    RTIinternalError
    {
       return context.getObjectInstanceName(theHandle);
    }

    /**
     * Routing space lookup by name.
     */
    public int getRoutingSpaceHandle(String theName)
            throws NameNotFound,
	    FederateNotExecutionMember,
	    RTIinternalError
    {
	return context.getRoutingSpaceHandle(theName);
    }

     /**
      * Inverse of getRoutingSpaceHandle.
      */
     public String getRoutingSpaceName(int theHandle)
                throws SpaceNotDefined,
                FederateNotExecutionMember,
		RTIinternalError
     {
	return context.getRoutingSpaceName(theHandle);
     }

     /**
      * Dimensions are scoped to a routing space.
      */
     public int getDimensionHandle(String theName, int whichSpace)
                throws SpaceNotDefined,
                NameNotFound,
                FederateNotExecutionMember,
		RTIinternalError
     {
	return context.getDimensionHandle(theName, whichSpace);
     }


     /**
      * The space comes first here, which is the reverse of getDimensionHandle.
      */
     public String getDimensionName(int whichSpace,int theHandle)
                throws SpaceNotDefined,
                DimensionNotDefined,
		FederateNotExecutionMember,
		RTIinternalError
     {
	return context.getDimensionName(whichSpace, theHandle);
     }


     /**
      * The attribute handle comes first and the class second, unlike getAttributeName.
      */
     public int getAttributeRoutingSpaceHandle(int theHandle, int whichClass)
                throws ObjectClassNotDefined,
                AttributeNotDefined,
                FederateNotExecutionMember,
		RTIinternalError
     {
	return context.getAttributeRoutingSpaceHandle(theHandle, whichClass);
     }

    /**
     * Returns the class handle of an instance handle.
     */
    public int getObjectClass(int theObject)
            throws ObjectNotKnown,
	    FederateNotExecutionMember,
	    RTIinternalError
    {
        return context.getObjectClass(theObject);
    }


    /**
     * Routing space handle for an interaction class.
     */
    public int getInteractionRoutingSpaceHandle(int theInteraction)
            throws InteractionClassNotDefined,
	    FederateNotExecutionMember,
	    RTIinternalError
    {
        return context.getInteractionRoutingSpaceHandle(theInteraction);
    }

     /**
      * Transportation lookup by name.
      */
     public int getTransportationHandle(String theName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError
     {
	return context.getTransportationHandle(theName);
     }

       /**
        * Inverse of getTransportationHandle.
        */
       public String getTransportationName(int theHandle) throws InvalidTransportationHandle, FederateNotExecutionMember, RTIinternalError
       {
	return context.getTransportationName(theHandle);
       }

       /**
        * Ordering lookup by name.
        */
       public int getOrderingHandle(String theName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError
       {
	return context.getOrderingHandle(theName);
       }

     /**
      * Inverse of getOrderingHandle.
      */
     public String getOrderingName(int theHandle) throws InvalidOrderingHandle, FederateNotExecutionMember, RTIinternalError
     {
	return context.getOrderingName(theHandle);
     }

      /**
       * Eight advisory switch toggles follow in enable and disable pairs. None of them declares
       * ConcurrentAccessAttempted.
       */
      public void enableClassRelevanceAdvisorySwitch() throws FederateNotExecutionMember,SaveInProgress, RestoreInProgress, RTIinternalError
      {
	context.enableClassRelevanceAdvisorySwitch();
      }

      /**
       * Counterpart of enableClassRelevanceAdvisorySwitch.
       */
      public void disableClassRelevanceAdvisorySwitch() throws FederateNotExecutionMember,SaveInProgress, RestoreInProgress, RTIinternalError
      {
	context.disableClassRelevanceAdvisorySwitch();
      }

      /**
       * Attribute relevance switch, enable side.
       */
      public void enableAttributeRelevanceAdvisorySwitch() throws FederateNotExecutionMember,SaveInProgress, RestoreInProgress, RTIinternalError
      {
	context.enableAttributeRelevanceAdvisorySwitch();
      }

      /**
       * Attribute relevance switch, disable side.
       */
      public void disableAttributeRelevanceAdvisorySwitch() throws FederateNotExecutionMember,SaveInProgress, RestoreInProgress, RTIinternalError
      {
	context.disableAttributeRelevanceAdvisorySwitch();
      }

      /**
       * Attribute scope switch, enable side.
       */
      public void enableAttributeScopeAdvisorySwitch() throws FederateNotExecutionMember,SaveInProgress, RestoreInProgress, RTIinternalError
      {
	context.enableAttributeScopeAdvisorySwitch();
      }

      /**
       * Attribute scope switch, disable side.
       */
      public void disableAttributeScopeAdvisorySwitch() throws FederateNotExecutionMember,SaveInProgress, RestoreInProgress, RTIinternalError
      {
	context.disableAttributeScopeAdvisorySwitch();
      }

      /**
       * Interaction relevance switch, enable side.
       */
      public void enableInteractionRelevanceAdvisorySwitch() throws FederateNotExecutionMember,SaveInProgress, RestoreInProgress, RTIinternalError
      {
	context.enableInteractionRelevanceAdvisorySwitch();
      }

      /**
       * Interaction relevance switch, disable side.
       */
      public void disableInteractionRelevanceAdvisorySwitch() throws FederateNotExecutionMember,SaveInProgress, RestoreInProgress, RTIinternalError
      {
	context.disableInteractionRelevanceAdvisorySwitch();
      }

   /**
    * Maps an int token back to its Region; RegionNotKnown is raised for a token the context does
    * not know.
    */
   public Region getRegion (int regionToken)
                throws FederateNotExecutionMember,
                ConcurrentAccessAttempted,
                RegionNotKnown,
		RTIinternalError

    {
        return context.getRegion(regionToken);
    }

    /**
     * Inverse of getRegion, giving the int token for a Region.
     */
    public int getRegionToken (Region region)
                throws FederateNotExecutionMember,
                ConcurrentAccessAttempted,
                RegionNotKnown,
		RTIinternalError
    {
	return context.getRegionToken(region);
    }

    /**
     * Hands control to the context to process pending work.
     */
    public void tick() throws RTIinternalError, ConcurrentAccessAttempted
    {
        context.tick();
    }

    /**
     * min and max are passed on as given, with no range check here.
     */
    public void tick(double min, double max) throws RTIinternalError, ConcurrentAccessAttempted
    {
        context.tick( min, max);
    }

    /**
     * Allocates exactly encodedLength bytes and encodes starting at offset 0.
     */
    private byte[] encodeTime(LogicalTime logicalTime)
    {
        byte [] buffer = new byte [ logicalTime.encodedLength() ] ;
        logicalTime.encode (buffer, 0);
        return buffer;
    }

     /**
      * Returns null without reading the buffer when no time factory is set, and callers then
      * forward a null time. A CouldNotDecode from the factory and a null result both end in
      * InvalidFederationTime.
      */
     private LogicalTime decodeTime( byte[] logicalTimeBuffer ) throws InvalidFederationTime
     {
         // The time factory is fetched on every call rather than cached, so each decode uses
         // whatever factory factories.services() holds at that moment.
         LogicalTimeFactory timeFactory = factories.services()._timeFactory;
         if(timeFactory == null) {return null;}

         try {
            // Decodes from offset 0 of the buffer passed in.
            LogicalTime time = timeFactory.decode( logicalTimeBuffer, 0 ) ;
            if(time != null) {return time;}
         } catch( CouldNotDecode ex)
         {
            // do nothing
         }
         // Reached after a swallowed CouldNotDecode or a null result; the original exception is
         // not attached.
         throw new InvalidFederationTime( "Unable to decode time value", 909001001);
     }

     /**
      * Decodes at the wrapper's current position inside a packed argument buffer, with the same
      * null-factory and failure rules as decodeTime.
      */
     private LogicalTime decodeTimeFromWrapper( ByteWrapper wrapper ) throws InvalidFederationTime
     {
         LogicalTimeFactory timeFactory = factories.services()._timeFactory;
         if(timeFactory == null) {return null;}

         try {
            // array() gives the whole backing array, so the getPos() offset is what locates the
            // trailing time field.
            LogicalTime time = timeFactory.decode( wrapper.array(), wrapper.getPos() ) ;
            if(time != null) {
                 // Moves the wrapper past the time by its encoded length, so its position matches
                 // what was consumed; on failure it is not advanced.
                 wrapper.advance(time.encodedLength());
                 return time;
             }
         } catch( CouldNotDecode ex)
         {
            // do nothing
         }
         // Same failure path as decodeTime.
         throw new InvalidFederationTime( "Unable to decode time value", 909001001);
     }

    /**
     * Allocates exactly encodedLength bytes for the interval and encodes from offset 0.
     */
    private byte[] encodeInterval(LogicalTimeInterval interval)
    {
        byte [] buffer = new byte [ interval.encodedLength() ] ;
        interval.encode (buffer, 0);
        return buffer;
    }

    /**
     * Uses the interval factory, not the time factory. It returns null when that factory is absent
     * and reports any decode failure as InvalidLookahead.
     */
    private LogicalTimeInterval decodeInterval( byte[] logicalTimeBuffer ) throws InvalidLookahead
     {
         LogicalTimeIntervalFactory timeFactory = factories.services()._intervalFactory;
         if(timeFactory == null) {return null;}

         try {
            LogicalTimeInterval interval = timeFactory.decode( logicalTimeBuffer, 0 ) ;
            if(interval != null) {return interval;}
         } catch( CouldNotDecode ex)
         {
            // do nothing
         }
         throw new InvalidLookahead( "Unable to decode time value", 909001001);
     }

    /**
     * Reads a count, then that many entries of handle, length and value; the count is also passed
     * to the SuppliedAttributes_Impl constructor. A count of 0 gives an empty set, and entries are
     * added in buffer order.
     */
    private SuppliedAttributes readAttributes( ByteWrapper wrapper )
    {
        int attCount = wrapper.getInt();
        SuppliedAttributes result = new SuppliedAttributes_Impl(attCount);
        for( int i = 0; i < attCount; i++) {
            int handle = wrapper.getInt();
            int length = wrapper.getInt();
            // A negative length makes this allocation throw NegativeArraySizeException, because -1
            // has no special meaning here, unlike in readOptionalBytes.
            byte[] value = new byte[ length ];
            // Fills the whole array and advances the wrapper by its length, ready for the next
            // entry.
            wrapper.get( value);
            result.add( handle, value);
        }
        return result;
    }

     // a length of -1 marks an absent value
     private final byte[] readOptionalBytes( ByteWrapper wrapper )
     {
         // Any other negative length fails at allocation, and 0 gives an empty non-null array,
         // which is distinct from absent.
         int length = wrapper.getInt();
         if( length == -1) {
             return null;
         } else {
             final byte[] result = new byte[length];
             // Copies exactly length bytes and advances the wrapper past them.
             wrapper.get( result);
             return result;
         }
     }

    /**
     * Same entry format as readAttributes, but produces SuppliedParameters_Impl sized by the
     * count.
     */
    private final SuppliedParameters readParameters( ByteWrapper wrapper )
    {
        int paramCount = wrapper.getInt();
        SuppliedParameters result = new SuppliedParameters_Impl(paramCount);
        for( int i = 0; i < paramCount; i++) {
            int handle = wrapper.getInt();
            int length = wrapper.getInt();
            // As in readAttributes, a negative length fails at this allocation.
            byte[] value = new byte[ length ];
            wrapper.get( value);
            // Parameters are added in buffer order.
            result.add( handle, value);
        }
        return result;
    }
    
}
