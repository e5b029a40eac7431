package se.zalvivex.prti;

import hla.rti.AttributeNotDefined;
import hla.rti.DimensionNotDefined;
import hla.rti.FederateNotExecutionMember;
import hla.rti.InteractionClassNotDefined;
import hla.rti.InteractionParameterNotDefined;
import hla.rti.InvalidOrderingHandle;
import hla.rti.InvalidTransportationHandle;
import hla.rti.NameNotFound;
import hla.rti.ObjectClassNotDefined;
import hla.rti.RTIinternalError;
import hla.rti.SpaceNotDefined;

import se.zalvivex.prti.evolvedadapter13.c;
import se.zalvivex.prti1516.TimeMapper;
import se.zalvivex.prti1516e.FedTextProvider;

/**
 * The HLA 1.3 services of a joined federate: those of g, and the FOM look-ups answered from the
 * federation's FED, which it reads from the LRC when it is made.
 */
public class f extends g {
	private static final String[] TRANSPORTATIONS = { "reliable", "best_effort" };
	private static final String[] ORDERINGS = { "receive", "timestamp" };

	private final Fom fom;

	public f(c adapter, TimeMapper times) throws RTIinternalError {
		super(adapter, times);
		try {
			fom = Fom.parse(((FedTextProvider) rti()).getFedText());
		} catch (Exception e) {
			throw x(e);
		}
	}

	private Fom.ClassDef objectClass(int handle) throws ObjectClassNotDefined {
		Fom.ClassDef objectClass = fom.objectClasses.get(handle);
		if (objectClass == null) {
			throw new ObjectClassNotDefined("No object class " + handle);
		}
		return objectClass;
	}

	private Fom.ClassDef interactionClass(int handle) throws InteractionClassNotDefined {
		Fom.ClassDef interactionClass = fom.interactionClasses.get(handle);
		if (interactionClass == null) {
			throw new InteractionClassNotDefined("No interaction class " + handle);
		}
		return interactionClass;
	}

	private Space space(int handle) throws SpaceNotDefined {
		Space space = fom.spaces.get(handle);
		if (space == null) {
			throw new SpaceNotDefined("No routing space " + handle);
		}
		return space;
	}

	/** @return the 1-based position of name in names, ignoring case */
	private static int handle(String[] names, String name) throws NameNotFound {
		for (int i = 0; i < names.length; i++) {
			if (names[i].equalsIgnoreCase(name)) {
				return i + 1;
			}
		}
		throw new NameNotFound("No such name: " + name);
	}

