/*
 * Tracks synchronization points until every member has achieved them. It runs a save from the
 * request, through each federate's initiation and answer, to a stored FederationState, and runs a
 * restore from the request, through every federate's answer, to putting that state back. All three
 * use the federation's federate table and answer through each federate's callback object cb. A
 * save or restore in progress holds back other services through check. A resignation goes through
 * forget, so pending points, saves and restores can still finish without that federate's answer.
 */
package se.zalvivex.prti;

import hla.rti1516e.FederateHandle;
import hla.rti1516e.FederateHandleSet;
import hla.rti1516e.LogicalTime;
import hla.rti1516e.RestoreFailureReason;
import hla.rti1516e.SaveFailureReason;
import hla.rti1516e.SynchronizationPointFailureReason;
import hla.rti1516e.exceptions.LogicalTimeAlreadyPassed;
import hla.rti1516e.exceptions.RTIexception;
import hla.rti1516e.exceptions.RestoreInProgress;
import hla.rti1516e.exceptions.RestoreNotRequested;
import hla.rti1516e.exceptions.SaveInProgress;
import hla.rti1516e.exceptions.SaveNotInitiated;
import hla.rti1516e.exceptions.SynchronizationPointLabelNotAnnounced;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import se.zalvivex.prti1516e.FederateHandleSetImpl;

/**
 * The synchronization points, save and restore of one federation.
 */
class SyncSaveRestore {
	private final Federation fed;
	/** The synchronization points by label: each federate of the point, true when it has achieved it. */
	private final Map<String, Map<CrcFederate, Boolean>> points = new LinkedHashMap<String, Map<CrcFederate, Boolean>>();
	/** The complete saves by label: the federation's state when the save was initiated. */
	private final Map<String, FederationState> saved = new HashMap<String, FederationState>();
	/** The state of the requested save once every federate has been told to save. */
	private FederationState saving;
	/** The label of the requested save, null when none. */
	private String save;
	/** The save time, null for a save at once. */
	private Double saveTime;
	/** The federates told to save. */
	private final Set<CrcFederate> initiated = new HashSet<CrcFederate>();
	/**
	 * Each federate's save answer, true for success; a federate appears here once it has answered.
	 */
	private final Map<CrcFederate, Boolean> saveAnswers = new HashMap<CrcFederate, Boolean>();
	/**
	 * Why the current save fails; null while it can still succeed.
	 */
	private SaveFailureReason saveFailure;
	/** The label of the restore in progress, null when none. */
	private String restore;
	/**
	 * Each federate's restore answer, true for success.
	 */
	private final Map<CrcFederate, Boolean> restoreAnswers = new HashMap<CrcFederate, Boolean>();
	/**
	 * Why the current restore fails; null while it can still succeed.
	 */
	private RestoreFailureReason restoreFailure;

	SyncSaveRestore(Federation fed) {
		this.fed = fed;
	}

	/** Refuses a service while a save or a restore is in progress, but those that take part in it. */
	void check(CrcFederate federate, String method) throws SaveInProgress, RestoreInProgress {
		// Resigning and the get and query services are always allowed.
		if (method.equals("resignFederationExecution") || method.startsWith("get") || method.startsWith("query")) {
			return;
		}
		// During a restore, only the federateRestore services pass.
		if (restore != null && !method.startsWith("federateRestore")) {
			throw new RestoreInProgress("Restore " + restore + " is in progress");
		}
		// During a save, only federates already told to save are held back, along with joins; a
		// federate still waiting for a timed save keeps running.
		if (save != null && !method.startsWith("federateSave")
				&& (initiated.contains(federate) || method.equals("joinFederationExecution"))) {
			throw new SaveInProgress("Save " + save + " is in progress");
		}
	}

	/** @return true while the federate is saving or the federation restoring, so its time does not advance */
	boolean saving(CrcFederate federate) {
		// A restore holds every federate, but a save holds only those already initiated.
		return initiated.contains(federate) || restore != null;
	}

	/** The federate resigns. */
	void forget(CrcFederate federate) {
		// Iterates over a copy, since synchronizedIfAll removes a point once its remaining members
		// have all achieved it, and this resignation can complete a point.
		for (Map.Entry<String, Map<CrcFederate, Boolean>> point : new ArrayList<Map.Entry<String, Map<CrcFederate, Boolean>>>(points.entrySet())) {
			point.getValue().remove(federate);
			synchronizedIfAll(point.getKey(), point.getValue());
		}
		// A federate that leaves after being told to save makes the whole save fail.
		if (initiated.remove(federate)) {
			saveAnswers.remove(federate);
			saveFailure = SaveFailureReason.FEDERATE_RESIGNED_DURING_SAVE;
		}
		if (save != null) {
			// The leaving federate is not counted among the answers needed, so the save can end
			// now.
			savedIfAll(federate);
		}
		if (restore != null) {
			restoreAnswers.remove(federate);
			// Any resignation during a restore makes it fail.
			restoreFailure = RestoreFailureReason.FEDERATE_RESIGNED_DURING_RESTORE;
			restoredIfAll(federate);
		}
	}

