package se.zalvivex.prti;

import java.io.Serializable;

/**
 * A message from the RTI executive that the federate's LRC prints when it arrives.
 */
public class TextMessage implements Serializable, Runnable {
	private final String text;

	public TextMessage(String text) {
		this.text = text;
	}

	public void run() {
		// Runs on arrival and prints the text as it stands.
		System.out.println(text);
	}
}
