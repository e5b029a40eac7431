/*
 * Carries out the HLA 1.3 RTIambassador services for a federate that has not joined yet, by
 * calling the matching HLA 1516e service on the adapter's ambassador. Each wrapped service
 * converts 1.3 integer handles through the converter and 1.3 times through the time mapper. It
 * converts 1516e results back with toInt, toAHset or the time factories. Any exception, including
 * those from the conversions and the local checks, is caught and rethrown by translated, which
 * reads the calling service's own throws clause to choose the 1.3 exception. The region and FOM
 * look-up services skip all of this and throw directly, and tick only drives the adapter's
 * callback queue.
 */
package se.zalvivex.prti;

import static se.zalvivex.prti.evolvedadapter13.HandleConverter.toAHset;
import static se.zalvivex.prti.evolvedadapter13.HandleConverter.toInt;

import hla.rti.AttributeHandleSet;
import hla.rti.AttributeNotDefined;
import hla.rti.AttributeNotPublished;
import hla.rti.ConcurrentAccessAttempted;
import hla.rti.CouldNotOpenFED;
import hla.rti.DimensionNotDefined;
import hla.rti.EnableTimeConstrainedPending;
import hla.rti.EnableTimeRegulationPending;
import hla.rti.ErrorReadingFED;
import hla.rti.EventRetractionHandle;
import hla.rti.FederateAmbassador;
import hla.rti.FederateHandleSet;
import hla.rti.FederateLoggingServiceCalls;
import hla.rti.FederateNotExecutionMember;
import hla.rti.FederateNotSubscribed;
import hla.rti.FederationTimeAlreadyPassed;
import hla.rti.InteractionClassNotDefined;
import hla.rti.InteractionClassNotPublished;
import hla.rti.InteractionClassNotSubscribed;
import hla.rti.InteractionParameterNotDefined;
import hla.rti.InvalidExtents;
import hla.rti.InvalidFederationTime;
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
import hla.rti.ObjectNotKnown;
import hla.rti.RTIambassador;
import hla.rti.RTIinternalError;
import hla.rti.Region;
import hla.rti.RegionInUse;
import hla.rti.RegionNotKnown;
import hla.rti.RestoreInProgress;
import hla.rti.SaveInProgress;
import hla.rti.SpaceNotDefined;
import hla.rti.SuppliedAttributes;
import hla.rti.SuppliedParameters;
import hla.rti.SynchronizationLabelNotAnnounced;
import hla.rti.TimeAdvanceAlreadyInProgress;
import hla.rti.TimeConstrainedWasNotEnabled;
import hla.rti.TimeRegulationWasNotEnabled;
import hla.rti1516e.MessageRetractionReturn;
import hla.rti1516e.OrderType;
import hla.rti1516e.ResignAction;
import hla.rti1516e.TimeQueryReturn;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.RTIexception;

import java.lang.reflect.UndeclaredThrowableException;
import java.net.URL;
import java.util.Map;

import se.zalvivex.prti.evolvedadapter13.HandleConverter;
import se.zalvivex.prti.evolvedadapter13.EvolvedAdapter;
import se.zalvivex.prti1516.TimeMapper;
import se.zalvivex.prti1516e.RegulationAtTime;

/**
 * The HLA 1.3 services of a federate before it joins, each done by its HLA 1516e counterpart on
 * the connected ambassador. FOM look-ups and region services need the FOM of a joined federation
 * and throw FederateNotExecutionMember; f, the delegate of a joined federate, extends it.
 */
public class PreJoinDelegate implements RTIambassador {
	/**
	 * The message of every FederateNotExecutionMember that the FOM and region services throw.
	 */
	private static final String NEEDS_FOM = "This service needs the FOM of a joined federation";

	/** The 1516e exceptions whose 1.3 counterparts have other names. */
	private static final Map<String, String> RENAMED = Map.ofEntries(
			Map.entry("ObjectInstanceNotKnown", "ObjectNotKnown"),
			Map.entry("ObjectClassNotSubscribed", "FederateNotSubscribed"),
			Map.entry("InvalidLogicalTime", "InvalidFederationTime"),
			Map.entry("LogicalTimeAlreadyPassed", "FederationTimeAlreadyPassed"),
			Map.entry("ObjectInstanceNameInUse", "ObjectAlreadyRegistered"),
			Map.entry("SynchronizationPointLabelNotAnnounced", "SynchronizationLabelNotAnnounced"),
			Map.entry("CouldNotOpenFDD", "CouldNotOpenFED"),
			Map.entry("ErrorReadingFDD", "ErrorReadingFED"),
			Map.entry("InTimeAdvancingState", "TimeAdvanceAlreadyInProgress"),
			Map.entry("RequestForTimeRegulationPending", "EnableTimeRegulationPending"),
			Map.entry("RequestForTimeConstrainedPending", "EnableTimeConstrainedPending"),
			Map.entry("TimeRegulationIsNotEnabled", "TimeRegulationWasNotEnabled"),
			Map.entry("TimeConstrainedIsNotEnabled", "TimeConstrainedWasNotEnabled"),
			Map.entry("InvalidMessageRetractionHandle", "InvalidRetractionHandle"),
			Map.entry("InvalidTransportationType", "InvalidTransportationHandle"),
			Map.entry("InvalidOrderType", "InvalidOrderingHandle"),
			Map.entry("InvalidRegion", "RegionNotKnown"),
			Map.entry("RegionInUseForUpdateOrSubscription", "RegionInUse"));

