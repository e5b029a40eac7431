package se.zalvivex.prti;

import java.io.Serializable;

/**
 * The notice that the RTI executive has resigned the federate; its LRC prints it when it arrives.
 */
public class ResignedNotice implements Serializable, Runnable {

	/**
	 * Run by the LRC on arrival. It only prints.
	 */
	public void run() {
		System.out.println("The RTI executive has resigned this federate from its federation.");
	}
}
