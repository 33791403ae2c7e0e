/*
 * Exercises the gateway client against a local HTTP server whose response body each test sets
 * beforehand. The check code must be the MD5 of the sorted arguments plus the key. Server errors,
 * an empty body, a non-JSON body and a refused connection must each reach onFailure with their own
 * code. Each message is committed, then the main looper is idled until one of the listener's
 * callbacks has run.
 */
package com.rallemex.gateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.common.util.DesSecurity;
import com.rallemex.gateway.handdevice.EmptyBarrelIn;
import com.rallemex.gateway.handdevice.EmptyBarrelInReq;
import com.rallemex.gateway.message.GatewayMessage;
import com.rallemex.gateway.message.SynchroTime;
import com.rallemex.gateway.terminalBean.SynchroTimeReq;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GatewayTest {

	private HttpServer mServer;
	private String mBody;

	@Before
	public void setUp() throws Exception {
		Gateway.init(RuntimeEnvironment.getApplication(), GatewayEnum.AppID.ANDROID);
		// Port 0 lets the system choose a free port, which is read back from getAddress() to build
		// the server URL.
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Every request, whatever its path, gets the current mBody, so a test changes the answer
		// just by assigning that field before committing.
		mServer.createContext("/", exchange -> {
			byte[] out = mBody.getBytes("UTF-8");
			// A length of -1 tells HttpServer there is no body, which is how the empty-body case
			// sends nothing. Otherwise the length is the byte count of the UTF-8 text.
			exchange.sendResponseHeaders(200, out.length == 0 ? -1 : out.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		});
		mServer.start();
		Gateway.saveServerUrl("http://127.0.0.1:" + mServer.getAddress().getPort() + "/");
	}

	@After
	public void tearDown() {
		mServer.stop(0);
	}

	@Test
	public void checkCodeIsMd5OfSortedArgsAndKey() throws Exception {
		String code = GatewayUtil.createCheckCode(new ArrayList<String>(Arrays.asList("cmd=login", "action=User", "appid=2")));
		// The arguments are sorted and joined with "&" before the key is appended: "cmd=login",
		// "action=User", "appid=2" become "action=User&appid=2&cmd=login". An empty list yields an
		// empty code instead of a hash.
		assertEquals(md5("action=User&appid=2&cmd=login" + GatewayConst.KEY), code);
		assertEquals("", GatewayUtil.createCheckCode(new ArrayList<String>()));
	}

	@Test
	public void failuresReachOnFailureWithTheirCodes() throws Exception {
		// Bodies are DES-encrypted with the gateway's key and IV and Base64-encoded, the same form
		// the client decodes. A readable reply with code -3 must therefore reach onFailure with -3
		// and its message.
		mBody = encrypt("{\"code\":-3,\"message\":\"系统繁忙\"}");
		Result result = commit();
		assertEquals(-3, result.code);
		assertEquals("系统繁忙", result.message);

		mBody = "";
		assertEquals(MessageResult.RESULT_EMPTY, commit().code);

		mBody = encrypt("<html>busy</html>");
		assertEquals(MessageResult.JSON_INVALIDE, commit().code);

		// Binding a ServerSocket to port 0 and closing it again leaves a port with no listener.
		// Connecting there is refused, which must show up as NETWORK_ERROR.
		ServerSocket socket = new ServerSocket(0);
		Gateway.saveServerUrl("http://127.0.0.1:" + socket.getLocalPort() + "/");
		socket.close();
		assertEquals(MessageResult.NETWORK_ERROR, commit().code);
	}

	@Test
	public void aRefusedHandDeviceCallReachesOnFailure() throws Exception {
		mBody = encrypt("{\"code\":-2,\"message\":\"桶未登记\",\"data\":[]}");
		Result result = commit(new EmptyBarrelIn().setRequest(new EmptyBarrelInReq("S1", "U1", "B1", "RFID1")));
		assertEquals(-2, result.code);
		assertEquals("桶未登记", result.message);
	}

	/**
	 * Filled by whichever callback runs; done lets the wait loop in commit stop.
	 */
	private static class Result {
		int code;
		String message;
		boolean done;
	}

	private Result commit() throws Exception {
		return commit(new SynchroTime().setRequest(new SynchroTimeReq()));
	}

	private <R> Result commit(GatewayMessage<?, R> message) throws Exception {
		final Result result = new Result();
		message.setListener(new OnGatewayListener<R>() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(R rsp) {
				result.done = true;
			}

			@Override
			public void onFailure(int code, String msg) {
				result.code = code;
				result.message = msg;
				result.done = true;
			}
		}).commit();
		// The listener is run through the main looper, which under Robolectric moves only when
		// idled. The loop therefore idles it every 20 ms, for up to 20 s, before asserting that an
		// answer came.
		long end = System.currentTimeMillis() + 20000;
		while (!result.done && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertTrue("no answer", result.done);
		return result;
	}

	private static String encrypt(String text) throws Exception {
		return new DesSecurity(GatewayConst.DES_KEY, GatewayConst.DES_IV).encrypt64(text.getBytes("UTF-8"));
	}

	private static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
		// %032x pads with leading zeros, so a digest that begins with zero bytes still gives 32
		// hex digits.
		return String.format("%032x", new BigInteger(1, digest));
	}
}
