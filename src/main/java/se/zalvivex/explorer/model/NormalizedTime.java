/*
 * Lets a time be read as a plain double; LogicalTimeDouble returns its raw value.
 */
package se.zalvivex.explorer.model;

public interface NormalizedTime {
	
	public abstract double getNormalizedTime();

}
