package se.zalvivex.prti;

/**
 * Another operator GUI that the RTI executive drives besides the explorer window: it takes the
 * commands that RTIexec broadcasts and is closed when RTIexec quits.
 */
public interface as {

	/** Closes the GUI. */
	void if_();

	/** Takes a command, such as "refresh". */
	void a(String command);
}
