package se.zalvivex.prti1516e;

import hla.rti1516e.AttributeHandle;
import hla.rti1516e.DimensionHandle;
import hla.rti1516e.FederateHandle;
import hla.rti1516e.InteractionClassHandle;
import hla.rti1516e.MessageRetractionHandle;
import hla.rti1516e.ObjectClassHandle;
import hla.rti1516e.ObjectInstanceHandle;
import hla.rti1516e.ParameterHandle;
import hla.rti1516e.RegionHandle;
import hla.rti1516e.TransportationTypeHandle;
import hla.rti1516e.exceptions.CouldNotDecode;

/**
 * The one handle class of this RTI: an int value, encoded in 4 big-endian bytes. It serves every
 * 1516e handle interface; two handles are equal when their values are.
 */
public final class Handle implements ObjectClassHandle, AttributeHandle, InteractionClassHandle, ParameterHandle,
		ObjectInstanceHandle, FederateHandle, DimensionHandle, RegionHandle, TransportationTypeHandle,
		MessageRetractionHandle {

	private final int value;

	public Handle(int value) {
		this.value = value;
	}

	/** @return the int value of a handle of this RTI */
	public static int value(Object handle) {
		// A handle from another RTI throws ClassCastException here, and null throws
		// NullPointerException.
		return ((Handle) handle).value;
	}

	/** Decodes the 4 bytes at offset; the decode of every handle factory. */
	public static Handle decode(byte[] buffer, int offset) throws CouldNotDecode {
		// Checked first, so a short buffer or bad offset gives CouldNotDecode rather than an index
		// exception.
		if (buffer == null || offset < 0 || offset + 4 > buffer.length) {
			throw new CouldNotDecode("A handle needs 4 bytes");
		}
		int v = 0;
		for (int i = 0; i < 4; i++) {
			// Masked because a byte sign-extends. Example: bytes 00 00 01 FF give 511, not -1.
			v = (v << 8) | (buffer[offset + i] & 0xff);
		}
		return new Handle(v);
	}

	public int encodedLength() {
		return 4;
	}

	public void encode(byte[] buffer, int offset) {
		for (int i = 0; i < 4; i++) {
			// High byte first. Example: 511 encodes as 00 00 01 FF, which decode reads back. The
			// cast keeps the low 8 bits, so negative values round-trip too.
			buffer[offset + i] = (byte) (value >> (24 - 8 * i));
		}
	}

	public boolean equals(Object o) {
		// Equality ignores which handle interface is meant: attribute handle 3 equals object class
		// handle 3.
		return o instanceof Handle && ((Handle) o).value == value;
	}

	public int hashCode() {
		return value;
	}

	public String toString() {
		return Integer.toString(value);
	}
}
