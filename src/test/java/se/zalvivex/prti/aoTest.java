/*
 * Checks, with user.home pointed at a new temporary directory, that ao.a and RTIexec.license give
 * false for the strings shown without creating ao.file(), and that ao.if_ gives false for refused
 * and empty console input. After a line is written to ao.file(), char_ is expected to be true once
 * byte_ runs again. Home, System.in and System.out are saved first and restored in the finally
 * block.
 */
package se.zalvivex.prti;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.Test;

/** The licence check; no key here passes it. */
public class aoTest {

	@Test
	public void refusesBadKeysAndAnswersForMissingOne() throws Exception {
		String home = System.getProperty("user.home");
		InputStream in = System.in;
		PrintStream out = System.out;
		Path temp = Files.createTempDirectory("prti-home");
		System.setProperty("user.home", temp.toString());
		try {
			ao.byte_();
			assertFalse(ao.char_());
			assertFalse(ao.case_());
			assertFalse(ao.a());

			assertFalse(ao.a("not a key"));
			assertFalse(ao.a("P-123-00000000"));
			assertFalse(RTIexec.license("E-20300231-1-00000000"));
			assertFalse(Files.exists(ao.file()));

			// Output is discarded while if_ reads, first a refused line, then empty input.
			System.setOut(new PrintStream(new ByteArrayOutputStream()));
			System.setIn(new ByteArrayInputStream("P-1-XYZ\n".getBytes()));
			assertFalse(ao.if_());
			System.setIn(new ByteArrayInputStream(new byte[0]));
			assertFalse(ao.if_());
			assertFalse(ao.char_());

			Files.createDirectories(ao.file().getParent());
			Files.write(ao.file(), "E-20000101-7-ABCDEF01\n".getBytes());
			ao.byte_();
			assertTrue(ao.char_());
			assertFalse(ao.a());
		} finally {
			System.setIn(in);
			System.setOut(out);
			System.setProperty("user.home", home);
			// byte_ runs again once the real home is back, as it did after the file was written.
			ao.byte_();
		}
	}
}
