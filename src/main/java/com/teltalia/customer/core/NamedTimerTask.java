/*
 * TimerTask base that carries a name for logging. run() logs the name, then calls the subclass's
 * execute(). cancel() also removes the task from TimerManager's list and purges that timer's
 * queue.
 */
package com.teltalia.customer.core;

import com.yx.util.AppLog;

import java.util.TimerTask;

public abstract class NamedTimerTask extends TimerTask {

	/**
	 * Read directly by TimerManager when it logs task names.
	 */
	String name;

	public NamedTimerTask(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public abstract void execute();

	@Override
	public boolean cancel() {
		boolean ret = super.cancel();
		TimerManager.getInstance().removeTask(this);
		return ret;
	}

	@Override
	public final void run() {
		AppLog.log("GlobalTimer", "call timer task: " + name);
		execute();
	}
}
