package com.renravia.deminapp;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Starts the app as Android would from its launcher, with Robolectric as the host and the
 * stand-in server on a free loopback port, and takes the user's hands from typed lines (standard
 * input, or the file named as the first argument):
 * <pre>
 * tap &lt;id name or text&gt;     type &lt;id name&gt; &lt;text&gt;     back     menu     wait &lt;ms&gt;     touch &lt;x&gt; &lt;y&gt;
 * swipe down|up|left|right     network on|off
 * pick &lt;image file&gt;          launch                       png &lt;file&gt;  screen   quit
 * </pre>
 * After each line it prints the activity on top and the texts on screen.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	public static void main(String[] args) {
		if (args.length > 0) {
			System.setProperty("launcher.script", args[0]);
		}
		Result result = new JUnitCore().run(Launcher.class);
		for (org.junit.runner.notification.Failure failure : result.getFailures()) {
			System.out.println(failure.getTrace());
		}
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void run() throws Exception {
		AppHost host = new AppHost();
		System.out.println("server " + host.server.getBaseUrl());
		host.launch().waitMs(300);
		System.out.println(host.screen());
		String script = System.getProperty("launcher.script");
		InputStream in = script == null ? System.in : new FileInputStream(script);
		BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
		String line;
		while ((line = reader.readLine()) != null) {
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#")) {
				continue;
			}
			System.out.println("> " + line);
			String[] words = line.split("\\s+", 3);
			try {
				if (words[0].equals("quit")) {
					break;
				} else if (words[0].equals("tap")) {
					host.tap(line.substring(4).trim());
				} else if (words[0].equals("touch")) {
					host.touch(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
				} else if (words[0].equals("type")) {
					host.type(words[1], words.length > 2 ? words[2] : "");
				} else if (words[0].equals("back")) {
					host.back();
				} else if (words[0].equals("menu")) {
					host.key(android.view.KeyEvent.KEYCODE_MENU);
				} else if (words[0].equals("swipe")) {
					host.swipe(words[1]);
				} else if (words[0].equals("wait")) {
					host.waitMs(Long.parseLong(words[1]));
				} else if (words[0].equals("pick")) {
					host.pick(words[1]);
				} else if (words[0].equals("network")) {
					host.network(words[1].equals("on"));
				} else if (words[0].equals("launch")) {
					host.launch();
				} else if (words[0].equals("png")) {
					host.png(words[1]);
				} else if (!words[0].equals("screen")) {
					System.out.println("? tap, touch, type, back, menu, swipe, wait, network, pick, launch, png, screen, quit");
					continue;
				}
				host.waitMs(300);
			} catch (AssertionError e) {
				System.out.println("! " + e.getMessage().split("\n")[0]);
			}
			String toast = host.newToast();
			if (toast != null) {
				System.out.println("toast: " + toast);
			}
			for (Intent intent : host.outside) {
				System.out.println("outside: " + intent);
			}
			host.outside.clear();
			System.out.println(host.screen());
		}
		host.server.stop();
	}
}
