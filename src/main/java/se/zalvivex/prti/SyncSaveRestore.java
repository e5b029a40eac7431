package se.zalvivex.prti;

import hla.rti1516e.FederateHandleSet;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.exceptions.RTIexception;
import hla.rti1516e.exceptions.RTIinternalError;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.SaveInProgress;

import java.io.PrintStream;

/**
 * The synchronization points, save and restore of one federation.
 */
class SyncSaveRestore {
	private final ad fed;

	SyncSaveRestore(ad fed) {
		this.fed = fed;
	}

	/** Refuses a service while a save or a restore is in progress, but those that take part in it. */
	void check(wrf federate, String method) throws SaveInProgress, RestoreInProgress {
	}

	/** The federate resigns. */
	void forget(wrf federate) {
	}

	/** The federate has been granted a time advance. */
	void advanced(wrf federate) {
	}

	/** Prints the synchronization points, one line each. */
	void print(PrintStream out, String indent) {
	}

	void registerFederationSynchronizationPoint(wrf federate, String label, byte[] tag, FederateHandleSet set) throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	void synchronizationPointAchieved(wrf federate, String label) throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	void requestFederationSave(wrf federate, String label, LogicalTime time) throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	void federateSaveBegun(wrf federate) throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	void federateSaveComplete(wrf federate, boolean complete) throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	void requestFederationRestore(wrf federate, String label) throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}

	void federateRestoreComplete(wrf federate, boolean complete) throws RTIexception {
		throw new RTIinternalError("Not implemented");
	}
}
