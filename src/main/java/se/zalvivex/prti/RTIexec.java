/*
 * Console executive for the central RTI component. main prints start-up information, runs a
 * license check loop, confirms the JGL classes resolve and reads the flags. It then starts the CRC
 * through initRti, opens the explorer window unless -nogui was given, and reads commands from
 * standard input until quitting is set. Commands are matched case-insensitively and sent to the
 * static handlers below, each of which catches its own exceptions. Navigation uses the shared
 * stack path of NavigableNode entries: go and enter push, back pops but never below the root, and
 * inspect lists the children of the top entry.
 */
package se.zalvivex.prti;

import com.objectspace.jgl.ForwardIterator;
import com.objectspace.jgl.HashSet;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.SList;
import com.objectspace.jgl.Sequence;
import com.objectspace.jgl.Stack;
import com.objectspace.jgl.UnaryFunction;
import com.objectspace.jgl.algorithms.Applying;

import hla.rti.RTIinternalError;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.StringTokenizer;

public class RTIexec {
	
	/**
	 * Printed before each read in the command loop.
	 */
	private static String prompt = "pRTI> ";
	/**
	 * Set only by RTIquit and tested at the top of each loop pass, so the current command finishes
	 * before the loop ends.
	 */
	private static boolean quitting = false;
	/**
	 * Stays null unless assigned elsewhere; RTIquit and broadcast test it before use.
	 */
	public static OperatorGui _gui = null;
	/**
	 * Created by main, unless -nogui is given, or later by showGui; it stays null until then.
	 */
	public static se.zalvivex.prti.a.ExplorerWindow _explorer;
	/**
	 * Cleared by the -nogui flag before the GUI decision in main.
	 */
	private static boolean useGui = true;

	private static final boolean ENABLED = true;
	
	
	/**
	 * Navigation stack whose bottom entry is rootCommand, pushed in the static block; back keeps
	 * at least one entry, so path.top() always has a node to return.
	 */
	static Stack path = new Stack();
	/**
	 * Root of the navigation tree. Its only child name is "1", which leads to RTI.crcRoot(). Any
	 * other name returns null, which enter treats as "stay where you are".
	 */
	static NavigableNode rootCommand = new NavigableNode() {
		public NavigableNode child(String name) {
			if (name.equalsIgnoreCase("1")) {
				return RTI.crcRoot();
			} else {
				return null;
			}
		}
		
		// Gives inspect a single (name, label) pair to list under the root.
		public Sequence children() {
			Sequence seq = new SList();
			seq.pushBack(new Pair("1", "<CRC>"));
			return seq;
		}
		
		// The root's segment in the string built by currentPath.
		public String pathSegment() {
			return ".";
		}
	};

	
	static {
		// Runs before main, so every handler that reads path.top() finds a node.
		path.push(rootCommand);
	}
	

	public RTIexec() {
		super();
	}