	/**
	 * RETAIN_CLASS_REFERENCE is needed for StackFrame.getMethodType, which translated uses to get
	 * the calling service's parameter types.
	 */
	private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

	private final EvolvedAdapter adapter;
	private final TimeMapper times;
	/**
	 * Taken from the adapter once, whereas rti() asks the adapter for the ambassador on every
	 * call.
	 */
	private final HandleConverter converter;

	public PreJoinDelegate(EvolvedAdapter adapter, TimeMapper times) {
		this.adapter = adapter;
		this.times = times;
		this.converter = adapter.handleConverter();
	}

	/**
	 * Fetched from the adapter on each call, not stored.
	 */
	protected hla.rti1516e.RTIambassador rti() {
		return adapter.rti();
	}

	/**
	 * Throws e in the HLA 1.3 form that the calling hla.rti.RTIambassador method declares; callers
	 * write "throw translated(e)". An UndeclaredThrowableException is unwrapped first. A 1.3 exception the
	 * method declares passes unchanged; a 1516e exception becomes its 1.3 counterpart (same simple
	 * name, or the RENAMED one) with the same message when the method declares that; anything else
	 * becomes RTIinternalError. So only declared exceptions leave, although unchecked here.
	 */
	protected static RuntimeException translated(Exception e) {
		// skip(1) passes over translated's own frame, so caller is the method that called
		// translated. Calling translated from a lambda or a helper instead of from the service
		// itself would look up the wrong method.
		StackWalker.StackFrame caller = WALKER.walk(frames -> frames.skip(1).findFirst()).get();
		Class<?>[] declared;
		try {
			// Looks the method up by name and parameter types on the hla.rti.RTIambassador
			// interface. A caller that is not one of its methods gets an empty list, so everything
			// it passes on becomes RTIinternalError.
			declared = RTIambassador.class.getMethod(caller.getMethodName(), caller.getMethodType().parameterArray())
					.getExceptionTypes();
		} catch (NoSuchMethodException notAService) {
			declared = new Class<?>[0];
		}
		// Proxies wrap checked exceptions that their interface does not declare in
		// UndeclaredThrowableException, so the wrapped exception is translated instead.
		Throwable t = e instanceof UndeclaredThrowableException ? ((UndeclaredThrowableException) e).getUndeclaredThrowable() : e;
		// Example: a 1516e ObjectInstanceNotKnown is looked up as ObjectNotKnown, while an
		// exception missing from RENAMED, such as SaveInProgress, keeps its own simple name.
		String name = RENAMED.getOrDefault(t.getClass().getSimpleName(), t.getClass().getSimpleName());
		// Declared types are tried in throws-clause order, and the first match wins.
		for (Class<?> type : declared) {
			// A throwable that already is a declared type, such as the 1.3 exceptions this class
			// throws in its own checks, passes through unchanged.
			if (type.isInstance(t)) {
				throw unchecked(t);
			}
			// Only 1516e RTIexceptions are matched by simple name, under either the renamed or the
			// original name, and the 1.3 type is built through its String constructor with the
			// same message. Example: InvalidLogicalTime from timeAdvanceRequest becomes
			// InvalidFederationTime when that service declares it.
			if (t instanceof RTIexception
					&& (type.getSimpleName().equals(name) || type.getSimpleName().equals(t.getClass().getSimpleName()))) {
				Throwable mapped;
				try {
					mapped = (Throwable) type.getConstructor(String.class).newInstance(t.getMessage());
				} catch (ReflectiveOperationException notBuilt) {
					// If the declared type has no usable String constructor, the loop stops and
					// the exception falls through to RTIinternalError.
					break;
				}
				throw unchecked(mapped);
			}
		}
		// Anything left unmatched, runtime exceptions included, becomes RTIinternalError, with
		// toString standing in when there is no message.
		throw unchecked(new RTIinternalError(t.getMessage() != null ? t.getMessage() : t.toString()));
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException unchecked(Throwable t) throws T {
		throw (T) t;
	}

	/**
	 * A sent message without a valid 1516e retraction handle gets null. Otherwise the 1.3 handle
	 * keeps the 1516e serial number, which retract maps back through the converter. It also keeps
	 * its own time object, set to the sent time, rather than the caller's object.
	 */
	protected EventRetractionHandle retraction(MessageRetractionReturn sent, LogicalTime time) {
		if (!sent.retractionHandleIsValid) {
			return null;
		}
		LogicalTime copy = adapter.timeFactories().services()._timeFactory.makeInitial();
		copy.setTo(time);
		return new EventRetractionHandle_Impl(toInt(sent.handle), copy);
	}

	/** @return the queried time as a 1.3 time, the final time when there is none */
	private LogicalTime time(TimeQueryReturn query) throws RTIinternalError {
		if (query.timeIsValid) {
			return adapter.timeFactories().to13(query.time);
		}
		LogicalTime time = adapter.timeFactories().services()._timeFactory.makeInitial();
		time.setFinal();
		return time;
	}

	/**
	 * Accepts only the FOM's reliable and best-effort numbers; any other number throws
	 * InvalidTransportationHandle before the converter sees it.
	 */
	private TransportationTypeHandle transportation(int transportation) throws InvalidTransportationHandle, RTIexception {
		if (transportation != Fom.RELIABLE && transportation != Fom.BEST_EFFORT) {
			throw new InvalidTransportationHandle("No transportation type " + transportation);
		}
		return converter.transportation(transportation);
	}

	/**
	 * Maps the FOM's receive and time-stamp ordering numbers to the 1516e order types; any other
	 * number throws InvalidOrderingHandle.
	 */
	private static OrderType order(int ordering) throws InvalidOrderingHandle {
		if (ordering == Fom.RECEIVE) {
			return OrderType.RECEIVE;
		} else if (ordering == Fom.TIMESTAMP) {
			return OrderType.TIMESTAMP;
		}
		throw new InvalidOrderingHandle("No ordering type " + ordering);
	}

	/**
	 * The FED URL is passed straight to the 1516e service.
	 */
	public void createFederationExecution(String federationExecutionName, URL fed) {
		try {
			rti().createFederationExecution(federationExecutionName, fed);
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void destroyFederationExecution(String federationExecutionName) {
		try {
			rti().destroyFederationExecution(federationExecutionName);
		} catch (Exception e) {
			throw translated(e);
		}
	}

	/**
	 * The three-argument join has no mobile services, so null is passed on to setJoined.
	 */
	public int joinFederationExecution(String federateTypeName, String federationExecutionName,
			FederateAmbassador federateAmbassador) {
		return joinFederationExecution(federateTypeName, federationExecutionName, federateAmbassador, null);
	}

	public int joinFederationExecution(String federateTypeName, String federationExecutionName,
			FederateAmbassador federateAmbassador, MobileFederateServices mobileFederateServices) {
		try {
			// The 1516e join runs first, and the ambassador and mobile services are handed to the
			// callback queue and the time factories only when it succeeds; a failed join leaves
			// them untouched.
			int handle = toInt(rti().joinFederationExecution(federateTypeName, federationExecutionName));
			adapter.callbackQueue().setFederateAmbassador(federateAmbassador);
			adapter.timeFactories().setJoined(mobileFederateServices);
			return handle;
		} catch (Exception e) {
			throw translated(e);
		}
	}

	/**
	 * Example: 3 becomes DELETE_OBJECTS_THEN_DIVEST, while 0 or 5 throws InvalidResignAction
	 * inside the switch, before the 1516e call; translated passes it on when the service declares
	 * it.
	 */
	public void resignFederationExecution(int resignAction) {
		try {
			rti().resignFederationExecution(switch (resignAction) {
				case 1 -> ResignAction.UNCONDITIONALLY_DIVEST_ATTRIBUTES;
				case 2 -> ResignAction.DELETE_OBJECTS;
				case 3 -> ResignAction.DELETE_OBJECTS_THEN_DIVEST;
				case 4 -> ResignAction.NO_ACTION;
				default -> throw new InvalidResignAction("No resign action " + resignAction);
			});
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void registerFederationSynchronizationPoint(String label, byte[] tag) {
		try {
			rti().registerFederationSynchronizationPoint(label, tag);
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void registerFederationSynchronizationPoint(String label, byte[] tag, FederateHandleSet federateHandleSet) {
		try {
			rti().registerFederationSynchronizationPoint(label, tag, converter.federates(federateHandleSet));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void synchronizationPointAchieved(String label) {
		try {
			rti().synchronizationPointAchieved(label);
		} catch (Exception e) {
			throw translated(e);
		}
	}

	/**
	 * The save time goes through the time mapper inside the try, so a time it cannot convert is
	 * translated like a 1516e error.
	 */
	public void requestFederationSave(String label, LogicalTime logicalTime) {
		try {
			rti().requestFederationSave(label, times.to1516e(logicalTime));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void requestFederationSave(String label) {
		try {
			rti().requestFederationSave(label);
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void federateSaveBegun() {
		try {
			rti().federateSaveBegun();
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void federateSaveComplete() {
		try {
			rti().federateSaveComplete();
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void federateSaveNotComplete() {
		try {
			rti().federateSaveNotComplete();
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void requestFederationRestore(String label) {
		try {
			rti().requestFederationRestore(label);
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void federateRestoreComplete() {
		try {
			rti().federateRestoreComplete();
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void federateRestoreNotComplete() {
		try {
			rti().federateRestoreNotComplete();
		} catch (Exception e) {
			throw translated(e);
		}
	}

	/**
	 * 1.3 publishObjectClass maps to publishObjectClassAttributes, with the class and the
	 * attribute set converted.
	 */
	public void publishObjectClass(int objectClassHandle, AttributeHandleSet attributeHandleSet) {
		try {
			rti().publishObjectClassAttributes(converter.objectClass(objectClassHandle), converter.attributes(attributeHandleSet));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void unpublishObjectClass(int objectClassHandle) {
		try {
			rti().unpublishObjectClass(converter.objectClass(objectClassHandle));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void publishInteractionClass(int interactionClassHandle) {
		try {
			rti().publishInteractionClass(converter.interactionClass(interactionClassHandle));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void unpublishInteractionClass(int interactionClassHandle) {
		try {
			rti().unpublishInteractionClass(converter.interactionClass(interactionClassHandle));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void subscribeObjectClassAttributes(int objectClassHandle, AttributeHandleSet attributeHandleSet) {
		try {
			rti().subscribeObjectClassAttributes(converter.objectClass(objectClassHandle), converter.attributes(attributeHandleSet));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void subscribeObjectClassAttributesPassively(int objectClassHandle, AttributeHandleSet attributeHandleSet) {
		try {
			rti().subscribeObjectClassAttributesPassively(converter.objectClass(objectClassHandle), converter.attributes(attributeHandleSet));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void unsubscribeObjectClass(int objectClassHandle) {
		try {
			rti().unsubscribeObjectClass(converter.objectClass(objectClassHandle));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void subscribeInteractionClass(int interactionClassHandle) {
		try {
			rti().subscribeInteractionClass(converter.interactionClass(interactionClassHandle));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void subscribeInteractionClassPassively(int interactionClassHandle) {
		try {
			rti().subscribeInteractionClassPassively(converter.interactionClass(interactionClassHandle));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void unsubscribeInteractionClass(int interactionClassHandle) {
		try {
			rti().unsubscribeInteractionClass(converter.interactionClass(interactionClassHandle));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	/**
	 * The 1516e instance handle is returned as its 1.3 integer through toInt.
	 */
	public int registerObjectInstance(int objectClassHandle) {
		try {
			return toInt(rti().registerObjectInstance(converter.objectClass(objectClassHandle)));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	/**
	 * The name passes to the 1516e service unchanged. A name in use comes back as
	 * ObjectAlreadyRegistered through RENAMED when the service declares it.
	 */
	public int registerObjectInstance(int objectClassHandle, String name) {
		try {
			return toInt(rti().registerObjectInstance(converter.objectClass(objectClassHandle), name));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void updateAttributeValues(int objectHandle, SuppliedAttributes suppliedAttributes, byte[] tag) {
		try {
			rti().updateAttributeValues(converter.objectInstance(objectHandle), converter.attributeValues(suppliedAttributes), tag);
		} catch (Exception e) {
			throw translated(e);
		}
	}

	/**
	 * The retraction handle keeps the caller's 1.3 time, not the converted 1516e one.
	 */
	public EventRetractionHandle updateAttributeValues(int objectHandle, SuppliedAttributes attributes, byte[] tag,
			LogicalTime time) {
		try {
			return retraction(rti().updateAttributeValues(converter.objectInstance(objectHandle), converter.attributeValues(attributes), tag,
					times.to1516e(time)), time);
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void sendInteraction(int interactionClassHandle, SuppliedParameters parameters, byte[] tag) {
		try {
			rti().sendInteraction(converter.interactionClass(interactionClassHandle), converter.parameterValues(parameters), tag);
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public EventRetractionHandle sendInteraction(int interactionClassHandle, SuppliedParameters suppliedParameters,
			byte[] tag, LogicalTime logicalTime) {
		try {
			return retraction(rti().sendInteraction(converter.interactionClass(interactionClassHandle), 
					converter.parameterValues(suppliedParameters), tag, times.to1516e(logicalTime)), logicalTime);
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void deleteObjectInstance(int objectHandle, byte[] tag) {
		try {
			rti().deleteObjectInstance(converter.objectInstance(objectHandle), tag);
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public EventRetractionHandle deleteObjectInstance(int objectHandle, byte[] tag, LogicalTime logicalTime) {
		try {
			return retraction(rti().deleteObjectInstance(converter.objectInstance(objectHandle), tag, times.to1516e(logicalTime)), logicalTime);
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void localDeleteObjectInstance(int objectHandle) {
		try {
			rti().localDeleteObjectInstance(converter.objectInstance(objectHandle));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	/**
	 * Maps to the 1516e change request once transportation has checked the number.
	 */
	public void changeAttributeTransportationType(int objectHandle, AttributeHandleSet attributes,
			int transportationHandle) {
		try {
			rti().requestAttributeTransportationTypeChange(converter.objectInstance(objectHandle), converter.attributes(attributes),
					transportation(transportationHandle));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void changeInteractionTransportationType(int classHandle, int transportationHandle) {
		try {
			rti().requestInteractionTransportationTypeChange(converter.interactionClass(classHandle), transportation(transportationHandle));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	/**
	 * The 1.3 service has no tag, so an empty one is sent; the class form below does the same.
	 */
	public void requestObjectAttributeValueUpdate(int objectHandle, AttributeHandleSet attributes) {
		try {
			rti().requestAttributeValueUpdate(converter.objectInstance(objectHandle), converter.attributes(attributes), new byte[0]);
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void requestClassAttributeValueUpdate(int objectClassHandle, AttributeHandleSet attributeHandleSet) {
		try {
			rti().requestAttributeValueUpdate(converter.objectClass(objectClassHandle), converter.attributes(attributeHandleSet), new byte[0]);
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void unconditionalAttributeOwnershipDivestiture(int objectHandle, AttributeHandleSet attributeHandleSet) {
		try {
			rti().unconditionalAttributeOwnershipDivestiture(converter.objectInstance(objectHandle), converter.attributes(attributeHandleSet));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void negotiatedAttributeOwnershipDivestiture(int objectHandle, AttributeHandleSet attributeHandleSet,
			byte[] tag) {
		try {
			rti().negotiatedAttributeOwnershipDivestiture(converter.objectInstance(objectHandle), converter.attributes(attributeHandleSet), tag);
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void attributeOwnershipAcquisition(int objectHandle, AttributeHandleSet attributeHandleSet, byte[] tag) {
		try {
			rti().attributeOwnershipAcquisition(converter.objectInstance(objectHandle), converter.attributes(attributeHandleSet), tag);
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void attributeOwnershipAcquisitionIfAvailable(int objectHandle, AttributeHandleSet attributeHandleSet) {
		try {
			rti().attributeOwnershipAcquisitionIfAvailable(converter.objectInstance(objectHandle), converter.attributes(attributeHandleSet));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	/**
	 * The 1.3 release response maps to attributeOwnershipDivestitureIfWanted, and the attributes
	 * actually divested come back as a 1.3 set through toAHset.
	 */
	public AttributeHandleSet attributeOwnershipReleaseResponse(int objectHandle, AttributeHandleSet attributeHandleSet) {
		try {
			return toAHset(rti().attributeOwnershipDivestitureIfWanted(converter.objectInstance(objectHandle),
					converter.attributes(attributeHandleSet)));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void cancelNegotiatedAttributeOwnershipDivestiture(int objectHandle, AttributeHandleSet attributeHandleSet) {
		try {
			rti().cancelNegotiatedAttributeOwnershipDivestiture(converter.objectInstance(objectHandle), converter.attributes(attributeHandleSet));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void cancelAttributeOwnershipAcquisition(int objectHandle, AttributeHandleSet attributeHandleSet) {
		try {
			rti().cancelAttributeOwnershipAcquisition(converter.objectInstance(objectHandle), converter.attributes(attributeHandleSet));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void queryAttributeOwnership(int objectHandle, int attributeHandle) {
		try {
			rti().queryAttributeOwnership(converter.objectInstance(objectHandle), converter.attribute(attributeHandle));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public boolean isAttributeOwnedByFederate(int objectHandle, int attributeHandle) {
		try {
			return rti().isAttributeOwnedByFederate(converter.objectInstance(objectHandle), converter.attribute(attributeHandle));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	/**
	 * The 1.3 call gives a start time together with the lookahead, so the ambassador is cast to
	 * RegulationAtTime. An ambassador that is not one fails the cast, and the ClassCastException
	 * becomes RTIinternalError through translated.
	 */
	public void enableTimeRegulation(LogicalTime logicalTime, LogicalTimeInterval logicalTimeInterval) {
		try {
			((RegulationAtTime) rti()).enableTimeRegulation(times.to1516e(logicalTime), times.to1516e(logicalTimeInterval));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void disableTimeRegulation() {
		try {
			rti().disableTimeRegulation();
		} catch (Exception e) {
			throw translated(e);
		}
	}

	/**
	 * A 1516e RequestForTimeConstrainedPending comes back as EnableTimeConstrainedPending through
	 * RENAMED when the service declares it.
	 */
	public void enableTimeConstrained() {
		try {
			rti().enableTimeConstrained();
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void disableTimeConstrained() {
		try {
			rti().disableTimeConstrained();
		} catch (Exception e) {
			throw translated(e);
		}
	}

	/**
	 * A 1516e InTimeAdvancingState comes back as TimeAdvanceAlreadyInProgress through RENAMED when
	 * the service declares it.
	 */
	public void timeAdvanceRequest(LogicalTime logicalTime) {
		try {
			rti().timeAdvanceRequest(times.to1516e(logicalTime));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void timeAdvanceRequestAvailable(LogicalTime logicalTime) {
		try {
			rti().timeAdvanceRequestAvailable(times.to1516e(logicalTime));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	/**
	 * The 1.3 next-event requests map to the 1516e next-message requests.
	 */
	public void nextEventRequest(LogicalTime logicalTime) {
		try {
			rti().nextMessageRequest(times.to1516e(logicalTime));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void nextEventRequestAvailable(LogicalTime logicalTime) {
		try {
			rti().nextMessageRequestAvailable(times.to1516e(logicalTime));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void flushQueueRequest(LogicalTime logicalTime) {
		try {
			rti().flushQueueRequest(times.to1516e(logicalTime));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void enableAsynchronousDelivery() {
		try {
			rti().enableAsynchronousDelivery();
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void disableAsynchronousDelivery() {
		try {
			rti().disableAsynchronousDelivery();
		} catch (Exception e) {
			throw translated(e);
		}
	}

	/**
	 * LBTS maps to GALT; when 1516e reports no valid GALT, time returns the final time instead.
	 */
	public LogicalTime queryLBTS() {
		try {
			return time(rti().queryGALT());
		} catch (Exception e) {
			throw translated(e);
		}
	}

	/**
	 * queryLogicalTime returns a time rather than a TimeQueryReturn, so it is converted directly,
	 * without the final-time fallback.
	 */
	public LogicalTime queryFederateTime() {
		try {
			return adapter.timeFactories().to13(rti().queryLogicalTime());
		} catch (Exception e) {
			throw translated(e);
		}
	}

	/**
	 * The minimum next event time maps to LITS, with the same final-time fallback.
	 */
	public LogicalTime queryMinNextEventTime() {
		try {
			return time(rti().queryLITS());
		} catch (Exception e) {
			throw translated(e);
		}
	}

	/**
	 * The interval goes through the time mapper, while queryLookahead converts back through the
	 * time factories.
	 */
	public void modifyLookahead(LogicalTimeInterval logicalTimeInterval) {
		try {
			rti().modifyLookahead(times.to1516e(logicalTimeInterval));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public LogicalTimeInterval queryLookahead() {
		try {
			return adapter.timeFactories().to13(rti().queryLookahead());
		} catch (Exception e) {
			throw translated(e);
		}
	}

	/**
	 * Only handles made by retraction are accepted. Any other handle, null included since
	 * instanceof is false for null, throws InvalidRetractionHandle. The serial number it stored is
	 * mapped back to the 1516e handle.
	 */
	public void retract(EventRetractionHandle eventRetractionHandle) {
		try {
			if (!(eventRetractionHandle instanceof EventRetractionHandle_Impl retraction)) {
				throw new InvalidRetractionHandle("Not a retraction handle of this RTI: " + eventRetractionHandle);
			}
			rti().retract(converter.retraction(retraction.getSerialNumber()));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	/**
	 * order checks the ordering number before the 1516e call; the interaction form below does the
	 * same.
	 */
	public void changeAttributeOrderType(int objectHandle, AttributeHandleSet attributeHandleSet, int orderingHandle) {
		try {
			rti().changeAttributeOrderType(converter.objectInstance(objectHandle), converter.attributes(attributeHandleSet), order(orderingHandle));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void changeInteractionOrderType(int classHandle, int orderingHandle) {
		try {
			rti().changeInteractionOrderType(converter.interactionClass(classHandle), order(orderingHandle));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	/**
	 * Thrown directly, outside translated, because each region and FOM look-up service here
	 * declares FederateNotExecutionMember.
	 */
	public Region createRegion(int spaceHandle, int numberOfExtents)
			throws SpaceNotDefined, InvalidExtents, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
			RTIinternalError, ConcurrentAccessAttempted {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public void notifyOfRegionModification(Region bounds)
			throws RegionNotKnown, InvalidExtents, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
			RTIinternalError, ConcurrentAccessAttempted {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public void deleteRegion(Region bounds)
			throws RegionNotKnown, RegionInUse, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
			RTIinternalError, ConcurrentAccessAttempted {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public int registerObjectInstanceWithRegion(int classHandle, int[] attributes, Region[] regions)
			throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished,
			RegionNotKnown, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
			RTIinternalError, ConcurrentAccessAttempted {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public int registerObjectInstanceWithRegion(int classHandle, String id, int[] attributes, Region[] regions)
			throws ObjectClassNotDefined, ObjectClassNotPublished, AttributeNotDefined, AttributeNotPublished,
			RegionNotKnown, InvalidRegionContext, ObjectAlreadyRegistered, FederateNotExecutionMember, SaveInProgress,
			RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public void associateRegionForUpdates(Region bounds, int objectHandle, AttributeHandleSet attributes)
			throws ObjectNotKnown, AttributeNotDefined, InvalidRegionContext, RegionNotKnown,
			FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public void unassociateRegionForUpdates(Region bounds, int objectHandle)
			throws ObjectNotKnown, InvalidRegionContext, RegionNotKnown, FederateNotExecutionMember, SaveInProgress,
			RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public void subscribeObjectClassAttributesWithRegion(int classHandle, Region bounds, AttributeHandleSet attributes)
			throws ObjectClassNotDefined, AttributeNotDefined, RegionNotKnown, InvalidRegionContext,
			FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public void subscribeObjectClassAttributesPassivelyWithRegion(int classHandle, Region bounds,
			AttributeHandleSet attrs)
			throws ObjectClassNotDefined, AttributeNotDefined, RegionNotKnown, InvalidRegionContext,
			FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public void unsubscribeObjectClassWithRegion(int classHandle, Region bounds)
			throws ObjectClassNotDefined, RegionNotKnown, FederateNotSubscribed, FederateNotExecutionMember,
			SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public void subscribeInteractionClassWithRegion(int classHandle, Region bounds)
			throws InteractionClassNotDefined, RegionNotKnown, InvalidRegionContext, FederateLoggingServiceCalls,
			FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public void subscribeInteractionClassPassivelyWithRegion(int classHandle, Region bounds)
			throws InteractionClassNotDefined, RegionNotKnown, InvalidRegionContext, FederateLoggingServiceCalls,
			FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public void unsubscribeInteractionClassWithRegion(int classHandle, Region bounds)
			throws InteractionClassNotDefined, InteractionClassNotSubscribed, RegionNotKnown,
			FederateNotExecutionMember, SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public void sendInteractionWithRegion(int classHandle, SuppliedParameters parameters, byte[] tag, Region region)
			throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined,
			RegionNotKnown, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress, RestoreInProgress,
			RTIinternalError, ConcurrentAccessAttempted {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public EventRetractionHandle sendInteractionWithRegion(int classHandle, SuppliedParameters parameters, byte[] tag,
			Region region, LogicalTime time)
			throws InteractionClassNotDefined, InteractionClassNotPublished, InteractionParameterNotDefined,
			InvalidFederationTime, RegionNotKnown, InvalidRegionContext, FederateNotExecutionMember, SaveInProgress,
			RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public void requestClassAttributeValueUpdateWithRegion(int classHandle, AttributeHandleSet attrs, Region region)
			throws ObjectClassNotDefined, AttributeNotDefined, RegionNotKnown, FederateNotExecutionMember,
			SaveInProgress, RestoreInProgress, RTIinternalError, ConcurrentAccessAttempted {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public int getObjectClassHandle(String className)
			throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public String getObjectClassName(int classHandle)
			throws ObjectClassNotDefined, FederateNotExecutionMember, RTIinternalError {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public int getAttributeHandle(String attributeName, int objectHandle)
			throws ObjectClassNotDefined, NameNotFound, FederateNotExecutionMember, RTIinternalError {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public String getAttributeName(int objectHandle, int attributeHandle)
			throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public int getInteractionClassHandle(String className)
			throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public String getInteractionClassName(int classHandle)
			throws InteractionClassNotDefined, FederateNotExecutionMember, RTIinternalError {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public int getParameterHandle(String name, int classHandle)
			throws InteractionClassNotDefined, NameNotFound, FederateNotExecutionMember, RTIinternalError {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public String getParameterName(int classHandle, int parameterHandle)
			throws InteractionClassNotDefined, InteractionParameterNotDefined, FederateNotExecutionMember,
			RTIinternalError {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	/**
	 * Unlike the FOM look-ups, instance names and handles go straight to the 1516e ambassador.
	 */
	public int getObjectInstanceHandle(String name) {
		try {
			return toInt(rti().getObjectInstanceHandle(name));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public String getObjectInstanceName(int objectHandle) {
		try {
			return rti().getObjectInstanceName(converter.objectInstance(objectHandle));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public int getRoutingSpaceHandle(String spaceName)
			throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public String getRoutingSpaceName(int spaceHandle)
			throws SpaceNotDefined, FederateNotExecutionMember, RTIinternalError {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public int getDimensionHandle(String dimensionName, int spaceHandle)
			throws SpaceNotDefined, NameNotFound, FederateNotExecutionMember, RTIinternalError {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public String getDimensionName(int dimensionHandle, int spaceHandle)
			throws SpaceNotDefined, DimensionNotDefined, FederateNotExecutionMember, RTIinternalError {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public int getAttributeRoutingSpaceHandle(int attributeHandle, int objectHandle)
			throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	/**
	 * The 1.3 class of an instance is the class the federate knows it as, which 1516e gives
	 * through getKnownObjectClassHandle.
	 */
	public int getObjectClass(int objectHandle) {
		try {
			return toInt(rti().getKnownObjectClassHandle(converter.objectInstance(objectHandle)));
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public int getInteractionRoutingSpaceHandle(int classHandle)
			throws InteractionClassNotDefined, FederateNotExecutionMember, RTIinternalError {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public int getTransportationHandle(String transportationName)
			throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public String getTransportationName(int transportationHandle)
			throws InvalidTransportationHandle, FederateNotExecutionMember, RTIinternalError {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public int getOrderingHandle(String orderingName)
			throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public String getOrderingName(int orderingHandle)
			throws InvalidOrderingHandle, FederateNotExecutionMember, RTIinternalError {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	/**
	 * The 1.3 class relevance switch maps to the 1516e object class relevance switch.
	 */
	public void enableClassRelevanceAdvisorySwitch() {
		try {
			rti().enableObjectClassRelevanceAdvisorySwitch();
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void disableClassRelevanceAdvisorySwitch() {
		try {
			rti().disableObjectClassRelevanceAdvisorySwitch();
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void enableAttributeRelevanceAdvisorySwitch() {
		try {
			rti().enableAttributeRelevanceAdvisorySwitch();
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void disableAttributeRelevanceAdvisorySwitch() {
		try {
			rti().disableAttributeRelevanceAdvisorySwitch();
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void enableAttributeScopeAdvisorySwitch() {
		try {
			rti().enableAttributeScopeAdvisorySwitch();
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void disableAttributeScopeAdvisorySwitch() {
		try {
			rti().disableAttributeScopeAdvisorySwitch();
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void enableInteractionRelevanceAdvisorySwitch() {
		try {
			rti().enableInteractionRelevanceAdvisorySwitch();
		} catch (Exception e) {
			throw translated(e);
		}
	}

	public void disableInteractionRelevanceAdvisorySwitch() {
		try {
			rti().disableInteractionRelevanceAdvisorySwitch();
		} catch (Exception e) {
			throw translated(e);
		}
	}

	/**
	 * Region handles and tokens are refused in the same way as the other region services.
	 */
	public Region getRegion(int regionHandle)
			throws FederateNotExecutionMember, ConcurrentAccessAttempted, RegionNotKnown, RTIinternalError {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	public int getRegionToken(Region region)
			throws FederateNotExecutionMember, ConcurrentAccessAttempted, RegionNotKnown, RTIinternalError {
		throw new FederateNotExecutionMember(NEEDS_FOM);
	}

	/**
	 * Drives the adapter's callback queue instead of any 1516e service, with no try and no
	 * translated, so anything it throws passes through unchanged.
	 */
	public void tick() {
		adapter.callbackQueue().tick();
	}
}
