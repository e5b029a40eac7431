package se.zalvivex.prti;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

/**
 * The licence of the RTI executive: the key stored under the user's home, in .prti/license, and
 * its check.
 * <p>
 * A key is {@code P-serial-checksum} (permanent) or {@code E-yyyymmdd-serial-checksum}
 * (evaluation, valid up to and including the date); the serial has 1 to 10 digits and the
 * checksum is 8 hexadecimal digits of a CRC-32 over the rest of the key. Letters may be given in
 * either case. A malformed key, a wrong checksum or an expired evaluation key is not valid.
 */
public class ao {

	/**
	 * The hex digits must be upper case, which is why parse upper-cases the key first. Group 2 is
	 * the date, set only for evaluation keys; group 3 is the serial and group 4 the checksum.
	 */
	private static final Pattern FORMAT = Pattern.compile("(P|E-(\\d{8}))-(\\d{1,10})-([0-9A-F]{8})");
	/**
	 * With STRICT and uuuu, a date that does not exist, such as a 31st of February, fails to
	 * parse, so its key is not valid.
	 */
	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("uuuuMMdd").withResolverStyle(ResolverStyle.STRICT);

	/** The stored key as loaded or last stored, null when there is none. */
	private static String key;

	private ao() {
	}

	/** @return the file that holds the key */
	static Path file() {
		return Paths.get(System.getProperty("user.home"), ".prti", "license");
	}

	/** Loads the stored key; without a readable key file there is no key. */
	public static synchronized void byte_() {
		key = null;
		Path f = file();
		if (Files.isRegularFile(f)) {
			try {
				String text = new String(Files.readAllBytes(f), StandardCharsets.UTF_8).trim();
				// A blank key file counts as no key.
				key = text.isEmpty() ? null : text;
			} catch (IOException e) {
				key = null;
			}
		}
	}

	/** @return true when a key is present */
	public static synchronized boolean char_() {
		return key != null;
	}

	/** @return true when the key is an evaluation key with a correct checksum whose date has passed */
	public static synchronized boolean case_() {
		Key k = Key.parse(key);
		// A malformed key or one with a wrong checksum is not expired, though it is not valid
		// either.
		return k != null && k.expiry != null && LocalDate.now().isAfter(k.expiry);
	}

	/** @return true when the key is valid: well formed, with a correct checksum, not expired */
	public static synchronized boolean a() {
		return valid(key);
	}

	/**
	 * Prompts on standard input for a licence number, checks it and stores it when valid. End of
	 * input counts as no answer.
	 *
	 * @return true when a valid key was entered and stored
	 */
	public static boolean if_() {
		System.out.print("Enter license number: ");
		System.out.flush();
		String line;
		try {
			line = readLine(System.in);
		} catch (IOException e) {
			line = null;
		}
		if (line == null || line.trim().isEmpty()) {
			System.out.println();
			return false;
		}
		// This method holds no lock while it waits for input; only the check and store in
		// a(String) lock.
		return a(line);
	}

	/** Prints the licence: holder, type, serial and expiry as the key tells. */
	public static synchronized void a(PrintStream out) {
		Key k = Key.parse(key);
		if (k == null) {
			out.println("No valid license.");
			return;
		}
		out.println("Licensed to " + System.getProperty("user.name") + ", license number " + k.serial);
		if (k.expiry == null) {
			out.println("Permanent license.");
		} else {
			// case_ takes the lock again, which Java allows to the thread that holds it.
			out.println("Evaluation license, valid until " + k.expiry + (case_() ? " (expired)." : "."));
		}
	}

	/**
	 * Checks a key and stores it when valid.
	 *
	 * @return true when the key is valid (and was stored)
	 */
	public static synchronized boolean a(String newKey) {
		// The check runs on the trimmed, upper-cased text, so the key that is stored is in the
		// same form parse works on.
		if (newKey == null || !valid(newKey.trim().toUpperCase())) {
			return false;
		}
		String normalized = newKey.trim().toUpperCase();
		Path f = file();
		try {
			Files.createDirectories(f.getParent());
			Files.write(f, (normalized + System.lineSeparator()).getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			// A failed write is only reported. The key is still kept for this run and is lost at
			// the next byte_.
			System.out.println("Cannot store the license in " + f + ": " + e.getMessage());
		}
		key = normalized;
		return true;
	}

	private static boolean valid(String k) {
		Key parsed = Key.parse(k);
		// isAfter is false on the expiry day itself, so an evaluation key is valid through its
		// last day.
		return parsed != null && (parsed.expiry == null || !LocalDate.now().isAfter(parsed.expiry));
	}

	/**
	 * Reads one line byte by byte, so that nothing after it is taken from the stream (a buffering
	 * reader would swallow the commands that follow) and the stream is never closed.
	 *
	 * @return the line without its end, or null at end of input
	 */
	static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		int b = in.read();
		if (b < 0) {
			return null;
		}
		while (b >= 0 && b != '\n') {
			// A carriage return is dropped, so lines ending in CR LF read the same as lines ending
			// in LF.
			if (b != '\r') {
				bytes.write(b);
			}
			b = in.read();
		}
		// Bytes are decoded only once the whole line is read, so a character of several bytes is
		// never split.
		return new String(bytes.toByteArray(), Charset.defaultCharset());
	}

	/** A key taken apart; only keys with a correct checksum parse. */
	private static final class Key {
		final String serial;
		/** The last day of an evaluation key, null for a permanent key. */
		final LocalDate expiry;

		private Key(String serial, LocalDate expiry) {
			this.serial = serial;
			this.expiry = expiry;
		}

		/** @return the key taken apart, or null when it is malformed or its checksum is wrong */
		static Key parse(String text) {
			if (text == null) {
				return null;
			}
			String k = text.trim().toUpperCase();
			Matcher m = FORMAT.matcher(k);
			if (!m.matches()) {
				return null;
			}
			// Drops the "-" and the 8 checksum digits, 9 characters in all. The checksum covers
			// only what precedes them, e.g. "P-42" in "P-42-" followed by the checksum.
			String body = k.substring(0, k.length() - 9);
			if (!checksum(body).equals(m.group(4))) {
				return null;
			}
			LocalDate expiry = null;
			if (m.group(2) != null) {
				try {
					expiry = LocalDate.parse(m.group(2), DATE);
				} catch (DateTimeParseException e) {
					return null;
				}
			}
			return new Key(m.group(3), expiry);
		}

		private static String checksum(String body) {
			CRC32 crc = new CRC32();
			crc.update(("pRTI licence " + body).getBytes(StandardCharsets.US_ASCII));
			return String.format("%08X", crc.getValue());
		}
	}
}