	/** The federate has been granted a time advance. */
	void advanced(CrcFederate federate) {
		// A timed save reaches each federate once its time gets to the save time; the initiated
		// check keeps a federate from being told twice.
		if (save != null && saveTime != null && federate.time >= saveTime && !initiated.contains(federate)) {
			initiate(federate);
		}
	}

	/** Prints the synchronization points, one line each. */
	void print(PrintStream out, String indent) {
		// Holds CentralRtiComponent.running while reading the points.
		synchronized (CentralRtiComponent.running) {
			for (Map.Entry<String, Map<CrcFederate, Boolean>> point : points.entrySet()) {
				// Sorted handles of the members that have not achieved the point.
				TreeSet<Integer> waiting = new TreeSet<Integer>();
				point.getValue().forEach((f, achieved) -> {
					if (!achieved) {
						waiting.add(f.handle);
					}
				});
				out.println(indent + point.getKey() + ": waiting for " + waiting);
			}
		}
	}

	void registerFederationSynchronizationPoint(CrcFederate federate, String label, byte[] tag, FederateHandleSet set) throws RTIexception {
		Map<CrcFederate, Boolean> members = new LinkedHashMap<CrcFederate, Boolean>();
		// A null or empty set makes every joined federate a member.
		if (set == null || set.isEmpty()) {
			fed.federates.values().forEach(f -> members.put(f, false));
		} else {
			for (FederateHandle h : set) {
				CrcFederate f = fed.federates.get(CrcFederate.toInt(h));
				// An unknown member fails the registration, and nothing is recorded.
				if (f == null) {
					federate.cb.synchronizationPointRegistrationFailed(label,
							SynchronizationPointFailureReason.SYNCHRONIZATION_SET_MEMBER_NOT_JOINED);
					return;
				}
				members.put(f, false);
			}
		}
		// Uniqueness is checked after the members, so an unknown member is reported even for a
		// duplicate label.
		if (points.containsKey(label)) {
			federate.cb.synchronizationPointRegistrationFailed(label,
					SynchronizationPointFailureReason.SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE);
			return;
		}
		points.put(label, members);
		// The registrant is told of success before the members get the announcement.
		federate.cb.synchronizationPointRegistrationSucceeded(label);
		for (CrcFederate f : members.keySet()) {
			f.cb.announceSynchronizationPoint(label, tag);
		}
	}

	void synchronizationPointAchieved(CrcFederate federate, String label) throws RTIexception {
		Map<CrcFederate, Boolean> members = points.get(label);
		// Boolean.FALSE.equals refuses both a federate outside the point (null) and one that has
		// already achieved it (true).
		if (members == null || !Boolean.FALSE.equals(members.get(federate))) {
			throw new SynchronizationPointLabelNotAnnounced("Synchronization point " + label + " is not announced to the federate");
		}
		members.put(federate, true);
		synchronizedIfAll(label, members);
	}

	private void synchronizedIfAll(String label, Map<CrcFederate, Boolean> members) {
		// Once no member is still waiting, the point is removed and every member is told; a point
		// left with no members also ends here and tells nobody.
		if (!members.containsValue(false)) {
			points.remove(label);
			for (CrcFederate f : members.keySet()) {
				// The 1516e callback's set of federates that failed to synchronize is empty, as
				// every member achieved the point.
				f.cb.federationSynchronized(label, new FederateHandleSetImpl());
			}
		}
	}

	void requestFederationSave(CrcFederate federate, String label, LogicalTime time) throws RTIexception {
		// A save counts as in progress once any federate has been told to save.
		if (!initiated.isEmpty()) {
			throw new SaveInProgress("Save " + save + " is in progress");
		}
		if (time != null) {
			for (CrcFederate f : fed.federates.values()) {
				// With federates at 3.0 and 5.0, a save at 4.0 is refused. A save at 5.0 reaches
				// the second federate at once and the first when it advances to 5.0.
				if (CrcFederate.value(time) < f.time) {
					throw new LogicalTimeAlreadyPassed("Save time " + CrcFederate.value(time) + " is below federate " + f.handle + "'s time " + f.time);
				}
			}
		}
		save = label;
		saveTime = time == null ? null : CrcFederate.value(time);
		// Clears the failure reason left by an earlier save.
		saveFailure = null;
		for (CrcFederate f : fed.federates.values()) {
			// Federates already at or past the save time are initiated here; the rest are
			// initiated from advanced.
			if (saveTime == null || f.time >= saveTime) {
				initiate(f);
			}
		}
	}

