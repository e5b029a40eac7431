package se.zalvivex.prti;

import hla.rti1516e.FederateAmbassador;

import java.util.ArrayList;
import java.util.List;

/**
 * One message of a send (an update, an interaction or a delete) to one or more federates: the
 * callback as receive-ordered, and as time-stamp-ordered when it is; the CRC holds a
 * time-stamp-ordered message for a constrained federate until a grant covers its time.
 */
class Message implements Comparable<Message> {

	/** Makes one callback on a federate's ambassador. */
	interface Callback {
		void to(FederateAmbassador federate);
	}

	final CrcFederate sender;
	final Callback receiveOrdered;
	/** Null for a receive-ordered message. */
	final Callback timeStamped;
	final double time;
	final int serial;
	final long sequence;
	/** The federates it was delivered to time-stamp ordered, for retraction. */
	final List<CrcFederate> deliveredTo = new ArrayList<CrcFederate>();

	Message(CrcFederate sender, Callback receiveOrdered, Callback timeStamped, double time, int serial, long sequence) {
		this.sender = sender;
		this.receiveOrdered = receiveOrdered;
		this.timeStamped = timeStamped;
		this.time = time;
		this.serial = serial;
		this.sequence = sequence;
	}

	/**
	 * Orders by time, then by sequence when times are equal, so messages at one time keep a fixed
	 * order: (4.0, 12) before (5.0, 7) before (5.0, 9). The serial plays no part.
	 */
	public int compareTo(Message other) {
		int c = Double.compare(time, other.time);
		return c != 0 ? c : Long.compare(sequence, other.sequence);
	}
}
