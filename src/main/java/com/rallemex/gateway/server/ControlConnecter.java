/*
 * Finds the control server on the local network and keeps a session open to it. startDetect stores
 * the loop flag and listener, stops any running DetectThread and starts a new one. That thread
 * first retries the last known server, then probes hosts 2 to 254 of the local address's last
 * octet on port 21000, and accepts the first host that replies with login_respond. On success it
 * starts a heartbeat, sets mIsDetect and passes itself to onSuccess as the IControlProxy, whose
 * send writes one message and reads one reply over the same socket. With looping on, a pass that
 * finds nothing waits mDetectDelay and starts over until the thread is suspended.
 */
package com.rallemex.gateway.server;

import android.util.SparseArray;

import com.common.util.CommonThread;
import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.Socketer;
import com.common.util.SystemUtils;
import com.google.gson.GsonBuilder;

import java.io.IOException;

public class ControlConnecter {
	private static final int DETECT_DELAY = 60000;
	public static final int SUCCESS = 1;
	public static final int LOCAL_IP_NULL = 100;
	public static final int LOGO_DETECT_NULL = 101;
	public static final int IO_Exception = 102;
	public static final int CONNECT_Exception = 103;
	public static final int PARAM_NULL = 99;
	/**
	 * getInstance creates this lazily, without locking.
	 */
	private static ControlConnecter mInstance;
	private boolean mIsLoop = false;
	/**
	 * The pause in milliseconds after each failed pass or failed local IP lookup.
	 */
	private int mDetectDelay = DETECT_DELAY;

	public interface IControlProxy {
       public ControlMsg send(ControlMsg msg);
       public void stopProxy();
	}
	
	/**
	 * Messages for the error codes. IO_Exception failures send the exception's own message
	 * instead, and a code with no entry gives null from get.
	 */
	private static SparseArray<String> mErrorArray = new SparseArray<String>();
	static {
		mErrorArray.put(LOCAL_IP_NULL, "无法获取本地IP");
		mErrorArray.put(LOGO_DETECT_NULL, "无法探测到控制服务器");
		mErrorArray.put(CONNECT_Exception, "无法连接到控制服务器");
	}
	private String mServerIp;
	private OnControlDetectListener mListener;
	private boolean mIsDetect = false;
	private DetectThread mDetectThread;

	public static ControlConnecter getInstance() {
		if (mInstance == null) {
			mInstance = new ControlConnecter();
		}
		return mInstance;
	}

	private ControlConnecter() {
	}

	public void startDetect(boolean isLoop, OnControlDetectListener listener) {
		mIsLoop = isLoop;
		mListener = listener;
		// The inner thread reads mIsLoop and mListener from this object, so an old thread that has
		// not yet seen its suspension already uses the new values.
		stopDetect();
		
		mDetectThread = new DetectThread();
		mDetectThread.start();
	}

	public void stopDetect() {
		mIsDetect = false;
		if (mDetectThread != null) {
			mDetectThread.suspendExecute();
		}
	}

	public boolean isDetect() {
		return mIsDetect;
	}

	public IControlProxy getControlProxy() {
		// Returns the current detect thread even before a server is found; its send then gives
		// back an empty message.
		return mDetectThread;
	}

	private class DetectThread extends CommonThread implements IControlProxy {
		private static final String LOGIN_REQUEST = "login_request";
		private static final String LOGIN_RESPOND = "login_respond";
		private static final int DEFAULT_PORT = 21000;
		private static final int END_IP = 254;
		private static final int START_IP = 2;
		private HeartThread mHeartThread;
		private Socketer mSocketer;
		/**
		 * After a pass that probes every host this is END_IP + 1, which is how the check after the
		 * loop tells a finished scan from one that was cut short.
		 */
		private int mDetectIp = START_IP;

