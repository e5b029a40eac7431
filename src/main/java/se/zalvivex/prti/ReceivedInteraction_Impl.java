/*
 * Holds one received interaction. Its parameters are kept as HandleValue entries in a JGL Array,
 * in the order addParameter adds them, and setters store the order type, transport type and
 * region. Each indexed getter reads the entry at that position. getValue returns a copy of the
 * bytes, while getValueReference returns the stored array itself.
 */
package se.zalvivex.prti;

import com.objectspace.jgl.Array;

import hla.rti.ArrayIndexOutOfBounds;
import hla.rti.ReceivedInteraction;
import hla.rti.Region;

public class ReceivedInteraction_Impl implements ReceivedInteraction {
	/**
	 * A parameter's index is its position in the order of addParameter calls.
	 */
	private Array parameters = new Array();
	/**
	 * orderType and transportType stay 0, and region stays null, until their setters are called.
	 */
	private int orderType = 0;
	private int transportType = 0;
	private Region region = null;
	
	public void addParameter(int id, byte[] value) {
		parameters.add( new HandleValue(id, value) );
	}
	
	/* (non-Javadoc)
	 * @see hla.rti.ReceivedInteraction#getOrderType()
	 */
	public int getOrderType() {
		return orderType;
	}

	/**
	 * @param i
	 */
	public void setOrderType(int i) {
		orderType = i;
	}

	/* (non-Javadoc)
	 * @see hla.rti.ReceivedInteraction#getParameterHandle(int)
	 */
	public int getParameterHandle(int index) throws ArrayIndexOutOfBounds {
		return((HandleValue)parameters.at(index)).handle;
	}

	/* (non-Javadoc)
	 * @see hla.rti.ReceivedInteraction#getRegion()
	 */
	public Region getRegion() {
		return region;
	}

	/**
	 * @param region2
	 */
	public void setRegion(Region region2) {
		region = region2;
	}

	/* (non-Javadoc)
	 * @see hla.rti.ReceivedInteraction#getTransportType()
	 */
	public int getTransportType() {
		return transportType;
	}

	/**
	 * @param i
	 */
	public void setTransportType(int i) {
		transportType = i;
	}

	/* (non-Javadoc)
	 * @see hla.rti.ReceivedInteraction#getValue(int)
	 */
	public byte[] getValue( int index ) throws hla.rti.ArrayIndexOutOfBounds {
		// clone gives the caller a new array, so writing to it leaves the stored value unchanged.
		// The array from getValueReference does not have this guarantee.
		return (((HandleValue)parameters.at(index)).value.clone());
	}

	/* (non-Javadoc)
	 * @see hla.rti.ReceivedInteraction#getValueLength(int)
	 */
	public int getValueLength( int index ) throws hla.rti.ArrayIndexOutOfBounds {
		return (((HandleValue)parameters.at(index)).value.length);
	}

	/* (non-Javadoc)
	 * @see hla.rti.ReceivedInteraction#getValueReference(int)
	 */
	public byte[] getValueReference( int index ) throws hla.rti.ArrayIndexOutOfBounds {
		return (((HandleValue)parameters.at(index)).value);
	}

	/* (non-Javadoc)
	 * @see hla.rti.ReceivedInteraction#size()
	 */
	public int size() {
		return parameters.size();
	}
	
	/**
	 * Joins each parameter's text with ", " inside brackets, so an empty interaction prints "[]".
	 */
	public String toString() {
		String tmp = new String(", ");
		StringBuffer c = new StringBuffer("[");
		for( int i=0; i<parameters.size(); i++) {
			if (i != 0) 
				c.append(tmp);
			c.append(((HandleValue)parameters.at(i)).toString());
		}
		c.append("]");
		return( c.toString() ); 
	}
}
