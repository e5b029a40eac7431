/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

/** Identifies a sent time-stamped event so that it can be retracted. */
public interface EventRetractionHandle {
}
