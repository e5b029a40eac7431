/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

/** Makes logical time intervals and decodes them from their encoded form. */
public interface LogicalTimeIntervalFactory {
	LogicalTimeInterval decode(byte[] buffer, int offset) throws CouldNotDecode;

	LogicalTimeInterval makeZero();
}
