/*
 * Turns two system broadcasts into small integer key codes and passes each one to the registered
 * observers. A close-system-dialogs broadcast whose "reason" extra is homekey becomes
 * KEYCODE_HOME, and recentapps becomes KEYCODE_LONG_HOME. The launcher's show-app action becomes
 * KEYCODE_APP. Attaching, detaching and notifying all synchronize on the receiver instance.
 */
package com.renravia.deminapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Vector;

/**
 * 系统home键监听类
 * 
 */
public class SystemKeyReceiver extends BroadcastReceiver {
	
	/**
	 * A launcher-specific action, matched with equals in onReceive.
	 */
	public static final String SHOW_APP_ACTION = "com.android.launcher.action.SHOW_APP_LAUNCHER";	
	private static final String TAG = "HomeKeyEventBroadCastReceiver";
	private static final String SYSTEM_REASON = "reason";
	private static final String SYSTEM_HOME_KEY = "homekey";
	private static final String SYSTEM_RECENT_APPS = "recentapps"; 
	/**
	 * The values passed to ISystemKeyObserver.onSystemKeyDown, one for each recognized event.
	 */
	public static final int KEYCODE_HOME = 1;
	public static final int KEYCODE_LONG_HOME = 2;
	public static final int KEYCODE_APP = 3;
	/**
	 * Because attach checks for duplicates, each observer appears at most once, compared with
	 * equals.
	 */
	private Vector<ISystemKeyObserver> mObservers ;	
    
	public interface ISystemKeyObserver {
		public void onSystemKeyDown(int keycode);
	}
	
	public SystemKeyReceiver() {
		mObservers = new Vector<SystemKeyReceiver.ISystemKeyObserver>();
	}
	
	/**
	 * Adding an observer that is already present does nothing.
	 */
	public synchronized void attach(ISystemKeyObserver ob) {
		if (!mObservers.contains(ob)) {
			mObservers.add(ob);
		}
	}
	
	public synchronized void dettach(ISystemKeyObserver ob) {
		mObservers.remove(ob);
	}
	
	/**
	 * Calls observers in the order they were attached while holding the receiver lock, so attach
	 * or dettach calls from other threads wait until every observer has returned.
	 */
	protected synchronized void notifyObserver(int keycode) {
		for (ISystemKeyObserver ob : mObservers) {
			ob.onSystemKeyDown(keycode);
		}
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		Log.d(TAG," action-->"+action);
		if (action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
			String reason = intent.getStringExtra(SYSTEM_REASON);
			Log.d(TAG, "reason-->"+reason);
			// A null reason, or any reason other than the two below, notifies no one.
			if ( reason != null ) {
				if(reason.equals(SYSTEM_HOME_KEY)) {
					//home key处理点
					Log.d(TAG,"SYSTEM_HOME_KEY");
					notifyObserver(KEYCODE_HOME);
				} else if (reason.equals(SYSTEM_RECENT_APPS)) {
					//long home key处理点
					Log.d(TAG,"SYSTEM_RECENT_APPS");
					notifyObserver(KEYCODE_LONG_HOME);
				} 
			}				
		} else if (action.equals(SHOW_APP_ACTION)) {
			Log.d(TAG,"SHOW_APP_KEY");
			notifyObserver(KEYCODE_APP);
		}
	}
	
}
