/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e;

import hla.rti1516e.exceptions.CouldNotDecode;

import java.io.Serializable;

/** Makes and decodes the times and intervals of one time representation. */
public interface LogicalTimeFactory<T extends LogicalTime<T, U>, U extends LogicalTimeInterval<U>> extends Serializable {
	T decodeTime(byte[] buffer, int offset) throws CouldNotDecode;

	U decodeInterval(byte[] buffer, int offset) throws CouldNotDecode;

	T makeInitial();

	T makeFinal();

	/**
	 * No makeEpsilon here, unlike the 1516e LogicalTimeFactory.
	 */
	U makeZero();

	String getName();
}
