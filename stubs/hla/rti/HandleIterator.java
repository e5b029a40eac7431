/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

/** Walks the handles of a set: first(), then next() while isValid(). */
public interface HandleIterator {
	int first();

	boolean isValid();

	int next();
}
