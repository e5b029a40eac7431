/*
 * Checks the buffer layout FederateAmbassadorC produces for a reflect carrying 1.3
 * ReflectedAttributes: the Host subclass captures what the base class passes to its four-argument
 * override, and ByteWrapper reads it back int by int.
 */
package se.zalvivex.prti;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import hla.rti1516e.encoding.ByteWrapper;

import org.junit.Test;

public class FederateAmbassadorCTest {

	/** Receives the buffer as the C++ host's library would. */
	static class Host extends FederateAmbassadorC {
		int object;
		byte[] buffer;

		Host() {
			super(7);
		}

		public void reflectAttributeValues(int federateRef, int theObject, byte[] attHandleValueMap, byte[] updateTag) {
			object = theObject;
			buffer = attHandleValueMap;
		}
	}

	@Test
	public void reflectBufferLayout() {
		ReflectedAttributes_Impl attributes = new ReflectedAttributes_Impl();
		attributes.add(3, "hello".getBytes(), 2, 1);
		attributes.add(9, "abc".getBytes(), 2, 1);
		Host host = new Host();
		// The three-argument form is the base class's, which packs the attributes and calls the
		// override above with the object handle and the buffer.
		host.reflectAttributeValues(42, attributes, new byte[0]);

		assertEquals(42, host.object);
		// Three header ints make 12 bytes; each attribute then takes three ints plus its value: 12
		// + 5 = 17 for "hello" and 12 + 3 = 15 for "abc", 44 in all.
		assertEquals(12 + 17 + 15, host.buffer.length);
		ByteWrapper w = new ByteWrapper(host.buffer);
		// Header: the count 2, then 2 and 1, the values given as the last two arguments to add.
		assertEquals(2, w.getInt());
		assertEquals(2, w.getInt());
		assertEquals(1, w.getInt());
		assertEquals(3, w.getInt());
		assertEquals(5, w.getInt());
		// The third int of each attribute entry is 0 for both attributes here.
		assertEquals(0, w.getInt());
		byte[] value = new byte[5];
		w.get(value);
		assertArrayEquals("hello".getBytes(), value);
		assertEquals(9, w.getInt());
		assertEquals(3, w.getInt());
		assertEquals(0, w.getInt());
		value = new byte[3];
		w.get(value);
		assertArrayEquals("abc".getBytes(), value);
	}
}
