package se.zalvivex.prti.a;

import com.objectspace.jgl.ForwardIterator;
import com.objectspace.jgl.Pair;
import com.objectspace.jgl.Sequence;

import java.awt.BorderLayout;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;

import se.zalvivex.explorer.model.NormalizedInterval;
import se.zalvivex.explorer.model.NormalizedTime;
import se.zalvivex.prti.NavigableNode;

/**
 * The explorer window of the RTI executive: a Swing frame with the tree of the CRC's navigable
 * nodes (federations, their federates and the federates' state). Each tree node reads
 * "key  description"; the tree is rebuilt on the Swing thread when a "refresh" command comes.
 */
public class ExplorerWindow extends JFrame {

	/** Deeper nodes are not walked, so a node that leads back to itself cannot loop. */
	private static final int MAX_DEPTH = 16;

	private final DefaultTreeModel model = new DefaultTreeModel(new DefaultMutableTreeNode("No RTI"));
	private final JTree tree = new JTree(model);
	/**
	 * Volatile because showTree sets it on the caller's thread while rebuild reads it on the Swing
	 * thread.
	 */
	private volatile NavigableNode root;

	public ExplorerWindow() {
		super("pRTI Explorer");
		setDefaultCloseOperation(HIDE_ON_CLOSE);
		getContentPane().add(new JScrollPane(tree), BorderLayout.CENTER);
		setSize(420, 500);
	}

	/** Shows the tree of nodes under root and the window. */
	public void showTree(NavigableNode root) {
		this.root = root;
		onSwingThread(new Runnable() {
			public void run() {
				rebuild();
				setVisible(true);
			}
		});
	}

	/** Takes a command: "refresh" rebuilds the tree, "show" shows the window, "close" closes it. */
	public void command(String command) {
		if (command == null) {
			return;
		}
		// Commands are trimmed and matched in any case, so " Refresh " rebuilds the tree; unknown
		// commands are ignored.
		String c = command.trim();
		if (c.equalsIgnoreCase("refresh")) {
			onSwingThread(new Runnable() {
				public void run() {
					rebuild();
				}
			});
		} else if (c.equalsIgnoreCase("show")) {
			onSwingThread(new Runnable() {
				public void run() {
					setVisible(true);
					toFront();
				}
			});
		} else if (c.equalsIgnoreCase("close")) {
			close();
		}
	}

	/** Closes the window. */
	public void close() {
		onSwingThread(new Runnable() {
			public void run() {
				dispose();
			}
		});
	}

	/** Runs r now when on the Swing thread, else later on it; never waits, as callers may hold the CRC lock. */
	private static void onSwingThread(Runnable r) {
		if (SwingUtilities.isEventDispatchThread()) {
			r.run();
		} else {
			SwingUtilities.invokeLater(r);
		}
	}

	private void rebuild() {
		// Read once, so a showTree call in between cannot make the null check and the walk see
		// different roots.
		NavigableNode r = root;
		DefaultMutableTreeNode top = new DefaultMutableTreeNode(r == null ? "No RTI" : r.pathSegment());
		if (r != null) {
			addChildren(top, r, 0);
		}
		model.setRoot(top);
		// getRowCount grows as rows expand, so the loop also expands the rows each expansion
		// reveals, down to the leaves.
		for (int row = 0; row < tree.getRowCount(); row++) {
			tree.expandRow(row);
		}
	}

	private static void addChildren(DefaultMutableTreeNode parent, NavigableNode node, int depth) {
		Sequence children = node.children();
		if (children == null) {
			return;
		}
		for (ForwardIterator i = children.start(); !i.atEnd(); i.advance()) {
			Pair entry = (Pair) i.get();
			// A null key becomes "null", and that is the name looked up with child.
			String key = String.valueOf(entry.first);
			DefaultMutableTreeNode child = new DefaultMutableTreeNode(key + "  " + text(entry.second));
			parent.add(child);
			// An entry at the limit is still listed, only not walked: addChildren runs with depth
			// 0 to 16, so at most 17 levels show under the top.
			NavigableNode next = depth < MAX_DEPTH ? node.child(key) : null;
			if (next != null) {
				addChildren(child, next, depth + 1);
			}
		}
	}

	/** @return the description; a time or interval as its plain double */
	static String text(Object description) {
		if (description instanceof NormalizedTime) {
			return Double.toString(((NormalizedTime) description).getNormalizedTime());
		}
		if (description instanceof NormalizedInterval) {
			return Double.toString(((NormalizedInterval) description).getNormalizedInterval());
		}
		return description == null ? "" : description.toString();
	}
}
