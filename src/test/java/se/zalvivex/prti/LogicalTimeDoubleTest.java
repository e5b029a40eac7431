/*
 * Unit tests for the double-valued 1.3 logical time and interval types. They cover arithmetic that
 * changes the object in place, comparisons, the final, initial, zero and epsilon markers, and
 * encoding at a buffer offset decoded back through the factories. They also cover the errors for
 * short buffers, negative times and decreasing below zero.
 */
package se.zalvivex.prti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hla.rti.CouldNotDecode;
import hla.rti.IllegalTimeArithmetic;
import hla.rti.InvalidFederationTime;
import hla.rti.LogicalTime;
import hla.rti.LogicalTimeInterval;

import org.junit.Test;

public class LogicalTimeDoubleTest {

	@Test
	public void arithmeticAndComparisons() throws Exception {
		LogicalTimeDouble t = new LogicalTimeDouble(2.5);
		// increaseBy changes t itself: 2.5 + 1.5 = 4.0.
		t.increaseBy(new LogicalTimeIntervalDouble(1.5));
		assertEquals(4.0, t.getValue(), 0);
		t.decreaseBy(new LogicalTimeIntervalDouble(1.0));
		assertEquals(3.0, t.getValue(), 0);
		LogicalTimeDouble five = new LogicalTimeDouble(5);
		assertTrue(t.isLessThan(five) && t.isLessThanOrEqualTo(five) && five.isGreaterThan(t));
		assertFalse(t.isGreaterThanOrEqualTo(five) || t.isEqualTo(five));
		assertEquals(2.0, ((LogicalTimeIntervalDouble) five.subtract(t)).getValue(), 0);
		// subtract yields the distance in either order: 5 - 3 and 3 - 5 both give an interval of
		// 2.0.
		assertEquals(2.0, ((LogicalTimeIntervalDouble) t.subtract(five)).getValue(), 0);
		// The same object is set to final and then back to initial.
		t.setFinal();
		assertTrue(t.isFinal());
		t.setInitial();
		assertTrue(t.isInitial());

		LogicalTimeIntervalDouble small = new LogicalTimeIntervalDouble(1);
		LogicalTimeIntervalDouble big = new LogicalTimeIntervalDouble(2);
		assertTrue(small.isLessThan(big) && big.isGreaterThanOrEqualTo(small) && !small.isEqualTo(big));
		small.setZero();
		assertTrue(small.isZero());
		small.setEpsilon();
		assertTrue(small.isEpsilon());
	}

	@Test
	public void encodeAndDecodeRoundTrip() throws Exception {
		// A double takes 8 bytes, so encoding at offset 2 fills bytes 2 to 9 of the 10-byte buffer
		// exactly.
		byte[] buffer = new byte[10];
		new LogicalTimeDouble(7.25).encode(buffer, 2);
		LogicalTime t = new LogicalTimeFactoryDouble().decode(buffer, 2);
		assertEquals(7.25, ((LogicalTimeDouble) t).getValue(), 0);

		// Encoding at offset 1 fills bytes 1 to 8, overwriting part of the time written before.
		new LogicalTimeIntervalDouble(0.5).encode(buffer, 1);
		LogicalTimeInterval i = new LogicalTimeIntervalFactoryDouble().decode(buffer, 1);
		assertEquals(0.5, ((LogicalTimeIntervalDouble) i).getValue(), 0);
	}

	@Test
	public void errors() throws Exception {
		try {
			// Seven bytes are one short of the 8 a time needs.
			new LogicalTimeFactoryDouble().decode(new byte[7], 0);
			fail("short time buffer decoded");
		} catch (CouldNotDecode expected) {
		}
		try {
			// The buffer has 8 bytes, but from offset 1 only 7 remain.
			new LogicalTimeIntervalFactoryDouble().decode(new byte[8], 1);
			fail("short interval buffer decoded");
		} catch (CouldNotDecode expected) {
		}
		try {
			new LogicalTimeDouble(-1);
			fail("negative time made");
		} catch (InvalidFederationTime expected) {
		}
		LogicalTimeDouble t = new LogicalTimeDouble(2);
		try {
			t.decreaseBy(new LogicalTimeIntervalDouble(3));
			fail("time went below zero");
		} catch (IllegalTimeArithmetic expected) {
			// 2 - 3 would be -1, so the decrease is rejected and t keeps its value of 2.0.
			assertEquals(2.0, t.getValue(), 0);
		}
	}
}
