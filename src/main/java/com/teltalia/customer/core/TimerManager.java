/*
 * Singleton that owns one daemon Timer thread shared by every NamedTimerTask. It keeps weak
 * references to the scheduled tasks, used only for logging their names. Each schedule method
 * records the task before handing it to the Timer. NamedTimerTask.cancel calls removeTask, which
 * drops the task's entry and purges cancelled tasks.
 */
package com.teltalia.customer.core;

import com.yx.util.AppLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;

public class TimerManager {

	private static final String TAG = "GlobalTimer";

	private static TimerManager instance = null;

	private Timer timer;
	private ArrayList<WeakReference<NamedTimerTask>> tasks;

	private TimerManager() {
		// A daemon thread, so pending tasks do not keep the JVM alive; all tasks run one after
		// another on this thread.
		timer = new Timer("GlobalTimer", true);
		tasks = new ArrayList<WeakReference<NamedTimerTask>>();
	}

	public static synchronized TimerManager getInstance() {
		if (instance == null) {
			instance = new TimerManager();
		}
		return instance;
	}

	/**
	 * Builds a new list of the live references and then appends the new task. Collected tasks drop
	 * out this way, and the log shows survivors first, e.g. "tasks: a, b, new".
	 */
	private synchronized void addTask(NamedTimerTask task) {
		// drop references whose task has been collected
		StringBuilder sb = new StringBuilder();
		ArrayList<WeakReference<NamedTimerTask>> temp = new ArrayList<WeakReference<NamedTimerTask>>();
		for (WeakReference<NamedTimerTask> r : tasks) {
			NamedTimerTask t = r.get();
			if (t != null) {
				sb.append(t.name);
				sb.append(", ");
				temp.add(r);
			}
		}
		sb.append(task.name);

		temp.add(new WeakReference<NamedTimerTask>(task));
		tasks = temp;

		AppLog.log(TAG, "tasks: " + sb.toString());
	}

	/**
	 * Removes only the first matching entry; the loop stops at once, so the list is never changed
	 * while still being iterated.
	 */
	final synchronized void removeTask(NamedTimerTask task) {
		for (WeakReference<NamedTimerTask> r : tasks) {
			if (r.get() == task) {
				tasks.remove(r);
				break;
			}
		}
		
		// Removes cancelled tasks from the Timer's queue so they no longer take space there.
		timer.purge();
	}

	/**
	 * Timer.schedule throws IllegalStateException if this task was already scheduled or cancelled;
	 * by then addTask has already listed it.
	 */
	public void scheduleOnce(NamedTimerTask task, long millis) {
		addTask(task);
		timer.schedule(task, millis);
	}

	public void scheduleWithFixedDelay(NamedTimerTask task, long delay,
			long period) {
		addTask(task);
		timer.schedule(task, delay, period);
	}

	/**
	 * Fixed rate: late runs are made up in quick succession to keep the average period, unlike
	 * scheduleWithFixedDelay.
	 */
	public void scheduleAtFixedRate(NamedTimerTask task, long delay, long period) {
		addTask(task);
		timer.scheduleAtFixedRate(task, delay, period);
	}

	/**
	 * Logs the names of the tasks still reachable; entries for collected tasks are skipped but
	 * kept in the list.
	 */
	public synchronized void dumpTasks() {
		StringBuilder sb = new StringBuilder();
		for (WeakReference<NamedTimerTask> r : tasks) {
			NamedTimerTask t = r.get();
			if (t != null) {
				sb.append(t.name);
				sb.append(", ");
			}
		}
		AppLog.log(TAG, "dump: " + sb.toString());
	}
}