	public int getObjectClassHandle(String className) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
		Fom.ClassDef objectClass = Fom.find(fom.objectClasses, className);
		if (objectClass == null) {
			throw new NameNotFound("No object class " + className);
		}
		return objectClass.handle;
	}

	public String getObjectClassName(int classHandle) throws ObjectClassNotDefined, FederateNotExecutionMember, RTIinternalError {
		return objectClass(classHandle).qualifiedName();
	}

	public int getAttributeHandle(String attributeName, int classHandle)
			throws ObjectClassNotDefined, NameNotFound, FederateNotExecutionMember, RTIinternalError {
		Fom.Member attribute = objectClass(classHandle).member(attributeName);
		if (attribute == null) {
			throw new NameNotFound("No attribute " + attributeName + " in object class " + classHandle);
		}
		return attribute.handle;
	}

	public String getAttributeName(int classHandle, int attributeHandle)
			throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
		Fom.Member attribute = objectClass(classHandle).member(attributeHandle);
		if (attribute == null) {
			throw new AttributeNotDefined("No attribute " + attributeHandle + " in object class " + classHandle);
		}
		return attribute.name;
	}

	public int getInteractionClassHandle(String className) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
		Fom.ClassDef interactionClass = Fom.find(fom.interactionClasses, className);
		if (interactionClass == null) {
			throw new NameNotFound("No interaction class " + className);
		}
		return interactionClass.handle;
	}

	public String getInteractionClassName(int classHandle)
			throws InteractionClassNotDefined, FederateNotExecutionMember, RTIinternalError {
		return interactionClass(classHandle).qualifiedName();
	}

	public int getParameterHandle(String name, int classHandle)
			throws InteractionClassNotDefined, NameNotFound, FederateNotExecutionMember, RTIinternalError {
		Fom.Member parameter = interactionClass(classHandle).member(name);
		if (parameter == null) {
			throw new NameNotFound("No parameter " + name + " in interaction class " + classHandle);
		}
		return parameter.handle;
	}

	public String getParameterName(int classHandle, int parameterHandle)
			throws InteractionClassNotDefined, InteractionParameterNotDefined, FederateNotExecutionMember, RTIinternalError {
		Fom.Member parameter = interactionClass(classHandle).member(parameterHandle);
		if (parameter == null) {
			throw new InteractionParameterNotDefined("No parameter " + parameterHandle + " in interaction class " + classHandle);
		}
		return parameter.name;
	}

	public int getRoutingSpaceHandle(String spaceName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
		Space space = fom.space(spaceName);
		if (space == null) {
			throw new NameNotFound("No routing space " + spaceName);
		}
		return space.getSpaceHandle();
	}

	public String getRoutingSpaceName(int spaceHandle) throws SpaceNotDefined, FederateNotExecutionMember, RTIinternalError {
		return space(spaceHandle).getName();
	}

	public int getDimensionHandle(String dimensionName, int spaceHandle)
			throws SpaceNotDefined, NameNotFound, FederateNotExecutionMember, RTIinternalError {
		Space space = space(spaceHandle);
		String[] names = space.getDimensionNames();
		for (int i = 0; i < names.length; i++) {
			if (names[i].equals(dimensionName)) {
				return space.getDimensionHandles()[i];
			}
		}
		throw new NameNotFound("No dimension " + dimensionName + " in routing space " + space.getName());
	}

	public String getDimensionName(int dimensionHandle, int spaceHandle)
			throws SpaceNotDefined, DimensionNotDefined, FederateNotExecutionMember, RTIinternalError {
		Space space = space(spaceHandle);
		int index = space.getDimensionIndex(dimensionHandle);
		if (index < 0) {
			throw new DimensionNotDefined("No dimension " + dimensionHandle + " in routing space " + space.getName());
		}
		return space.getDimensionNames()[index];
	}

	public int getAttributeRoutingSpaceHandle(int attributeHandle, int classHandle)
			throws ObjectClassNotDefined, AttributeNotDefined, FederateNotExecutionMember, RTIinternalError {
		Fom.Member attribute = objectClass(classHandle).member(attributeHandle);
		if (attribute == null) {
			throw new AttributeNotDefined("No attribute " + attributeHandle + " in object class " + classHandle);
		}
		return attribute.space;
	}

	public int getInteractionRoutingSpaceHandle(int classHandle)
			throws InteractionClassNotDefined, FederateNotExecutionMember, RTIinternalError {
		return interactionClass(classHandle).space;
	}

	public int getTransportationHandle(String transportationName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
		return handle(TRANSPORTATIONS, transportationName);
	}

	public String getTransportationName(int transportationHandle)
			throws InvalidTransportationHandle, FederateNotExecutionMember, RTIinternalError {
		if (transportationHandle < 1 || transportationHandle > TRANSPORTATIONS.length) {
			throw new InvalidTransportationHandle("No transportation type " + transportationHandle);
		}
		return TRANSPORTATIONS[transportationHandle - 1];
	}

	public int getOrderingHandle(String orderingName) throws NameNotFound, FederateNotExecutionMember, RTIinternalError {
		return handle(ORDERINGS, orderingName);
	}

	public String getOrderingName(int orderingHandle) throws InvalidOrderingHandle, FederateNotExecutionMember, RTIinternalError {
		if (orderingHandle < 1 || orderingHandle > ORDERINGS.length) {
			throw new InvalidOrderingHandle("No ordering type " + orderingHandle);
		}
		return ORDERINGS[orderingHandle - 1];
	}
}