	private void initiate(CrcFederate federate) {
		initiated.add(federate);
		// The state is captured when the last federate is initiated, so for a timed save it is the
		// state once every federate has reached the save time.
		if (initiated.size() == fed.federates.size()) {
			saving = new FederationState(fed);
		}
		federate.cb.initiateFederateSave(save);
	}

	void federateSaveBegun(CrcFederate federate) throws RTIexception {
		// Only checks that the federate is in the save; nothing is recorded.
		saveInitiated(federate);
	}

	private void saveInitiated(CrcFederate federate) throws SaveNotInitiated {
		// Refused for a federate that was not told to save or that has already answered.
		if (!initiated.contains(federate) || saveAnswers.containsKey(federate)) {
			throw new SaveNotInitiated("No save is initiated for the federate");
		}
	}

	void federateSaveComplete(CrcFederate federate, boolean complete) throws RTIexception {
		saveInitiated(federate);
		saveAnswers.put(federate, complete);
		if (!complete) {
			// One failed answer fails the whole save, though the other answers are still awaited.
			saveFailure = SaveFailureReason.FEDERATE_REPORTED_FAILURE_DURING_SAVE;
		}
		// null means no federate is leaving, so every joined federate's answer is needed.
		savedIfAll(null);
	}

	/** Ends the save when every federate but the one leaving has answered. */
	private void savedIfAll(CrcFederate leaving) {
		if (!answered(saveAnswers, leaving)) {
			return;
		}
		if (saveFailure == null) {
			// Only a successful save is kept, replacing an earlier save of the same label.
			saved.put(save, saving);
		}
		// All save state is cleared before the callbacks, so check no longer refuses services when
		// the federates are told.
		save = null;
		saving = null;
		initiated.clear();
		saveAnswers.clear();
		for (CrcFederate f : fed.federates.values()) {
			if (f != leaving) {
				if (saveFailure == null) {
					f.cb.federationSaved();
				} else {
					f.cb.federationNotSaved(saveFailure);
				}
			}
		}
	}

	private boolean answered(Map<CrcFederate, Boolean> answers, CrcFederate leaving) {
		for (CrcFederate f : fed.federates.values()) {
			// Only current federates are checked, so answers from federates that have since
			// resigned do not count.
			if (f != leaving && !answers.containsKey(f)) {
				return false;
			}
		}
		return true;
	}

	void requestFederationRestore(CrcFederate federate, String label) throws RTIexception {
		// A restore cannot start while a save is requested, even a timed one with no federate
		// initiated yet.
		if (save != null) {
			throw new SaveInProgress("Save " + save + " is requested");
		}
		FederationState state = saved.get(label);
		// The saved state must hold exactly the federates in the federation's table now; otherwise
		// the request fails by callback, not by exception.
		if (state == null || !state.federates().equals(fed.federates.keySet())) {
			federate.cb.requestFederationRestoreFailed(label);
			return;
		}
		restore = label;
		restoreFailure = null;
		// Callback order: success to the requester, then restore begun to all, then each
		// federate's own restore with its type and handle.
		federate.cb.requestFederationRestoreSucceeded(label);
		for (CrcFederate f : fed.federates.values()) {
			f.cb.federationRestoreBegun();
		}
		for (CrcFederate f : fed.federates.values()) {
			f.cb.initiateFederateRestore(label, f.type, CrcFederate.toHandle(f.handle));
		}
	}

	void federateRestoreComplete(CrcFederate federate, boolean complete) throws RTIexception {
		// Each federate answers once per restore.
		if (restore == null || restoreAnswers.containsKey(federate)) {
			throw new RestoreNotRequested("No restore is requested of the federate");
		}
		restoreAnswers.put(federate, complete);
		if (!complete) {
			// One failed answer fails the restore, but the other answers are still awaited.
			restoreFailure = RestoreFailureReason.FEDERATE_REPORTED_FAILURE_DURING_RESTORE;
		}
		restoredIfAll(null);
	}

	/** Ends the restore when every federate but the one leaving has answered. */
	private void restoredIfAll(CrcFederate leaving) {
		if (!answered(restoreAnswers, leaving)) {
			return;
		}
		if (restoreFailure == null) {
			// The saved state is put back only when every federate succeeded; it stays in saved
			// for later restores.
			saved.get(restore).restore(fed);
		}
		// Restore state is cleared before the callbacks, so check no longer refuses services.
		restore = null;
		restoreAnswers.clear();
		for (CrcFederate f : fed.federates.values()) {
			if (f != leaving) {
				if (restoreFailure == null) {
					f.cb.federationRestored();
				} else {
					f.cb.federationNotRestored(restoreFailure);
				}
			}
		}
	}
}
