/*
 * Launches with the backend stopped so that the wine list stays empty. It then starts a server on
 * the same port, skews the clock offset and signals that the network is back, expecting the list
 * to load and the offset to be synced again.
 */
package com.renravia.deminapp;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rallemex.backend.BackendServer;
import com.rallemex.gateway.Gateway;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.net.URI;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class NetworkRecoveryTest {

	@Test
	public void whenTheNetworkComesBackTheServerTimeIsSyncedAndTheEmptyWineListReloads() throws Exception {
		AppHost host = new AppHost();
		// The port is kept so that the new server answers at the base URL the app already uses.
		int port = URI.create(host.server.getBaseUrl()).getPort();
		host.server.stop();
		host.launch().tap("button_go").waitMs(1000);
		assertNull(host.find("梅洛干红"));

		BackendServer server = BackendServer.start(port);
		Gateway.mDiffTime = 3600000; // the phone's clock was an hour off at the last sync
		host.network(true).waitFor("梅洛干红");
		// An offset under two seconds shows the one-hour value was replaced by a fresh sync.
		assertTrue(Math.abs(Gateway.mDiffTime) < 2000);
		server.stop();
	}
}
