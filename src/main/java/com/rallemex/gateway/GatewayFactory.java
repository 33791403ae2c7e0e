/*
 * Process-wide holder for one async and one sync HTTP client from the loopj library, each created
 * on first request. All three getters use double-checked locking on the class lock. The volatile
 * fields make a fully built object visible to other threads.
 */
package com.rallemex.gateway;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.SyncHttpClient;

public class GatewayFactory {

	private static volatile GatewayFactory mInstance;

	private volatile AsyncHttpClient mAsyncHttpClient;
	private volatile SyncHttpClient mSyncHttpClient;

	private GatewayFactory() {

	}

	public static GatewayFactory getInstance() {
		if (mInstance == null) {
			synchronized (GatewayFactory.class) {
				if (mInstance == null) {
					mInstance = new GatewayFactory();
				}
			}
		}
		return mInstance;
	}

	public AsyncHttpClient getAsyncHttpClient() {
		if (mAsyncHttpClient == null) {
			synchronized (GatewayFactory.class) {
				// Checked again under the lock, so two racing threads build only one client.
				if (mAsyncHttpClient == null) {
					mAsyncHttpClient = new AsyncHttpClient();
				}
			}
		}
		return mAsyncHttpClient;
	}

	public SyncHttpClient getSyncHttpClient() {
		if (mSyncHttpClient == null) {
			synchronized (GatewayFactory.class) {
				if (mSyncHttpClient == null) {
					mSyncHttpClient = new SyncHttpClient();
				}
			}
		}
		return mSyncHttpClient;
	}
}
