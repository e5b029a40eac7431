package se.zalvivex.prti;

import com.objectspace.jgl.Pair;
import com.objectspace.jgl.SList;
import com.objectspace.jgl.Sequence;

import hla.rti1516e.ResignAction;
import hla.rti1516e.exceptions.FederateOwnsAttributes;

import java.io.IOException;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import se.zalvivex.prti1516e.Connection;

/**
 * The CRC, the central RTI component: it accepts the LRCs' connections, one CrcFederate each, and holds
 * the federations by name. All CRC state is changed while holding the monitor of running.
 */
public class CentralRtiComponent {

	/** The CRC running in this JVM; its monitor guards all CRC state. */
	public static CentralRtiComponent running;
	/** The resign actions by their HLA 1.3 codes. */
	private static final ResignAction[] ACTIONS = { ResignAction.NO_ACTION, ResignAction.UNCONDITIONALLY_DIVEST_ATTRIBUTES,
			ResignAction.DELETE_OBJECTS, ResignAction.DELETE_OBJECTS_THEN_DIVEST, ResignAction.NO_ACTION };

	private final ServerSocket server;
	final Map<String, Federation> federations = new TreeMap<String, Federation>();
	final List<CrcFederate> connections = new ArrayList<CrcFederate>();

	CentralRtiComponent(int port) throws IOException {
		server = new ServerSocket(port);
		// running is set before the acceptor starts, because each new CrcFederate locks and
		// registers with it. A later CRC in this JVM replaces it.
		running = this;
		Thread acceptor = new Thread("CRC accept " + port) {
			public void run() {
				accept();
			}
		};
		// A daemon thread does not keep the JVM alive.
		acceptor.setDaemon(true);
		acceptor.start();
	}

	private void accept() {
		while (true) {
			try {
				final Socket socket = server.accept();
				// Each connection is set up on its own thread, so a slow handshake never holds up
				// accept.
				new Thread("CRC connect") {
					public void run() {
						try {
							new CrcFederate(new Connection(socket));
						} catch (IOException e) {
							// a probe that closed at once, or a client that is no LRC
						}
					}
				}.start();
			} catch (IOException e) {
				// accept fails once the server socket is closed, and the acceptor then ends.
				return;
			}
		}
	}

	/** @return the federation with this name, or null */
	public static Federation federation(String name) {
		synchronized (running) {
			return running.federations.get(name);
		}
	}

	/** @return the explorer's model: the CRC root node */
	public static NavigableNode rootNode() {
		return running.root;
	}

	/** LIST: prints each federation with its federates (handle and type). */
	public static void list() {
		synchronized (running) {
			if (running.federations.isEmpty()) {
				System.out.println("No federations");
			}
			for (Federation fed : running.federations.values()) {
				System.out.println("Federation " + fed.name);
				for (CrcFederate federate : fed.federates.values()) {
					System.out.println("  " + federate.handle + " " + federate.type);
				}
			}
		}
	}

	/** VERSION: every connected LRC prints the version of this RTI. */
	public static void broadcastVersion() {
		synchronized (running) {
			for (CrcFederate c : running.connections) {
				c.connection.sendMessage(new TextMessage("pRTI " + RTI.getVersion()));
			}
		}
	}

	/** Prints the synchronization points of every federation, under its name. */
	public static void printSyncPoints(String indent) {
		synchronized (running) {
			for (Federation fed : running.federations.values()) {
				System.out.println(indent + "Federation " + fed.name);
				fed.printSyncPoints(indent + "  ");
			}
		}
	}

	/** Resigns a federate with a 1.3 resign action code (3: delete objects and release attributes). */
	public void resign(int resignAction, CrcFederate federate) {
		synchronized (this) {
			// A federate that never joined, or has already resigned, has nothing to resign.
			if (federate.fed != null) {
				try {
					// Codes 0 to 4 are valid. Any other code throws
					// ArrayIndexOutOfBoundsException.
					federate.resign(ACTIONS[resignAction]);
				} catch (FederateOwnsAttributes e) {
					// Only actions that do not divest can refuse. The federate then stays joined.
					System.out.println("Cannot resign federate " + federate.handle + ": " + e.getMessage());
				}
			}
		}
	}

	/** Destroys a federation, resigning its federates first. */
	public void destroy(String federation) {
		synchronized (this) {
			Federation fed = federations.get(federation);
			if (fed != null) {
				// The loop works on a copy, because resign removes each federate from
				// fed.federates.
				for (CrcFederate federate : new ArrayList<CrcFederate>(fed.federates.values())) {
					federate.connection.sendMessage(new ResignedNotice());
					// Code 3 divests, so resign never refuses here and every federate has left
					// before the federation is removed.
					resign(3, federate);
				}
				federations.remove(federation);
				changed();
			}
		}
	}

	/** Tells the open operator windows that federations or federates came or went. */
	static void changed() {
		RTIexec.broadcast("refresh");
	}

	/** Prints the CRC's data: federations, federates, instances, synchronization points. */
	void dump(PrintStream out, String indent) {
		synchronized (this) {
			out.println(indent + "CRC on port " + server.getLocalPort() + ", " + connections.size() + " connections");
			for (Federation fed : federations.values()) {
				fed.dump(out, indent + "  ");
			}
		}
	}

	/** The CRC root node: its children are the federations. */
	final NavigableNode root = new NavigableNode() {
		public NavigableNode child(String key) {
			// running is this same CRC, so the lock is the one that guards all CRC state.
			synchronized (running) {
				return federations.get(key);
			}
		}

		public Sequence children() {
			synchronized (running) {
				Sequence seq = new SList();
				for (Federation fed : federations.values()) {
					seq.pushBack(new Pair(fed.name, fed.federates.size() + " federates"));
				}
				return seq;
			}
		}

		public String pathSegment() {
			return "CRC";
		}
	};
}
