package se.zalvivex.prti;

import hla.rti1516e.exceptions.ErrorReadingFDD;

import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The FOM of a federation, read from the text of an HLA 1.3 FED file: routing spaces with their
 * dimensions, object classes with attributes and interaction classes with parameters. Handles of
 * each kind are numbered from 1 in file order; transport is reliable 1 or best_effort 2, order
 * receive 1 or timestamp 2. The CRC and JoinedDelegate both read a FED with it.
 */
public class Fom {
	/**
	 * These values are also the 1-based positions in the transportation and ordering name tables
	 * of JoinedDelegate.
	 */
	public static final int RELIABLE = 1;
	public static final int BEST_EFFORT = 2;
	public static final int RECEIVE = 1;
	public static final int TIMESTAMP = 2;

	/** An attribute or a parameter. */
	public static class Member {
		public final int handle;
		public final String name;
		public final int transport;
		public final int order;
		public final int space;

		Member(int handle, String name, int transport, int order, int space) {
			this.handle = handle;
			this.name = name;
			this.transport = transport;
			this.order = order;
			this.space = space;
		}
	}

	/** An object class or an interaction class; an interaction class has a transport, order and space. */
	public static class ClassDef {
		public final int handle;
		public final String name;
		public final ClassDef parent;
		public final List<Member> ownMembers = new ArrayList<Member>();
		public final int transport;
		public final int order;
		public final int space;

		/**
		 * Object classes pass 0 for transport, order and space.
		 */
		ClassDef(int handle, String name, ClassDef parent, int transport, int order, int space) {
			this.handle = handle;
			this.name = name;
			this.parent = parent;
			this.transport = transport;
			this.order = order;
			this.space = space;
		}

		public String qualifiedName() {
			return parent == null ? name : parent.qualifiedName() + "." + name;
		}

		/** @return true when this class is other or one of its subclasses */
		public boolean isA(ClassDef other) {
			for (ClassDef c = this; c != null; c = c.parent) {
				if (c == other) {
					return true;
				}
			}
			return false;
		}

		/** @return the class's own and inherited members, the inherited ones first */
		public List<Member> members() {
			// A fresh list is built on each call, so every member look-up walks the whole class
			// chain.
			List<Member> all = parent == null ? new ArrayList<Member>() : parent.members();
			all.addAll(ownMembers);
			return all;
		}

		/** @return the member with this handle, own or inherited, or null */
		public Member member(int memberHandle) {
			for (Member m : members()) {
				if (m.handle == memberHandle) {
					return m;
				}
			}
			return null;
		}

		/** @return the member with this name, own or inherited, or null */
		public Member member(String memberName) {
			for (Member m : members()) {
				if (m.name.equals(memberName)) {
					return m;
				}
			}
			return null;
		}
	}

	public final Map<Integer, Space> spaces = new LinkedHashMap<Integer, Space>();
	public final Map<Integer, ClassDef> objectClasses = new LinkedHashMap<Integer, ClassDef>();
	public final Map<Integer, ClassDef> interactionClasses = new LinkedHashMap<Integer, ClassDef>();
	private int dimensions;
	private int attributes;
	private int parameters;

	/** @return the FOM of the FED text; ErrorReadingFDD when the text is not a FED */
	public static Fom parse(String text) throws ErrorReadingFDD {
		try {
			StreamTokenizer t = new StreamTokenizer(new StringReader(text));
			// After resetSyntax every character from 33 to 255 is a word character, so numbers and
			// dotted names come back as words. The ordinaryChar calls must stay after wordChars to
			// take the parentheses out again. ';' starts a comment that runs to the end of the
			// line.
			t.resetSyntax();
			t.wordChars(33, 255);
			t.whitespaceChars(0, 32);
			t.ordinaryChar('(');
			t.ordinaryChar(')');
			t.quoteChar('"');
			t.commentChar(';');
			if (t.nextToken() != '(') {
				throw new ErrorReadingFDD("A FED starts with (FED");
			}
			List<Object> fed = list(t);
			// Any token after the closing parenthesis of (FED ...) is an error.
			if (t.nextToken() != StreamTokenizer.TT_EOF || !word(fed, 0).equalsIgnoreCase("FED")) {
				throw new ErrorReadingFDD("A FED is one (FED ...) list");
			}
			Fom fom = new Fom();
			// Bare words in the FED list are skipped, as are sections other than spaces, objects
			// and interactions.
			for (List<Object> section : lists(fed)) {
				String kind = word(section, 0);
				if (kind.equalsIgnoreCase("spaces")) {
					for (List<Object> s : lists(section)) {
						fom.space(s);
					}
				} else if (kind.equalsIgnoreCase("objects")) {
					for (List<Object> c : lists(section)) {
						fom.objectClass(c, null);
					}
				} else if (kind.equalsIgnoreCase("interactions")) {
					for (List<Object> c : lists(section)) {
						fom.interactionClass(c, null);
					}
				}
			}
			return fom;
		} catch (IOException | RuntimeException e) {
			throw new ErrorReadingFDD("Error reading FED: " + e.getMessage());
		}
	}

