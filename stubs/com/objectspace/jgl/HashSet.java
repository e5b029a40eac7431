/* Stand-in for the JGL container library (com.objectspace.jgl), written over java.util: only the members this project calls. */
package com.objectspace.jgl;

/** A hashed set of objects. */
public class HashSet extends java.util.HashSet<Object> {
}
