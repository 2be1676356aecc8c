/*
 * Runs tasks on one shared pool of five threads. getInstance must be called before execute,
 * because the pool is created only in the constructor.
 */
package com.app.cache;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 多线程执行器
 *
 */
public final class TaskExecutor {
	
	private static ExecutorService executor = null;
	private static TaskExecutor instance = null;
	
	private TaskExecutor() {
		if (executor == null) {
			executor = Executors.newFixedThreadPool(5);
		}
	}
	
	
	public static TaskExecutor getInstance() {
		if (instance == null || executor == null) {
			instance = new TaskExecutor();
		}
		return instance;
	}
	
	
	/**
	 * Tasks go to the static pool; the Future that submit returns is discarded, so any exception
	 * thrown by a task is not reported to the caller.
	 */
	public static void execute(Runnable runnable) {
		executor.submit(runnable);
	}

}
