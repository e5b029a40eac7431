/*
 * Tests the RTI executive against the CRC running in this JVM, and its explorer window. The
 * commands list, tell, resign, destroy, inspect, go and back are run with System.out captured into
 * out and checked on the printed text. The window test checks that the explorer tree updates as a
 * federate joins and changes its time state. out keeps growing across calls within a test, so
 * tests reset it where a later check must not match earlier text. RTIexec.path and
 * RTIexec._explorer are static, so the tests restore them in finally blocks.
 */
package se.zalvivex.prti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import hla.rti.FederateAmbassador;
import hla.rti.FederateNotExecutionMember;
import hla.rti.RTIambassador;

import java.awt.Component;
import java.awt.Container;
import java.awt.GraphicsEnvironment;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.concurrent.Callable;

import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

import org.junit.Assume;
import org.junit.Test;

import se.zalvivex.prti.a.ExplorerWindow;

/** The RTI executive's commands on a running CRC, and its explorer window. */
public class RTIexecTest {

	/** What System.out printed while the command ran (the LRCs of this JVM print there too). */
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();

	/** Runs the command with System.out captured and returns everything captured so far. */
	private String run(Runnable command) {
		// Restored in finally, so a failing command still leaves System.out as it was.
		PrintStream saved = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			command.run();
		} finally {
			System.setOut(saved);
		}
		// The result includes everything captured since the last reset, not just this command's
		// output.
		return out.toString();
	}

	/** Waits up to five seconds, with System.out captured, for the captured text to contain text. */
	private boolean awaitOutput(String text) throws InterruptedException {
		PrintStream saved = System.out;
		// Output from other threads lands in out only while capture is on, so capture stays on
		// during the wait.
		System.setOut(new PrintStream(out, true));
		try {
			// 100 checks at 50 ms apart give the five seconds.
			for (int i = 0; i < 100 && !out.toString().contains(text); i++) {
				Thread.sleep(50);
			}
		} finally {
			System.setOut(saved);
		}
		return out.toString().contains(text);
	}

	private static RTIambassador ambassador() throws Exception {
		TestCrc.port();
		return new RtiFactoryImpl().createRtiAmbassador();
	}

	private static FederateAmbassador ignoring() {
		return (FederateAmbassador) Proxy.newProxyInstance(RTIexecTest.class.getClassLoader(),
				new Class<?>[] { FederateAmbassador.class }, (proxy, method, args) -> null);
	}

	@Test
	public void listTellResignDestroy() throws Exception {
		String name = TestCrc.federation("exec");
		RTIambassador rti = ambassador();
		rti.createFederationExecution(name, TestCrc.fed());
		int handle = rti.joinFederationExecution("tank", name, ignoring());
		int alert = rti.getInteractionClassHandle("Alert");

		// Expected listing: the federation line, then the federate's handle and name indented by
		// two spaces.
		assertTrue(run(RTIexec::list).contains("Federation " + name + "\n  " + handle + " tank"));

		// Tokens: federation name, federate handle, then the words of the message.
		run(() -> RTIexec.tell(new StringTokenizer(name + " " + handle + " hello there")));
		assertTrue("TELL did not reach the federate", awaitOutput("hello there"));

		run(() -> RTIexec.resign(new StringTokenizer(name + " " + handle)));
		assertTrue("no resign notice", awaitOutput("resigned this federate"));
		// Reset so the listing below cannot match the earlier one that still showed tank.
		out.reset();
		String list = run(RTIexec::list);
		assertTrue(list, list.contains("Federation " + name));
		assertFalse(list, list.contains(handle + " tank"));
		// Once the executive has resigned it, this federate's own calls fail with
		// FederateNotExecutionMember.
		try {
			rti.publishInteractionClass(alert);
			fail("a resigned federate published");
		} catch (FederateNotExecutionMember expected) {
		}

		// A name with an extra x is unknown, so destroy reports it and the real federation stays.
		assertTrue(run(() -> RTIexec.destroy(new StringTokenizer(name + "x"))).contains("Unknown federation " + name + "x"));
		run(() -> RTIexec.destroy(new StringTokenizer(name)));
		assertEquals(null, CentralRtiComponent.federation(name));
	}

	@Test
	public void inspectGoBack() throws Exception {
		String name = TestCrc.federation("walk");
		RTIambassador rti = ambassador();
		rti.createFederationExecution(name, TestCrc.fed());
		int handle = rti.joinFederationExecution("jeep", name, ignoring());
		try {
			// path is static, so it is popped back to its root entry before and after the walk.
			while (RTIexec.path.size() > 1) {
				RTIexec.path.pop();
			}
			assertTrue(run(() -> RTIexec.inspect(null)).contains("Path: .\n"));
			out.reset();
			// Going to entry 1 at the root leads to the CRC, whose page lists this federation.
			String crc = run(() -> RTIexec.go(new StringTokenizer("1")));
			assertTrue(crc, crc.contains("Path: ./CRC\n") && crc.contains(name));
			out.reset();
			String federation = run(() -> RTIexec.go(new StringTokenizer(name)));
			assertTrue(federation, federation.contains("Path: ./CRC/" + name + "\n") && federation.contains(handle + "       jeep"));
			out.reset();
			assertTrue(run(() -> RTIexec.back(null)).contains("Path: ./CRC\n"));
			out.reset();
			assertTrue(run(() -> RTIexec.back(null)).contains("Path: .\n"));
			out.reset();
			// At the root, back leaves the path at the root.
			assertTrue(run(() -> RTIexec.back(null)).contains("Path: .\n"));
		} finally {
			while (RTIexec.path.size() > 1) {
				RTIexec.path.pop();
			}
			run(() -> RTIexec.destroy(new StringTokenizer(name)));
		}
	}

	/** The texts of all nodes of the explorer's tree, read on the Swing thread. */
	private static List<String> treeTexts(ExplorerWindow explorer) throws Exception {
		List<String> texts = new ArrayList<String>();
		// The tree is read with invokeAndWait so that the Swing components are accessed on the
		// event thread.
		SwingUtilities.invokeAndWait(() -> {
			TreeModel model = find(explorer.getContentPane()).getModel();
			collect(model, model.getRoot(), texts);
		});
		return texts;
	}

	/**
	 * Depth-first search of the component tree; the result is null if no JTree is found.
	 */
	private static JTree find(Container c) {
		for (Component child : c.getComponents()) {
			if (child instanceof JTree) {
				return (JTree) child;
			}
			if (child instanceof Container) {
				JTree t = find((Container) child);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/**
	 * Pre-order walk collecting each node's toString, the texts the assertions match.
	 */
	private static void collect(TreeModel model, Object node, List<String> texts) {
		texts.add(node.toString());
		for (int i = 0; i < model.getChildCount(node); i++) {
			collect(model, model.getChild(node, i), texts);
		}
	}

	/**
	 * Up to 100 tries 50 ms apart, then one last check whose result is returned.
	 */
	private static boolean await(Callable<Boolean> condition) throws Exception {
		for (int i = 0; i < 100; i++) {
			if (condition.call()) {
				return true;
			}
			Thread.sleep(50);
		}
		return condition.call();
	}

	@Test
	public void explorerShowsAndRefreshes() throws Exception {
		// Skipped where no display is available.
		Assume.assumeFalse(GraphicsEnvironment.isHeadless());
		String name = TestCrc.federation("view");
		RTIambassador rti = ambassador();
		ExplorerWindow explorer = new ExplorerWindow();
		// Setting the window on RTIexec lets the refreshes tested below reach it.
		RTIexec._explorer = explorer;
		try {
			explorer.showTree(CentralRtiComponent.rootNode());
			assertTrue(await(() -> treeTexts(explorer).contains("CRC")));
			// the window is open before the federation exists: only the refresh can show it
			rti.createFederationExecution(name, TestCrc.fed());
			rti.joinFederationExecution("truck", name, ignoring());
			assertTrue(treeTexts(explorer).toString(), await(() -> treeTexts(explorer).contains(name + "  1 federates")));
			assertTrue(treeTexts(explorer).toString(), treeTexts(explorer).contains("time  0.0"));
			// and each change of the federate's time state refreshes it
			rti.enableTimeRegulation(new LogicalTimeDouble(0), new LogicalTimeIntervalDouble(2));
			assertTrue(treeTexts(explorer).toString(), await(() -> treeTexts(explorer).contains("flags  regulating ")));
			rti.enableTimeConstrained();
			assertTrue(treeTexts(explorer).toString(), await(() -> treeTexts(explorer).contains("flags  regulating constrained")));
			// A time advance to 5 shows as time 5.0.
			rti.timeAdvanceRequest(new LogicalTimeDouble(5));
			assertTrue(treeTexts(explorer).toString(), await(() -> treeTexts(explorer).contains("time  5.0")));
			rti.modifyLookahead(new LogicalTimeIntervalDouble(1));
			assertTrue(treeTexts(explorer).toString(), await(() -> treeTexts(explorer).contains("lookahead  1.0")));
			rti.disableTimeRegulation();
			// With regulation disabled, only constrained remains in the flags.
			assertTrue(treeTexts(explorer).toString(), await(() -> treeTexts(explorer).contains("flags  constrained")));
		} finally {
			RTIexec._explorer = null;
			explorer.close();
			// Destroy runs even when an assertion failed.
			run(() -> RTIexec.destroy(new StringTokenizer(name)));
		}
	}
}
