package se.zalvivex.prti;

import hla.rti.RTIinternalError;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import se.zalvivex.prti.evolvedadapter13.EvolvedAdapter;

/**
 * Static entry to the RTI: the CRC of this JVM, the version, and the target of the CRC's verbose
 * log of service calls.
 */
public class RTI {

	private static PrintStream logTarget;

	/** @return the version of this RTI */
	public static String getVersion() {
		return "5.4";
	}

	/**
	 * @return a new HLA 1.3 ambassador connected to the CRC at host:port; the local port of the
	 *         connection is system property lrcPort (default 0, any)
	 * @throws UnknownHostException when host does not resolve
	 * @throws ConnectException when nothing listens at host:port
	 */
	public static hla.rti.RTIambassador getRTIambassador(String host, int port)
			throws UnknownHostException, ConnectException, RTIinternalError {
		InetAddress address = InetAddress.getByName(host);
		try {
			// A probe connection, closed at once, makes an unreachable CRC fail here with one of
			// the declared exceptions before any adapter is built.
			new Socket(address, port).close();
		} catch (ConnectException e) {
			// ConnectException is an IOException, so it is caught first and passed through
			// unchanged rather than rewrapped below.
			throw e;
		} catch (IOException e) {
			throw new ConnectException("Cannot connect to " + host + ":" + port + ": " + e.getMessage());
		}
		return new RTIcontext(new EvolvedAdapter(host, port, Integer.getInteger("lrcPort", 0)));
	}

	/**
	 * Starts the CRC in this JVM, listening on the port in system property crcPort (default 8989).
	 * A second call while it runs does nothing.
	 */
	public static synchronized void startCRC() throws RTIinternalError {
		// If construction fails, running stays null, so a later call can try again.
		if (CentralRtiComponent.running == null) {
			int port = Integer.getInteger("crcPort", 8989);
			try {
				CentralRtiComponent.running = new CentralRtiComponent(port);
			} catch (IOException e) {
				throw new RTIinternalError("Cannot start the CRC on port " + port + ": " + e.getMessage());
			}
		}
	}

	/** @return the CRC root node, or null when no CRC runs here */
	public static NavigableNode crcRoot() {
		return CentralRtiComponent.running == null ? null : CentralRtiComponent.running.root;
	}

	/** Prints the CRC's internal data, each line behind indent. */
	public static void dump(String indent) {
		if (CentralRtiComponent.running != null) {
			CentralRtiComponent.running.dump(System.out, indent);
		}
	}

	public static synchronized void setLogTargetConsole() {
		setLogTarget(System.out);
	}

	public static synchronized void setLogTargetFile(String fileName) {
		try {
			// Opens in append mode with autoflush, so earlier log content stays and each line is
			// written when logged. If opening fails, the previous target stays in use.
			setLogTarget(new PrintStream(new FileOutputStream(fileName, true), true));
		} catch (IOException e) {
			System.out.println("Cannot open log file " + fileName + ": " + e.getMessage());
		}
	}

	public static synchronized void setLogTargetNull() {
		setLogTarget(null);
	}

	/**
	 * Callers hold the class lock, which this method relies on.
	 */
	private static void setLogTarget(PrintStream target) {
		// System.out is never closed, since that would end console output for the whole JVM.
		if (logTarget != null && logTarget != System.out) {
			logTarget.close();
		}
		logTarget = target;
	}

	/** Writes one line to the log target, when there is one. */
	static synchronized void log(String line) {
		if (logTarget != null) {
			logTarget.println(line);
		}
	}
}