	/** Reads the rest of a list whose "(" has been read: words and nested lists. */
	private static List<Object> list(StreamTokenizer t) throws IOException, ErrorReadingFDD {
		List<Object> items = new ArrayList<Object>();
		while (true) {
			int token = t.nextToken();
			if (token == ')') {
				return items;
			} else if (token == '(') {
				items.add(list(t));
			} else if (token == StreamTokenizer.TT_EOF) {
				throw new ErrorReadingFDD("Unbalanced parentheses in FED");
			} else {
				// Words and quoted strings both arrive in sval.
				items.add(t.sval);
			}
		}
	}

	private static String word(List<Object> list, int index) throws ErrorReadingFDD {
		if (index >= list.size() || !(list.get(index) instanceof String)) {
			throw new ErrorReadingFDD("Expected a name at " + list);
		}
		return (String) list.get(index);
	}

	@SuppressWarnings("unchecked")
	private static List<List<Object>> lists(List<Object> list) {
		List<List<Object>> result = new ArrayList<List<Object>>();
		for (Object o : list) {
			if (o instanceof List) {
				result.add((List<Object>) o);
			}
		}
		return result;
	}

	private void space(List<Object> s) throws ErrorReadingFDD {
		if (!word(s, 0).equalsIgnoreCase("space")) {
			throw new ErrorReadingFDD("Expected (space ...) at " + s);
		}
		// Every nested list of a space is a dimension, with its name second. Dimension handles run
		// across all spaces: spaces of 2 and 3 dimensions get 1, 2 and 3, 4, 5.
		List<List<Object>> dims = lists(s);
		int[] handles = new int[dims.size()];
		String[] names = new String[dims.size()];
		for (int i = 0; i < dims.size(); i++) {
			handles[i] = ++dimensions;
			names[i] = word(dims.get(i), 1);
		}
		int handle = spaces.size() + 1;
		spaces.put(handle, new Space(handle, word(s, 1), handles, names));
	}

	/** @return the handle of the space named at index, or 0 when there is none */
	private int spaceAt(List<Object> l, int index) throws ErrorReadingFDD {
		if (index >= l.size() || !(l.get(index) instanceof String)) {
			return 0;
		}
		// The space must already have been read, so the spaces section has to come before any
		// class that names it.
		Space s = space((String) l.get(index));
		if (s == null) {
			throw new ErrorReadingFDD("Unknown space " + l.get(index));
		}
		return s.getSpaceHandle();
	}

	private static int transport(String word) throws ErrorReadingFDD {
		if (word.equalsIgnoreCase("reliable")) {
			return RELIABLE;
		} else if (word.equalsIgnoreCase("best_effort")) {
			return BEST_EFFORT;
		}
		throw new ErrorReadingFDD("Unknown transport " + word);
	}

	private static int order(String word) throws ErrorReadingFDD {
		if (word.equalsIgnoreCase("receive")) {
			return RECEIVE;
		} else if (word.equalsIgnoreCase("timestamp")) {
			return TIMESTAMP;
		}
		throw new ErrorReadingFDD("Unknown order " + word);
	}

	private void objectClass(List<Object> c, ClassDef parent) throws ErrorReadingFDD {
		if (!word(c, 0).equalsIgnoreCase("class")) {
			throw new ErrorReadingFDD("Expected (class ...) at " + c);
		}
		// The class gets its handle before its subclasses are read, so a parent's handle is below
		// its children's. Attribute handles are counted across the whole FOM, not per class.
		ClassDef def = new ClassDef(objectClasses.size() + 1, word(c, 1), parent, 0, 0, 0);
		objectClasses.put(def.handle, def);
		for (List<Object> item : lists(c)) {
			// Any other nested list is read as a subclass and must start with class.
			if (word(item, 0).equalsIgnoreCase("attribute")) {
				def.ownMembers.add(new Member(++attributes, word(item, 1), transport(word(item, 2)), order(word(item, 3)),
						spaceAt(item, 4)));
			} else {
				objectClass(item, def);
			}
		}
	}

	private void interactionClass(List<Object> c, ClassDef parent) throws ErrorReadingFDD {
		if (!word(c, 0).equalsIgnoreCase("class")) {
			throw new ErrorReadingFDD("Expected (class ...) at " + c);
		}
		ClassDef def = new ClassDef(interactionClasses.size() + 1, word(c, 1), parent, transport(word(c, 2)),
				order(word(c, 3)), spaceAt(c, 4));
		interactionClasses.put(def.handle, def);
		for (List<Object> item : lists(c)) {
			if (word(item, 0).equalsIgnoreCase("parameter")) {
				// Parameters take the transport, order and space of their class.
				def.ownMembers.add(new Member(++parameters, word(item, 1), def.transport, def.order, def.space));
			} else {
				interactionClass(item, def);
			}
		}
	}

	/** @return the space with this name, or null */
	public Space space(String name) {
		for (Space s : spaces.values()) {
			// Space names match case-sensitively, unlike the transport and order words.
			if (s.getName().equals(name)) {
				return s;
			}
		}
		return null;
	}

	/** @return the class named by its qualified name (ObjectRoot.A.B), the end of it (A.B, B), or null */
	public static ClassDef find(Map<Integer, ClassDef> classes, String name) {
		for (ClassDef c : classes.values()) {
			// The leading dot keeps B from matching AB. When several classes share the same
			// ending, the one with the lowest handle wins.
			if (("." + c.qualifiedName()).endsWith("." + name)) {
				return c;
			}
		}
		return null;
	}
}
