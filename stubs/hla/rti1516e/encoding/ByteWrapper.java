/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e.encoding;

/** Reads from a byte array at a moving position; ints are big-endian. */
public class ByteWrapper {
	private final byte[] buffer;
	private int pos;

	/**
	 * Only reads; the HLA class also writes (put, putInt) and aligns.
	 */
	public ByteWrapper(byte[] buffer) {
		this.buffer = buffer;
	}

	public int getInt() {
		int value = 0;
		for (int i = 0; i < 4; i++) {
			value = (value << 8) | (buffer[pos++] & 0xff);
		}
		return value;
	}

	/** Fills dest from the current position and moves past the bytes read. */
	public void get(byte[] dest) {
		System.arraycopy(buffer, pos, dest, 0, dest.length);
		pos += dest.length;
	}

	public byte[] array() {
		return buffer;
	}

	public int getPos() {
		return pos;
	}

	public void advance(int n) {
		pos += n;
	}
}
