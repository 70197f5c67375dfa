/*
 * Singleton that runs the badge poll on a fixed timer. start() replaces any running task with a
 * new StatusCheckTask scheduled at a fixed rate, with no initial delay. stop() cancels that task.
 */
package com.teltalia.customer.core;

public class StatusChecker {

	private static final String TAG = "StatusChecker";
	private static StatusChecker instance;
	/**
	 * 3 × 60 × 1000 = 180000 ms, a poll every three minutes.
	 */
	private static long CHECK_INTERVAL_MS = 3 * 60 * 1000;

	private NamedTimerTask checkTask = null;

	private StatusChecker() {

	}

	public static synchronized StatusChecker getInstance() {
		if (instance == null) {
			instance = new StatusChecker();
		}
		return instance;
	}

	private NamedTimerTask createCheckTask() {
		return new StatusCheckTask(this, "update_status_check_timer");
	}

	public void start() {

		// A cancelled TimerTask cannot be scheduled again, so each start() makes a fresh task.
		if (checkTask != null) {
			checkTask.cancel();
			checkTask = null;
		}

		checkTask = createCheckTask();
		TimerManager.getInstance().scheduleAtFixedRate(checkTask, 0,
				CHECK_INTERVAL_MS);
	}

	public void stop() {
		if (checkTask != null) {
			checkTask.cancel();
			checkTask = null;
		}
	}
}