	/**
	 * @param args command line arguments
	 */
	public static void main(String[] args) {
		System.out.println("");
		System.out.println("RTIexec for pRTI(tm) " + RTI.getVersion()
				+ " Certified for HLA 1.3");
		System.out
				.println("Copyright (c) 2000-2002 Example Vendor, http://www.vendor.example");
		System.out.println();

		// Reads the JVM home, class path, extension directories and user details from the system
		// properties. A key the JVM does not define is printed as "null".
		Properties systemProperties = System.getProperties();
		System.out.println("   Java Home = "
				+ systemProperties.getProperty("java.home"));
		System.out.println("   CLASSPATH = "
				+ systemProperties.getProperty("java.class.path"));
		System.out.println("   Java Ext Dirs = "
				+ systemProperties.getProperty("java.ext.dirs"));
		System.out.println();
		System.out.println("   User Name = "
				+ systemProperties.getProperty("user.name"));
		System.out.println("   User Home = "
				+ systemProperties.getProperty("user.home"));
		System.out.println();

		// Called once, before the license loop starts.
		ao.byte_();

		// The loop repeats while any of the three ao checks fails: ao.char_() false, ao.case_()
		// true or ao.a() false. ao.case_() chooses which message is printed. ao.if_() is called
		// before each new test. With i counting failures from 0, the fourth failure reaches i == 3
		// and main returns without starting the RTI.
		for (int i = 0; !ao.char_() || ao.case_() || !ao.a(); i += 1) {
			System.out.println("");
			if (ao.case_()) {
				System.out.println("The evaluation period has expired.");
			} else {
				System.out.println("Invalid license.");
			}
			System.out.println("");

			if (i == 3) {
				return;
			}

			ao.if_();

		}
	
		ao.a(System.out);


		// The HashSet is built only to see whether the JGL classes resolve. A NoClassDefFoundError
		// prints a hint and ends main.
		try {
			new HashSet();
		} catch (NoClassDefFoundError e1) {
			System.out.println("");
			System.out
					.println("JGL not found. Please check your class path.");
			return;
		}

		// Flags are matched case-insensitively and take effect in the order given, so several
		// logging flags can be combined.
		for (int i = 0; i < args.length; i++) {
			if (args[i].equalsIgnoreCase("-verbose")) {
				RTI.setLogTargetConsole();
			}
			if (args[i].equalsIgnoreCase("-nogui")) {
				useGui = false;
			}
			// -logfile uses the next argument as the file name, and i++ skips that argument so it
			// is not read as a flag. Given as the last argument, it is ignored.
			if (args[i].equalsIgnoreCase("-logfile") && i + 1 < args.length) {
				// -logfile takes the next argument as the file name; given as the last argument it
				// is ignored.
				RTI.setLogTargetFile(args[i + 1]);
				i++;
			}
		}
		
		System.out.println();

		// If the CRC fails to start, main returns before the GUI is opened or the command loop
		// begins.
		if( !initRti() ) {
			return;
		}
		
		if( useGui ) {
			_explorer = new se.zalvivex.prti.a.ExplorerWindow();
			// Called before CentralRtiComponent.rootNode() is read, as most handlers here do
			// before using CentralRtiComponent.
			RTI.crcRoot();
			_explorer.showTree(CentralRtiComponent.rootNode());
		}
		
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));

		try {
			// At the end of input readLine returns null, and the StringTokenizer constructor then
			// throws NullPointerException. The outer catch takes it, which ends the loop and leads
			// to the shutdown steps below.
			while (!quitting) {
				System.out.print(prompt);
				String line = in.readLine();
				StringTokenizer st = new StringTokenizer(line);
				// A blank or whitespace-only line shows the prompt again and runs nothing.
				if (!st.hasMoreTokens()) {
					continue;
				}

				String command = st.nextToken();
				try {
					if (command.equalsIgnoreCase("quit")) {
						RTIquit();
					} else if (command.equalsIgnoreCase("help")) {
						printHelp();
					} else if (command.equalsIgnoreCase("dump")) {
						dumpCommand(st);
					} else if (command.equalsIgnoreCase("gui")) {
						showGui();
					} else if (command.equalsIgnoreCase("verbose")) {
						verbose(st);
					} else if (command.equalsIgnoreCase("silent")) {
						silent();
					} else if (command.equalsIgnoreCase("list")) {
						list();
					} else if (command.equalsIgnoreCase("resign")) {
						resign(st);
					} else if (command.equalsIgnoreCase("destroy")) {
						destroy(st);
					} else if (command.equalsIgnoreCase("restarttime")) {
						restartTime(st);
					} else if (command.equalsIgnoreCase("license")) {
						checkLicense(st);
					} else if (command.equalsIgnoreCase("tell")) {
						tell(st);
					} else if (command.equalsIgnoreCase("inspect")) {
						inspect(st);
					} else if (command.equalsIgnoreCase("i")) {
						inspect(st);
					} else if (command.equalsIgnoreCase("go")) {
						go(st);
					} else if (command.equalsIgnoreCase("g")) {
						go(st);
					} else if (command.equalsIgnoreCase("back")) {
						back(st);
					} else if (command.equalsIgnoreCase("b")) {
						back(st);
					} else if (command.equalsIgnoreCase("version")) {
						printVersion(st);
					} else if (command.equalsIgnoreCase("recalc")) {
						recalc(st);
					} else if (command.equalsIgnoreCase("syncpoints")) {
						syncPoints(st);
					} else {
						// A word that is not a command but parses as an int is rewritten by
						// Integer.toString and entered as a child name. For example, "01" becomes
						// "1" and moves from the root to the CRC node. Any other word is reported
						// as unknown.
						try {
							String tok = Integer.toString(Integer
									.parseInt(command));
							enter(tok);
						} catch (java.lang.NumberFormatException nfe) {
							System.out.println("Unknown command: " + command);
						}
					}
				} catch (Exception e) {
					// Catching each command's exception here keeps the loop running after a failed
					// command.
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
		}
		// Logging is turned off before System.exit(0), which ends the JVM even while GUI windows
		// are still open.
		RTI.setLogTargetNull();
		System.exit(0);
	}

	/**
	 * Starts the CRC. It returns false, after printing the stack trace, only when RTI.startCRC
	 * throws RTIinternalError.
	 */
	private static boolean initRti() {
		try {
			RTI.startCRC();
		} catch (RTIinternalError e) {
			e.printStackTrace();
			System.out.println("Failed to initialize RTI.");
			return false;
		}
			
		System.out.println();
		System.out.println("Type HELP for help");
		
		return true;
	}

	/**
	 * Only sets the flag and closes any open windows; the read loop notices the flag on its next
	 * pass.
	 */
	public static void RTIquit() {
		quitting = true;
		if (_explorer != null) {
			_explorer.close();
		}
		if (_gui != null) {
			_gui.close();
		}
	}

	static void printHelp() {
		System.out.println("Available commands:");

		System.out.println("  QUIT");
		System.out.println("    Quits the RTI executive.");
		System.out.println("  ");
		System.out.println("  HELP");
		System.out.println("    Lists the available commands.");
		System.out.println("  ");
		System.out.println("  GUI");
		System.out.println("    Starts a graphical interface.");
		System.out.println("  ");
		System.out.println("  VERBOSE [< file>]");
		System.out.println("    Turns on verbose logging to screen or file.");
		System.out.println("  ");
		System.out.println("  SILENT");
		System.out.println("    Turns off verbose logging.");
		System.out.println("  ");
		System.out.println("  DUMP");
		System.out
				.println("    Prints the internal data of the RTI executive.");
		System.out.println("  ");
		System.out.println("  DUMP <federation name> <federate id>");
		System.out.println("    Prints the internal data of the federate.");
		System.out.println("  ");
		System.out.println("  LIST");
		System.out.println("    Lists all joined federates.");
		System.out.println("  ");
		System.out
				.println("  RESIGN <federation name> <federate id>");
		System.out.println("    Removes a federate from the federation.");
		System.out.println("  ");
		System.out.println("  DESTROY <federation name>");
		System.out.println("    Destroys the federation.");
		System.out.println("  ");
		System.out.println("  LICENSE");
		System.out.println("    Prompts for a new license number.");

		System.out.println("  VERSION");
		System.out.println("    Prints version information in RTI Exec and in every federate.");
	}

	/**
	 * @param st
	 */
	static void dumpCommand(StringTokenizer st) {
		// With a federation name, the next token must be a federate id: a missing id throws
		// NoSuchElementException and a non-numeric one throws NumberFormatException, and both are
		// printed by the catch. With no arguments, the whole RTI structure is dumped instead.
		try {
			if (st.hasMoreTokens()) {
				String fedName = st.nextToken();
				Integer fedId = new Integer(st.nextToken());
				System.out.println("Dumping federate " + fedId
						+ " in federation " + fedName);
				RTI.crcRoot();
				Federation fed = CentralRtiComponent.federation(fedName);
				if (fed == null) {
					System.out.println("Unknown federation " + fedName);
				} else {
					fed.federate(fedId).connection.requestDump();
				}
			} else {
				System.out.println("Dumping RTI data structure");
				RTI.dump("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Joins each stack entry's pathSegment with "/", in iterator order. The first flag keeps a
	 * separator off the front, so a stack holding the root and one child gives "." + "/" + that
	 * child's segment.
	 */
	static String currentPath() {
		StringBuffer ret = new StringBuffer();
		boolean first = true;
		ForwardIterator iter = path.start();
		while (!iter.atEnd()) {
			if (!first) ret.append("/");
			first = false;
			NavigableNode entry = (NavigableNode) iter.get();
			ret.append(entry.pathSegment());
			iter.advance();
		}
		return ret.toString();
	}

	/**
	 * The st argument is not used, so enter and back call this with null. The top node is read
	 * before the local String path is declared; from that declaration on, path means the header
	 * text, not the stack.
	 */
	static void inspect(StringTokenizer st) {
		try {
			NavigableNode cmd = (NavigableNode) path.top();
			String path = "Path: " + currentPath();
			System.out.println(path);
			StringBuffer underLine = new StringBuffer();
			// The underline is exactly as long as the header line.
			for(int i = 0; i < path.length(); i++) {
				underLine.append("-");
			}
			System.out.println(underLine);
			Sequence seq = cmd.children();
			if (null != seq) {
				Applying.forEach(seq, new UnaryFunction() {
					public /*@helper@*/ Object execute(Object o) {
						Pair entry = (Pair) o;
						StringBuffer out = new StringBuffer();
						// The name is padded with spaces and then cut to 8 characters, so each
						// label starts in column 9. For example, "1" becomes "1" plus seven
						// spaces, followed by "<CRC>". A name longer than 8 characters is cut
						// short.
						out.append(entry.first + "              ");
						out.setLength(8);
						out.append(entry.second);
						System.out.println(out);
						return null;
					}
				});
			}
			System.out.println();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * With no argument, go does nothing.
	 */
	static void go(StringTokenizer st) {
		try {
			if (st.hasMoreTokens()) {
				enter(st.nextToken());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param name
	 */
	static void enter(String name) {
		try {
			NavigableNode current = (NavigableNode) path.top();
			NavigableNode next = current.child(name);
			if (null != next) {
				path.push(next);
				inspect(null);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void back(StringTokenizer st) {
		try {
			// Pops only while more than the root remains, so back at the root just prints the root
			// listing again.
			if (path.size() > 1) {
				path.pop();
			}
			inspect(null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param st
	 */
	static void printVersion(StringTokenizer st) {
		try {
			System.out.println(RTI.getVersion());
			// Prints the local version, then calls CentralRtiComponent.broadcastVersion.
			CentralRtiComponent.broadcastVersion();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param st
	 */
	static void recalc(StringTokenizer st) {
		// A missing name throws NoSuchElementException and an unknown one leaves fed null, so the
		// next call throws NullPointerException. The catch prints both as stack traces.
		try {
			String fedName = st.nextToken();
			RTI.crcRoot();
			Federation fed = CentralRtiComponent.federation(fedName);
			fed.recalculateGrants();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	static void syncPoints(StringTokenizer st) {
		try {
			// With a name, only that federation's sync points are printed; without one,
			// CentralRtiComponent prints them.
			if (st.hasMoreTokens()) {
				String fedName = st.nextToken();
				RTI.crcRoot();
				Federation fed = CentralRtiComponent.federation(fedName);
				fed.printSyncPoints("");
			} else {
				CentralRtiComponent.printSyncPoints("");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * @param st
	 */
	static void tell(StringTokenizer st) {
		try {
			if (st.hasMoreTokens()) {
				String fedName = st.nextToken();
				Integer fedId = new Integer(st.nextToken());
				// nextToken("") switches to an empty delimiter set, so the rest of the line comes
				// back as one token, leading space included. For example, "tell F 2 hello there"
				// sends " hello there". If nothing follows the id, NoSuchElementException is
				// thrown and printed.
				String text = st.nextToken("");
				RTI.crcRoot();
				Federation fed = CentralRtiComponent.federation(fedName);
				if (fed == null) {
					System.out.println("Unknown federation " + fedName);
				} else {
					CrcFederate sfed = fed.federate(fedId);
					TextMessage rti2Fed = new TextMessage(text);
					sfed.connection.sendMessage(rti2Fed);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void showGui() {
		// The window is created on first use. After that the same window is shown again and
		// brought to focus rather than replaced.
		if (_explorer == null) {
			_explorer = new se.zalvivex.prti.a.ExplorerWindow();
			RTI.crcRoot();
			_explorer.showTree(CentralRtiComponent.rootNode());
		} else {
			_explorer.show();
			_explorer.requestFocus();
		}
	}

	/**
	 * @param st
	 */
	static void verbose(StringTokenizer st) {
		// With a file name, log output goes to that file; otherwise it goes to the console.
		if (st.hasMoreTokens()) {
			java.lang.String fileName = st.nextToken();
			RTI.setLogTargetFile(fileName);
			System.out.println("Verbose logging to " + fileName);
		} else {
			RTI.setLogTargetConsole();
			System.out.println("Verbose logging");
		}
	}

	static void silent() {
		RTI.setLogTargetNull();
		System.out.println("Silent mode");
	}

	static void list() {
		RTI.crcRoot();
		CentralRtiComponent.list();
	}

	/**
	 * @param st
	 */
	static void resign(StringTokenizer st) {
		try {
			String fedName = st.nextToken();
			Integer fedId = new Integer(st.nextToken());
			System.out.println("Resigning federate " + fedId
					+ " in federation " + fedName);
			RTI.crcRoot();
			Federation fed = CentralRtiComponent.federation(fedName);
			if (fed == null) {
				System.out.println("Unknown federation " + fedName);
			} else {
				CrcFederate sfed = fed.federate(fedId);
				// The federate is sent a ResignedNotice before CentralRtiComponent.running.resign
				// is called for it.
				sfed.connection.sendMessage(new ResignedNotice());
				CentralRtiComponent.running.resign(3, sfed);
			}
		} catch (NoSuchElementException e) {
			System.out.println("Missing parameter <federation name> <federate id>");
		} catch( NumberFormatException e ) {
			System.out.println("Invalid parameter <federateId>");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param st
	 */
	static void destroy(StringTokenizer st) {
		try {
			String fedName = st.nextToken();
			RTI.crcRoot();
			Federation fed = CentralRtiComponent.federation(fedName);
			// The name is looked up first, so an unknown federation gets a message and
			// CentralRtiComponent.running.destroy is not called.
			if (fed == null) {
				System.out.println("Unknown federation " + fedName);
				return;
			}
			System.out.println("Destroying federation " + fedName);
			CentralRtiComponent.running.destroy(fedName);
		} catch (NoSuchElementException e) {
			System.out.println("Missing parameter <federation name>");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param st
	 */
	static void restartTime(StringTokenizer st) {

		try {
			String fedName = st.nextToken();
			RTI.crcRoot();
			Federation fed = CentralRtiComponent.federation(fedName);
			// As in destroy, an unknown name is reported before fed.restartTime() is called.
			if (fed == null) {
				System.out.println("Unknown federation " + fedName);
				return;
			}
			System.out.println("Restarting time in federation " + fedName);
			fed.restartTime();
		} catch (NoSuchElementException e) {
			System.out.println("Missing parameter <federation name>");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * @param st
	 */
	static void checkLicense(StringTokenizer st) {
		// Unlike main, this calls ao.if_() before the first test. It also returns at i == 2, after
		// at most three failed tests, and does so to the prompt without ending the program. st is
		// not used.
		se.zalvivex.prti.ao.if_();
		for (int i = 0; !se.zalvivex.prti.ao.char_() || se.zalvivex.prti.ao.case_() || !se.zalvivex.prti.ao.a(); i += 1) {
			System.out.println("");
			if (se.zalvivex.prti.ao.case_()) {
				System.out.println("The evaluation period has expired.");
			} else {
				System.out.println("Invalid license.");
			}
			System.out.println("");
			if (i == 2) {
				return;
			}
			se.zalvivex.prti.ao.if_();
		}
	}

	/**
	 * @param key
	 */
	public static boolean license(String key) {
		// Returns whatever ao.a gives for the key.
		return ao.a(key);
	}

	/**
	 * Sends a command to the open graphical interfaces.
	 * @param command
	 */
	static void broadcast(String command) {
		// Sends the command to each window that exists; if neither window is open, nothing
		// happens.
		if (_explorer != null) {
			_explorer.command(command);
		}
		if (_gui != null) {
			_gui.command(command);
		}
	}
}
