/*
 * Listens for control connections on port 21000 of the device's eth0 or wlan0 IPv4 address. start
 * stops any earlier ServerThread and starts a new one with the given listener. That thread binds,
 * accepts connections in a loop and hands each socket to a new ControlClient thread that shares
 * the same listener. An IOException, or finding no address, closes the server socket and waits 60
 * seconds before the next try, until stopRun is called.
 */
package com.rallemex.gateway.server;

import android.content.Context;

import com.common.util.EmptyUtils;
import com.common.util.Logger;
import com.common.util.SystemUtils;
import com.rallemex.gateway.OnGatewayListener;
import com.rallemex.gateway.controlBean.ReportLocalIpReq;
import com.rallemex.gateway.controlBean.ReportLocalIpRsp;
import com.rallemex.gateway.message.ReportLocalIp;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;

public class ControlServer {
	/**
	 * getInstance creates this lazily, without locking.
	 */
	private static ControlServer mInstance;

	public static ControlServer getInstance() {
		if (mInstance == null) {
			mInstance = new ControlServer();
		}
		return mInstance;
	}

	private Context mContext;
	private ServerThread mServerThread;

	private ControlServer() {
	}

	public void start(Context context,
			OnServerRcvListener<ControlClient> listener) {
		// Closes the earlier server socket before the new thread binds port 21000.
		stop();
		this.mContext = context;
		mServerThread = new ServerThread(listener);
		mServerThread.start();
	}

	public void stop() {
		if (mServerThread != null) {
			mServerThread.stopRun();
		}
	}

	public interface OnServerRcvListener<T> {
		public void onRcv(T client, ControlMsg msg);
	}

	private class ServerThread extends Thread {
		private ServerSocket mServerSocket;
		private boolean mIsStop = false;
		private OnServerRcvListener<ControlClient> mListener;

		public ServerThread(OnServerRcvListener<ControlClient> l) {
			this.mListener = l;
		}

		@Override
		public void run() {
			while (!mIsStop) {
				try {
					Logger.getLogger().d("ServerSocket start");
					String ip = getIp();
					if (!EmptyUtils.isEmpty(ip)) {
						mServerSocket = new ServerSocket();
						// Address reuse lets a rebind succeed while old connections on the port
						// are still in TIME_WAIT.
						mServerSocket.setReuseAddress(true);
						mServerSocket.bind(new InetSocketAddress(ip, 21000));
						Logger.getLogger().d(
								"ServerSocket bind." + ip + ":"
										+ mServerSocket.getLocalPort());
						while (!mIsStop) {
							// Blocks until a client connects; when stopRun closes the socket,
							// accept throws, which ends the inner loop.
							Socket s = mServerSocket.accept();
							Logger.getLogger().d(
									"ServerSocket connect ip:"
											+ s.getInetAddress()
													.getHostAddress());
							// The server keeps no reference to a client, so stopping the server
							// leaves accepted clients running.
							new ControlClient(s, mListener).start();
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					// Runs after a failure and after an empty address, so each retry starts with
					// the old socket closed and a 60-second pause.
					stopServer();
					SystemUtils.sleep(60000);
				}
			}
		}

		public void stopRun() {
			// The flag is set before closing, so the accept failure that follows exits the outer
			// loop after the pause.
			mIsStop = true;
			stopServer();
		}

		public void stopServer() {
			if (mServerSocket != null) {
				try {
					mServerSocket.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Sends addr for devId as a ReportLocalIp gateway message; the listener only logs the result.
	 */
	private void reportAddr(String devId, String addr) {
		ReportLocalIpReq request = new ReportLocalIpReq(devId, addr);
		Logger.getLogger().d("ReportLocalIpReq:" + request);
		ReportLocalIp message = new ReportLocalIp(request,
				new OnGatewayListener<ReportLocalIpRsp>() {
					public void onStart() {
						Logger.getLogger().d("ReportLocalIp start");
					}

					public void onSuccess(ReportLocalIpRsp result) {
						Logger.getLogger().d(
								"ReportLocalIp success, result:" + result);
					}

					public void onFailure(int errorCode, String errorMsg) {
						Logger.getLogger().d(
								"ReportLocalIp failed, errorCode:" + errorCode
										+ "  errorMsg:" + errorMsg);
					}
				});
		message.commit();
	}

	/**
	 * Checks only interfaces named eth0 or wlan0, ignoring case, and returns the first IPv4
	 * address that is not loopback. If none is IPv4, it returns the last non-loopback address it
	 * saw, and null if there is none.
	 */
	private String getIp() throws IOException {
		String ipaddress = null;

		for (Enumeration<NetworkInterface> en = NetworkInterface
				.getNetworkInterfaces(); en.hasMoreElements();) {
			NetworkInterface intf = en.nextElement();
			Logger.getLogger().d("NetworkInterface:" + intf);
			if (intf.getName().toLowerCase().equals("eth0") 
				|| intf.getName().toLowerCase().equals("wlan0")) {
				for (Enumeration<InetAddress> enumIpAddr = intf
						.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						ipaddress = inetAddress.getHostAddress().toString();
						if (inetAddress instanceof Inet4Address) {
							return ipaddress;
						}
					}
				}
			}
		}

		return ipaddress;
	}

	private String intToIp(int i) {
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF)
				+ "." + (i >> 24 & 0xFF);
	}
}
