/*
 * Thread subclass with a volatile stop flag. Setting the flag does not interrupt the thread; only
 * code that polls isSuspendExecute() sees it.
 */
package com.common.util;

/**
 * 可以通过标志位停止执行的线程
 */
public class CommonThread extends Thread {

	private volatile boolean mSuspend = false;

	public boolean isSuspendExecute() {
		return mSuspend;
	}

	public void suspendExecute() {
		mSuspend = true;
	}
}
