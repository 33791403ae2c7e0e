package com.rallemex.gateway.server;

import com.common.util.SystemUtils;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The two ends of the gateway's TCP control, as ControlExample and ControlServerTest join them. */
final class ControlPeers {

	private ControlPeers() {
	}

	/**
	 * Starts ControlServer with a listener that answers each command with its name plus "_ok" and
	 * its argument doubled, and waits until it listens: it binds on its own thread, and the
	 * connecter must not scan the subnet before that.
	 */
	static void startServer() throws Exception {
		ControlServer.getInstance().start(RuntimeEnvironment.getApplication(), (client, msg) -> {
			System.out.println("server received " + msg);
			ControlMsg reply = new ControlMsg();
			reply.cmd = msg.cmd + "_ok";
			reply.arg1 = String.valueOf(Integer.parseInt(msg.arg1) * 2);
			try {
				client.write(reply);
			} catch (IOException e) {
				e.printStackTrace();
			}
		});
		String ip = SystemUtils.getLocalIp();
		for (int i = 0; i < 100; i++) {
			try (Socket socket = new Socket()) {
				socket.connect(new InetSocketAddress(ip, 21000), 200);
				System.out.println("server on " + ip + ":21000");
				return;
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
		throw new AssertionError("ControlServer does not listen on " + ip + ":21000");
	}

	/** Finds the server with ControlConnecter and returns the proxy that it hands back. */
	static ControlConnecter.IControlProxy findServer() throws Exception {
		final LinkedBlockingQueue<ControlConnecter.IControlProxy> found = new LinkedBlockingQueue<ControlConnecter.IControlProxy>();
		ControlConnecter.getInstance().startDetect(false, new ControlConnecter.OnControlDetectListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(ControlConnecter.IControlProxy client) {
				found.add(client);
			}

			@Override
			public void onFailure(int errorCode, String errorMsg) {
			}
		});
		ControlConnecter.IControlProxy proxy = found.poll(60, TimeUnit.SECONDS);
		if (proxy == null) {
			throw new AssertionError("no control server found");
		}
		return proxy;
	}

	static ControlMsg command(String cmd, String arg) {
		ControlMsg msg = new ControlMsg();
		msg.cmd = cmd;
		msg.arg1 = arg;
		return msg;
	}

	static void stop(ControlConnecter.IControlProxy proxy) {
		proxy.stopProxy();
		ControlConnecter.getInstance().stopDetect();
		ControlServer.getInstance().stop();
	}
}
