/*
 * Checks that ParamConfig fetches the ad switch in the background: the served value 0 turns ads
 * off, and a server that cannot be reached still sets the value so that ads stay on.
 */
package com.zenvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenvinor.config.properties.impl.ParamConfig;
import com.zenvinor.constant.UrlConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class ParamConfigTest {
	@Test
	public void adOpenComesFromTheServerAndIsOneWhenItCannotBeReached() throws Exception {
		TestSupport server = new TestSupport();
		try {
			ParamConfig served = new ParamConfig(server.url(UrlConstant.PARAM_URL));
			// The value arrives later, so the test polls until getAdOpen is set.
			served.init(null);
			TestSupport.await(() -> served.getAdOpen() != null);
			assertEquals("0", served.getAdOpen());
			assertFalse(served.isAdOpen());
		} finally {
			server.stop();
		}

		int closedPort;
		// Binding port 0 and then closing the socket gives a loopback port with nothing listening,
		// so the connection is refused.
		try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			closedPort = socket.getLocalPort();
		}
		ParamConfig unreachable = new ParamConfig("http://127.0.0.1:" + closedPort + UrlConstant.PARAM_URL);
		unreachable.init(null);
		TestSupport.await(() -> unreachable.getAdOpen() != null);
		assertTrue(unreachable.isAdOpen());
	}
}
