/* Stand-in for the HLA 1.3 Java API. */
package hla.rti;

/** Makes logical times and decodes them from their encoded form. */
public interface LogicalTimeFactory {
	LogicalTime decode(byte[] buffer, int offset) throws CouldNotDecode;

	LogicalTime makeInitial();
}