		@Override
		public void run() {
			if (mListener != null) {
				mListener.onStart();
			}
			if (mHeartThread != null) {
				mHeartThread.stopRun();
			}

			do {
				String ip = null;
				try {
					ip = SystemUtils.getLocalIp();
				} catch (IOException e) {
					e.printStackTrace();
					if (mListener != null) {
						mListener.onFailure(IO_Exception, e.getMessage());
					}
					SystemUtils.sleep(mDetectDelay);
					// Inside a do-while, continue jumps to the loop condition, so without looping
					// the thread ends after this failure.
					continue;
				}
				if (!EmptyUtils.isEmpty(ip)) {
					
					// try the last known server first
					if(!EmptyUtils.isEmpty(mServerIp)){
						if (mSocketer != null) {
							mSocketer.disConnect();
						}
						mSocketer = new Socketer(mServerIp, DEFAULT_PORT);
						// Short timeouts limit how long each probed host can take.
						mSocketer.setConnectTimeOut(200);
						mSocketer.setReadTimeOut(1000);
						mIsDetect = false;
						try {
							mSocketer.connect();
							Logger.getLogger().d(
									"ControlConnecter connect success.  "
											+ mServerIp
											+ ":"
											+ DEFAULT_PORT);
							String rcv = mSocketer.read();
							if (EmptyUtils.isEmpty(rcv)) {
								// An empty reply is turned into an IOException so it takes the
								// same failure path as a refused connection.
								throw new IOException("empty read from " + mServerIp);
							}
							ControlMsg rcvMsg = parseControlMsg(rcv);
							// Only a login_respond reply counts; any other reply leaves the socket
							// open until the first probe of the scan disconnects it.
							if (rcvMsg != null && rcvMsg.cmd.equals(LOGIN_RESPOND)) {
								mHeartThread = new HeartThread();
								mHeartThread.start();
								mIsDetect = true;

								if (mListener != null) {
									mListener.onSuccess(this);
								}
								// Returning ends the thread while mSocketer stays connected for
								// send and the heartbeat.
								return;
							}
						} catch (IllegalArgumentException e) {
							mIsDetect = false;
							if (mListener != null) {
								mListener.onFailure(IO_Exception,
										e.getMessage());
							}
							if (mSocketer != null) {
								mSocketer.disConnect();
							}
						} catch (IOException e) {
							mIsDetect = false;
							if (mListener != null) {
								mListener.onFailure(IO_Exception,
										e.getMessage());
							}
							if (mSocketer != null) {
								mSocketer.disConnect();
							}
						}
					}
					
					// scan the local subnet for the control server
					String baseIp = ip.substring(0, ip.lastIndexOf(".") + 1);
					mDetectIp = START_IP;
					for (; mDetectIp <= END_IP; mDetectIp++) {
						// This is checked before each host, so stopDetect can end a pass early.
						if (isSuspendExecute()) {
							break;
						}
						if (mSocketer != null) {
							mSocketer.disConnect();
						}
						mSocketer = new Socketer(baseIp + mDetectIp, DEFAULT_PORT);
						mSocketer.setConnectTimeOut(200);
						mSocketer.setReadTimeOut(1000);
						mIsDetect = false;
						try {
							mSocketer.connect();
							Logger.getLogger().d(
									"ControlConnecter connect success.  "
											+ baseIp + mDetectIp + ":"
											+ DEFAULT_PORT);
							String rcv = mSocketer.read();
							if (EmptyUtils.isEmpty(rcv)) {
								throw new IOException("empty read from " + baseIp + mDetectIp);
							}
							ControlMsg rcvMsg = parseControlMsg(rcv);
							if (rcvMsg != null && rcvMsg.cmd.equals(LOGIN_RESPOND)) {
								mHeartThread = new HeartThread();
								mHeartThread.start();
								mIsDetect = true;
								// The address is kept so the next detection tries this host before
								// scanning.
								mServerIp = baseIp + mDetectIp;

								if (mListener != null) {
									mListener.onSuccess(this);
								}
								return;
							}
						} catch (IllegalArgumentException e) {
							mIsDetect = false;
							if (mListener != null) {
								mListener.onFailure(IO_Exception,
										e.getMessage());
							}
							if (mSocketer != null) {
								mSocketer.disConnect();
							}
						} catch (IOException e) {
							mIsDetect = false;
							if (mListener != null) {
								mListener.onFailure(IO_Exception,
										e.getMessage());
							}
							if (mSocketer != null) {
								mSocketer.disConnect();
							}
						}
					}
					SystemUtils.sleep(mDetectDelay);
				} else {
					if (mListener != null) {
						mListener.onFailure(LOCAL_IP_NULL,
								mErrorArray.get(LOCAL_IP_NULL));
					}
					SystemUtils.sleep(mDetectDelay);
				}
			} while (mIsLoop && !isSuspendExecute());
			// True only when the latest scan went past END_IP, meaning it probed every host
			// without success.
			if (mDetectIp > END_IP) {
				if (mListener != null) {
					mListener.onFailure(CONNECT_Exception,
							mErrorArray.get(CONNECT_Exception));
				}
			}
		}

		private ControlMsg parseControlMsg(String json) {
			return new GsonBuilder().create()
					.fromJson(json, ControlMsg.class);
		}

		@Override
		public ControlMsg send(ControlMsg msg) {
			if (mSocketer != null && mSocketer.isConnected()) {
				try {
					write(msg);
					// The reply is read on the caller's thread, right after the write.
					return parseControlMsg(mSocketer.read());
				} catch (IOException e) {
					e.printStackTrace();
					mIsDetect = false;
				}
			} else {
				mIsDetect = false;
			}
			// Every failure returns a new message with empty fields rather than null.
			return new ControlMsg();
		}

		private void write(final ControlMsg msg) throws IOException {
			if (mSocketer != null && mSocketer.isConnected()) {
				String json = new GsonBuilder().create().toJson(msg);
				mSocketer.write(json);
			} else {
				// With no connection, nothing is sent and nothing is thrown; only mIsDetect is
				// cleared.
				mIsDetect = false;
			}
		}

		@Override
		public void stopProxy() {
			if (mSocketer != null && mSocketer.isConnected()) {
				// The disconnect runs on its own thread, so stopProxy returns without waiting for
				// it.
				new Thread() {
					public void run() {
						mSocketer.disConnect();
					}
				}.start();
			}
		}
		
		private class HeartThread extends Thread {
			private boolean mIsStop = false;
			private String HEART_CMD = "heartBeat";

			@Override
			public void run() {
				try {
					while (!mIsStop) {
						ControlMsg msg = new ControlMsg();
						msg.cmd = ControlCmd.AD_HEART;
						write(msg);
						// Sends one heartbeat every 60 seconds; stopRun takes effect only after
						// the current sleep ends.
						SystemUtils.sleep(60000);
					}
				} catch (IOException e) {
					e.printStackTrace();
					// A failed heartbeat write clears mIsDetect but does not start a new
					// detection.
					mIsDetect = false;
				} finally {
					stopRun();
				}
			}

			public void stopRun() {
				mIsStop = true;
			}
		}
		
		public void suspendExecute() {
			// Also stops the heartbeat, so stopDetect ends the loops of both threads.
			super.suspendExecute();
			if (mHeartThread != null) {
				mHeartThread.stopRun();
			}
		}
	}

	public interface OnControlDetectListener {
		public void onStart();

		public void onSuccess(IControlProxy client);

		/**
		 * errorCode : 错误编码，errorMsg : 错误消息
		 */
		public void onFailure(int errorCode, String errorMsg);
	}
}
