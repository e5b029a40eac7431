package se.zalvivex.prti;

import java.net.ServerSocket;
import java.net.URL;

/**
 * Starts one CRC for the test JVM on a free port, behind the licence check as the tests must, and
 * hands out federation names that no other test uses.
 */
public class TestCrc {
	private static int port;
	private static int names;

	/** @return the port of the CRC, started on the first call */
	public static synchronized int port() throws Exception {
		// Port 0 means the CRC is not yet started.
		if (port == 0) {
			// Binds port 0 to get a free port from the system, then closes the socket so the CRC
			// can take that port.
			try (ServerSocket free = new ServerSocket(0)) {
				port = free.getLocalPort();
			}
			// Set before RTI.startCRC so that it uses this host and port.
			System.setProperty("crcPort", Integer.toString(port));
			System.setProperty("crcHost", "localhost");
			RTI.startCRC();
		}
		return port;
	}

	public static URL fed() {
		return TestCrc.class.getResource("/test.fed");
	}

	public static synchronized String federation(String prefix) {
		// The counter makes each name unique within the JVM, so tests never share a federation.
		return prefix + (++names);
	}
}
