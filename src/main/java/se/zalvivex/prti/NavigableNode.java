package se.zalvivex.prti;

import com.objectspace.jgl.Sequence;

/**
 * A node that RTIexec's INSPECT / GO / BACK and the explorer window walk: the CRC root, its
 * federations and their federates.
 */
public interface NavigableNode {

	/** @return the child with this key, or null */
	NavigableNode child(String key);

	/** @return the children, as Pairs of key and description */
	Sequence children();

	/** @return this node's segment of the path */
	String pathSegment();
}
