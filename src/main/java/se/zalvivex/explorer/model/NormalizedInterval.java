/*
 * Lets a time interval be read as a plain double.
 */
package se.zalvivex.explorer.model;

public interface NormalizedInterval {
	
	public abstract double getNormalizedInterval();

}
