/* Stand-in for the HLA 1516e (IEEE 1516-2010) Java API. */
package hla.rti1516e;

/** The order in which a message is delivered. */
public enum OrderType {
	RECEIVE, TIMESTAMP
}
