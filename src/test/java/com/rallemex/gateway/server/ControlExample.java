package com.rallemex.gateway.server;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Example of the gateway's TCP control, with Robolectric as the host: starts ControlServer with a
 * listener that answers each command with its name plus "_ok" and its argument doubled, finds the
 * server with ControlConnecter, sends the command and argument given as arguments (default
 * adAddVolume 5), prints the reply and stops both.
 */
@RunWith(RobolectricTestRunner.class)
public class ControlExample {

	public static void main(String[] args) {
		System.setProperty("control.cmd", args.length > 0 ? args[0] : ControlCmd.AD_ADD_VOLUME);
		System.setProperty("control.arg", args.length > 1 ? args[1] : "5");
		Result result = new JUnitCore().run(ControlExample.class);
		for (org.junit.runner.notification.Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		ControlPeers.startServer();
		ControlConnecter.IControlProxy proxy = ControlPeers.findServer();
		ControlMsg msg = ControlPeers.command(System.getProperty("control.cmd"), System.getProperty("control.arg"));
		System.out.println("reply " + proxy.send(msg));
		ControlPeers.stop(proxy);
	}
}
