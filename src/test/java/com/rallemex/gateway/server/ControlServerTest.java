package com.rallemex.gateway.server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The gateway's TCP control: commands sent through the found server's proxy come back with its listener's answers. */
@RunWith(RobolectricTestRunner.class)
public class ControlServerTest {

	@Test
	public void commandsSentThroughTheProxyComeBackWithTheListenersAnswers() throws Exception {
		ControlPeers.startServer();
		ControlConnecter.IControlProxy proxy = ControlPeers.findServer();

		ControlMsg reply = proxy.send(ControlPeers.command(ControlCmd.AD_ADD_VOLUME, "5"));
		assertEquals("adAddVolume_ok", reply.cmd);
		assertEquals("10", reply.arg1);
		reply = proxy.send(ControlPeers.command(ControlCmd.AD_REDUCE_VOLUME, "3"));
		assertEquals("adReduceVolume_ok", reply.cmd);
		assertEquals("6", reply.arg1);
		ControlPeers.stop(proxy);
	}
}
