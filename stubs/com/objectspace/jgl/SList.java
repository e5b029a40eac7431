/* Stand-in for the JGL container library (com.objectspace.jgl), written over java.util: only the members this project calls. */
package com.objectspace.jgl;

/** A list; here it has the behaviour of Array. */
public class SList extends Array {
}
