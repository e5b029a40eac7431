package se.zalvivex.prti;

/**
 * Another operator GUI that the RTI executive drives besides the explorer window: it takes the
 * commands that RTIexec broadcasts and is closed when RTIexec quits.
 */
public interface OperatorGui {

	/** Closes the GUI. */
	void close();

	/** Takes a command, such as "refresh". */
	void command(String command);
}
