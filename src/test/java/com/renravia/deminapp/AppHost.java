package com.renravia.deminapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.common.util.PreferencesUtils;
import com.common.util.TimeUtils;
import com.rallemex.backend.BackendServer;
import com.rallemex.gateway.GatewayEnum;
import com.rallemex.gateway.message.UserRegister;
import com.rallemex.gateway.message.UserRegisterNo;
import com.rallemex.gateway.userBean.UserRegisterNoReq;
import com.rallemex.gateway.userBean.UserRegisterReq;
import com.renravia.deminapp.greendao.AccountInfo;
import com.renravia.deminapp.manager.ManagerFactory;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Plays Android's part for the app under Robolectric: starts the stand-in server and points the
 * app at it, starts the manifest's launcher activity, keeps the activity stack (started, finished,
 * results, singleTask), runs the main looper in real time, and acts as the user's hands (tap,
 * type, back) on whatever window is on top. The test class must be annotated
 * {@code @LazyApplication(LazyLoad.ON)}, so that the Application is created after the server
 * setting is made.
 */
public class AppHost {

	public final BackendServer server;

	public AppHost() throws Exception {
		server = BackendServer.start(0);
		System.setProperty(Application.SERVER_PROPERTY, server.getBaseUrl());
		mApp = RuntimeEnvironment.getApplication();
		// a phone with its SD card in (Robolectric's default is "removed")
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Robolectric moves the clock by a frame whenever a frame is asked for; a frame of 15 ms,
		// longer than nineoldandroids' 10 ms animation step, lets an endless animation of that
		// library (the red packet's) catch up with the clock forever within one idle()
		ShadowChoreographer.setFrameDelay(Duration.ofMillis(9));
		mToasts = ShadowToast.shownToastCount();
	}

	private static class Entry {
		ActivityController<? extends Activity> controller;
		Activity activity;
		Activity caller;
		int requestCode;
	}

	private final android.app.Application mApp;
	private final List<Entry> mStack = new ArrayList<Entry>();
	/** Intents for activities outside the app (calls, web pages, the gallery, installs). */
	public final List<Intent> outside = new ArrayList<Intent>();
	private Activity mOutsideCaller;
	private int mOutsideRequest = -1;
	private int mToasts;

	/** Starts the activity that the manifest names as the launcher, as the home screen does. */
	public AppHost launch() {
		Intent intent = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
		start(intent, null, -1);
		settle();
		return this;
	}

	public Activity top() {
		return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1).activity;
	}

	@SuppressWarnings("unchecked")
	public <T extends Activity> T top(Class<T> type) {
		Activity top = top();
		if (!type.isInstance(top)) {
			throw new AssertionError("on top: " + (top == null ? "nothing" : top.getClass().getSimpleName())
					+ ", expected " + type.getSimpleName() + "\n" + screen());
		}
		return (T) top;
	}

	// ------------------------------------------------------------------------------------------
	// the user's hands

	/** Taps the shown view of the top window whose id name or text is the given one. */
	public AppHost tap(String idOrText) {
		// a screen still taking in a server's answer gets a moment, as the user would give it
		long end = System.currentTimeMillis() + 5000;
		View view;
		while ((view = find(idOrText)) == null && (view = scrollTo(idOrText)) == null) {
			if (tapOnPage(idOrText)) {
				settle();
				return this;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("nothing to tap: " + idOrText + "\n" + screen());
			}
			waitMs(50);
		}
		click(view);
		settle();
		return this;
	}

	/** Touches the top window at a point of the screen as the PNG shows it (a map marker, say). */
	public AppHost touch(int x, int y) {
		View root = topWindow();
		long now = SystemClock.uptimeMillis();
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		settle();
		return this;
	}

	public AppHost type(String idName, String text) {
		View view = find(idName);
		if (!(view instanceof EditText)) {
			throw new AssertionError("no text field: " + idName + "\n" + screen());
		}
		((EditText) view).setText(text);
		settle();
		return this;
	}

	public AppHost back() {
		return key(KeyEvent.KEYCODE_BACK);
	}

	/** Presses a key: KEYCODE_BACK, or KEYCODE_MENU (it toggles MainActivity's drawer). */
	public AppHost key(int keyCode) {
		View root = topWindow();
		root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		settle();
		return this;
	}

	/** The phone as an earlier run of the app left it: the account registered, the welcome guide seen, the account kept. */
	public AppHost savedAccount(String phone, String password) {
		new UserRegisterNo(new UserRegisterNoReq(phone), GatewayEnum.CallType.SYNC_CALL, null).commit();
		new UserRegister(new UserRegisterReq(password, "", phone, server.lastSmsCode(phone), "", "",
				GatewayEnum.RegisterModel.ANDROID, TimeUtils.getCurrentTimeInString()), GatewayEnum.CallType.SYNC_CALL, null).commit();
		PreferencesUtils.putBoolean(mApp, "first_key", false);
		ManagerFactory.getInstance().getMyGradevinManager()
				.saveAccountInfo(new AccountInfo(phone, password, "", phone, "", "", true, true));
		return this;
	}

	/** From the app's first start to the My tab of a new account, registered on the register tab (password 123456). */
	public AppHost register(String phone) {
		launch().tap("button_go").tap("我知道了").tap("text_gradevin").tap("我知道了").tap("注册");
		type("user_phone", phone).type("user_password", "123456").type("user_password_confirm", "123456");
		tap("button_auth_code").waitUntil(() -> server.lastSmsCode(phone) != null, () -> "no SMS code for " + phone);
		type("user_auth_code", server.lastSmsCode(phone)).tap("button_register");
		return waitFor("textView_phone] " + phone);
	}

	/** A new user fills wine card 880002 (1000 ml of 梅洛干红) and opens that stored wine from the cellar. */
	public AppHost openStoredWine(String phone) {
		register(phone).tap("txt_fill_wine").type("card_number", "880002").type("password", "123456").tap("button_ok")
				.waitFor("充酒成功").tap("button1");
		return tap("我的酒柜").waitFor("梅洛干红").tap("梅洛干红").waitFor("[textView_wine_obtain] 1000ml");
	}

	/** Drags a finger across the top window: "down" from near its top (a pull to refresh), "up", "left" or "right". */
	public AppHost swipe(String direction) {
		View root = topWindow();
		float w = root.getWidth();
		float h = root.getHeight();
		float x = direction.equals("left") ? w * 0.9f : direction.equals("right") ? w / 20 : w / 2;
		float y = direction.equals("down") ? h / 10 : direction.equals("up") ? h * 0.9f : h / 2;
		float dx = direction.equals("left") ? -w * 0.8f : direction.equals("right") ? w * 0.8f : 0;
		float dy = direction.equals("down") ? h * 0.8f : direction.equals("up") ? -h * 0.8f : 0;
		long start = SystemClock.uptimeMillis();
		for (int step = 0; step <= 11; step++) {
			int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			float part = Math.min(step, 10) / 10f;
			MotionEvent event = MotionEvent.obtain(start, start + step * 20, action, x + dx * part, y + dy * part, 0);
			root.dispatchTouchEvent(event);
			event.recycle();
		}
		settle();
		return this;
	}

	/** Runs the main looper for the given real time, moving the clock with it. */
	public AppHost waitMs(long ms) {
		long end = System.currentTimeMillis() + ms;
		do {
			long before = System.currentTimeMillis();
			sleep(10);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(System.currentTimeMillis() - before));
			settle();
			frame();
		} while (System.currentTimeMillis() < end);
		return this;
	}

	/**
	 * Runs computeScroll() on the shown views, as drawing a frame does (Robolectric draws none), so
	 * that what moves on from frame to frame, a pager's scroll to a tab, goes on.
	 */
	private void frame() {
		for (View root : windows()) {
			computeScroll(root);
		}
	}

	private static void computeScroll(View view) {
		view.computeScroll();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (((ViewGroup) view).getChildAt(i).getVisibility() == View.VISIBLE) {
					computeScroll(((ViewGroup) view).getChildAt(i));
				}
			}
		}
	}

	/** Moves the clock on at once, for the app's own timers (the splash, say). */
	public AppHost skip(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		settle();
		return this;
	}

	/** Waits (up to 20 s) until the screen shows the given text. */
	public AppHost waitFor(String text) {
		return waitUntil(() -> screen().contains(text), () -> "not shown: " + text + "\n" + screen());
	}

	/** Waits (up to 20 s) until the screen no longer shows the given text (a loading dialog's, say). */
	public AppHost waitWhile(String text) {
		return waitUntil(() -> !screen().contains(text), () -> "still shown: " + text + "\n" + screen());
	}

	/** Runs the main looper (up to 20 s) until the condition holds, else fails with the given account of it. */
	private AppHost waitUntil(BooleanSupplier done, Supplier<String> failure) {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError(failure.get());
			}
			waitMs(50);
		}
		return this;
	}

	/** The phone's network going down or coming back: Android's connectivity broadcast. */
	public AppHost network(boolean connected) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(
				connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true,
				connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
		mApp.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, info));
		settle();
		return this;
	}

	/** Waits (up to 20 s) until the server has answered that message, as its log prints it: "APP/sharedCallBack -> 1". */
	public AppHost waitForServer(String answered) {
		return waitUntil(() -> server.received().contains(answered),
				() -> "not answered: " + answered + "\n" + server.received());
	}

	/** Answers the last outside activity that was started for a result (a picked image, say). */
	public AppHost answer(int resultCode, Intent data) {
		if (mOutsideCaller == null) {
			throw new AssertionError("no outside activity waits for a result");
		}
		shadowOf(mOutsideCaller).callOnActivityResult(mOutsideRequest, resultCode, data);
		mOutsideCaller = null;
		settle();
		return this;
	}

	/** Answers the gallery as a gallery does: the image, kept in the media store, by its uri there. */
	public AppHost pick(String file) throws java.io.IOException {
		android.content.ContentValues image = new android.content.ContentValues();
		image.put(android.provider.MediaStore.Images.Media.DISPLAY_NAME, new java.io.File(file).getName());
		android.net.Uri uri = mApp.getContentResolver().insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
		android.database.Cursor row = mApp.getContentResolver().query(uri,
				new String[] { android.provider.MediaStore.Images.Media.DATA }, null, null, null);
		row.moveToFirst();
		java.io.File kept = new java.io.File(row.getString(0));
		row.close();
		kept.getParentFile().mkdirs();
		java.nio.file.Files.copy(new java.io.File(file).toPath(), kept.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		return answer(Activity.RESULT_OK, new Intent().setData(uri));
	}

	// ------------------------------------------------------------------------------------------
	// what the user sees

	/** The top activity and the texts of every shown window, the top one last. */
	public String screen() {
		StringBuilder sb = new StringBuilder();
		Activity top = top();
		sb.append("[").append(top == null ? "no activity" : top.getClass().getSimpleName()).append("]\n");
		for (View root : windows()) {
			texts(root, sb);
		}
		return sb.toString();
	}

	/** The toast shown since the last call, or null. */
	public String newToast() {
		int count = ShadowToast.shownToastCount();
		String text = count > mToasts ? ShadowToast.getTextOfLatestToast() : null;
		mToasts = count;
		return text;
	}

	/** Waits (up to 20 s) for a new toast, as for one that a server's answer brings, and gives its text. */
	public String waitForToast() {
		long end = System.currentTimeMillis() + 20000;
		String text;
		while ((text = newToast()) == null && System.currentTimeMillis() < end) {
			waitMs(50);
		}
		return text;
	}

	/** Saves the top activity's screen, its dialogs and popups drawn over it, as a PNG. */
	public void png(String path) throws Exception {
		View decor = top().getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		int[] xy = new int[2];
		for (View root : windows()) {
			root.getLocationOnScreen(xy);
			canvas.save();
			canvas.translate(xy[0], xy[1]);
			root.draw(canvas);
			canvas.restore();
		}
		OutputStream out = new FileOutputStream(path);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}

	/** Shown and at least partly inside its window and its parents' bounds (or anywhere, while scrolling). */
	private boolean onScreen(View view) {
		return view.isShown() && (mBeyondSight || view.getGlobalVisibleRect(new Rect()));
	}

	private boolean mBeyondSight;

	/** Swipes the shown scroll views and lists until the view comes into sight, as the user would. */
	private View scrollTo(String idOrText) {
		int direction = 1;
		for (int swipe = 0; swipe < 60; swipe++) {
			mBeyondSight = true;
			View hidden = find(idOrText);
			mBeyondSight = false;
			if (hidden != null) {
				hidden.requestRectangleOnScreen(new Rect(0, 0, hidden.getWidth(), hidden.getHeight()), true);
				settle();
				View shown = find(idOrText);
				if (shown != null) {
					return shown;
				}
			}
			boolean moved = swipeLists(topWindow(), direction);
			if (!moved && direction < 0) {
				return null;
			}
			direction = moved ? direction : -1;
			settle();
		}
		return null;
	}

	private boolean swipeLists(View view, int direction) {
		if (view instanceof android.widget.AbsListView && onScreen(view)
				&& ((android.widget.AbsListView) view).canScrollList(direction)) {
			((android.widget.AbsListView) view).scrollListBy(direction * view.getHeight() / 2);
			return true;
		}
		boolean moved = false;
		if (view instanceof ViewGroup && onScreen(view)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				moved |= swipeLists(((ViewGroup) view).getChildAt(i), direction);
			}
		}
		return moved;
	}

	private void texts(View view, StringBuilder sb) {
		if (view instanceof WebView && view.isShown()) { // Robolectric's WebView measures 0 x 0
			sb.append("  [").append(idName(view)).append("] ").append(pageText(page((WebView) view))).append('\n');
			return;
		}
		if (!onScreen(view)) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			String id = idName(view);
			if (text.length() == 0 && view instanceof EditText) {
				text = "(" + ((EditText) view).getHint() + ")";
			}
			if (text.length() > 0) {
				sb.append("  ").append(id == null ? "" : "[" + id + "] ").append(text.toString().replace('\n', ' '))
						.append('\n');
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				texts(group.getChildAt(i), sb);
			}
		}
	}

	// ------------------------------------------------------------------------------------------
	// web pages: Robolectric's WebView loads and runs nothing, so the host fetches the page that
	// the app loads, shows its text, and plays its links and buttons

	private final Map<String, String> mPages = new HashMap<String, String>();

	/** The page last loaded in the WebView, fetched once per address. */
	private String page(WebView web) {
		String url = shadowOf(web).getLastLoadedUrl();
		if (url == null || !url.startsWith("http")) {
			return "";
		}
		if (!mPages.containsKey(url)) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
				ByteArrayOutputStream html = new ByteArrayOutputStream();
				byte[] buffer = new byte[8192];
				for (int n; in != null && (n = in.read(buffer)) > 0; ) {
					html.write(buffer, 0, n);
				}
				mPages.put(url, new String(html.toByteArray(), StandardCharsets.UTF_8));
			} catch (IOException e) {
				mPages.put(url, "");
			}
		}
		return mPages.get(url);
	}

	private static String pageText(String html) {
		return html.replaceAll("(?s)<(script|title)\\b.*?</\\1>", " ").replaceAll("<[^>]*>", " ").replace("&lt;", "<")
				.replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&").replaceAll("\\s+", " ").trim();
	}

	/**
	 * Taps the link or button of that text on a shown page: a link goes to the WebViewClient as a
	 * navigation; a button whose onclick is window.NAME.METHOD('text') calls the JavaScript
	 * interface that the app added under NAME, as the page's script would (on the main thread).
	 */
	private boolean tapOnPage(String text) {
		List<WebView> webs = new ArrayList<WebView>();
		webViews(topWindow(), webs);
		for (WebView web : webs) {
			Matcher element = Pattern.compile("(?s)<(a|button)\\b([^>]*)>(.*?)</\\1>").matcher(page(web));
			while (element.find()) {
				if (!pageText(element.group(3)).equals(text)) {
					continue;
				}
				Matcher href = Pattern.compile("href=\"([^\"]*)\"").matcher(element.group(2));
				Matcher call = Pattern.compile("onclick=\"window\\.(\\w+)\\.(\\w+)\\('([^']*)'\\)\"").matcher(element.group(2));
				if (href.find()) {
					String url = href.group(1).replace("&amp;", "&");
					WebViewClient client = shadowOf(web).getWebViewClient();
					if (client == null || !client.shouldOverrideUrlLoading(web, url)) {
						web.loadUrl(url);
					}
					return true;
				} else if (call.find()) {
					try {
						Object bridge = shadowOf(web).getJavascriptInterface(call.group(1));
						Method method = bridge.getClass().getDeclaredMethod(call.group(2), String.class);
						method.setAccessible(true);
						method.invoke(bridge, call.group(3));
					} catch (ReflectiveOperationException e) {
						throw new AssertionError("the page's call fails: " + call.group(), e);
					}
					return true;
				}
			}
		}
		return false;
	}

	private void webViews(View view, List<WebView> found) {
		if (view instanceof WebView && view.isShown()) {
			found.add((WebView) view);
		} else if (view instanceof ViewGroup && onScreen(view)) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				webViews(((ViewGroup) view).getChildAt(i), found);
			}
		}
	}

	// ------------------------------------------------------------------------------------------
	// finding and clicking

	/** The shown view of that id name or text in the top window; a dialog or popup takes every touch. */
	public View find(String idOrText) {
		View root = topWindow();
		View view = findById(root, idOrText);
		if (view == null) {
			view = findByText(root, idOrText, true);
		}
		if (view == null) {
			view = findByText(root, idOrText, false);
		}
		return view;
	}

	private View findById(View view, String name) {
		if (!onScreen(view)) {
			return null;
		}
		if (name.equals(idName(view))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findById(group.getChildAt(i), name);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private View findByText(View view, String text, boolean exact) {
		if (!onScreen(view)) {
			return null;
		}
		if (view instanceof TextView) {
			String shown = ((TextView) view).getText().toString();
			if (exact ? shown.equals(text) : shown.contains(text)) {
				return view;
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = findByText(group.getChildAt(i), text, exact);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Clicks the view, or the list item or clickable parent that holds it. */
	@SuppressWarnings("rawtypes")
	private void click(View view) {
		View child = view;
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v.getParent() instanceof AdapterView) {
				AdapterView list = (AdapterView) v.getParent();
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getItemIdAtPosition(position));
				return;
			}
			if (v.isClickable() || v.hasOnClickListeners()) {
				if (v.isEnabled()) {
					v.performClick();
				}
				return;
			}
			child = v;
		}
		child.performClick();
	}

	private String idName(View view) {
		if (view.getId() <= 0) {
			return null;
		}
		try {
			return view.getResources().getResourceEntryName(view.getId());
		} catch (Exception e) {
			return null;
		}
	}

	/** The shown windows of the top activity: its own first, then its dialogs and popups as they came. */
	private List<View> windows() {
		List<View> shown = new ArrayList<View>();
		Activity top = top();
		if (top == null) {
			return shown;
		}
		View decor = top.getWindow().getDecorView();
		if (decor.isShown()) {
			shown.add(decor);
		}
		for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
			if (root != decor && root.isShown() && owner(root.getContext()) == top) {
				shown.add(root);
			}
		}
		return shown;
	}

	private static Activity owner(Context context) {
		while (context instanceof ContextWrapper && !(context instanceof Activity)) {
			context = ((ContextWrapper) context).getBaseContext();
		}
		return context instanceof Activity ? (Activity) context : null;
	}

	private View topWindow() {
		List<View> roots = windows();
		return roots.isEmpty() ? top().getWindow().getDecorView() : roots.get(roots.size() - 1);
	}

	// ------------------------------------------------------------------------------------------
	// the activity stack

	/** Runs what is due on the main looper and carries out starts and finishes, until quiet. */
	public void settle() {
		boolean changed;
		do {
			shadowOf(Looper.getMainLooper()).idle();
			changed = false;
			ShadowActivity.IntentForResult started = nextStarted();
			if (started != null) {
				start(started.intent, top(), started.requestCode);
				changed = true;
			}
			for (int i = mStack.size() - 1; i >= 0; i--) {
				Entry entry = mStack.get(i);
				if (entry.activity.isFinishing()) {
					finish(i);
					changed = true;
					break;
				}
			}
		} while (changed);
	}

	/** Starts from activities and from the application context alike (an update screen from a worker thread, say). */
	private ShadowActivity.IntentForResult nextStarted() {
		ShadowActivity.IntentForResult started = shadowOf(mApp).getNextStartedActivityForResult();
		if (started != null) {
			// Robolectric logs each start in two lists: take it off the other one too
			shadowOf(mApp).getNextStartedActivity();
		}
		return started;
	}

	private void start(Intent intent, Activity caller, int requestCode) {
		Class<? extends Activity> type = activityClass(intent);
		if (type == null) {
			outside.add(intent);
			if (requestCode >= 0) {
				mOutsideCaller = caller;
				mOutsideRequest = requestCode;
			}
			return;
		}
		if (singleTask(type) || (intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
			for (int i = mStack.size() - 1; i >= 0; i--) {
				if (mStack.get(i).activity.getClass() == type) {
					while (mStack.size() > i + 1) {
						Entry above = mStack.remove(mStack.size() - 1);
						above.controller.pause().stop().destroy();
					}
					mStack.get(i).controller.newIntent(intent).restart().resume();
					return;
				}
			}
		}
		Entry below = mStack.isEmpty() ? null : mStack.get(mStack.size() - 1);
		if (below != null) {
			below.controller.pause();
		}
		Entry entry = new Entry();
		entry.controller = org.robolectric.Robolectric.buildActivity(type, intent).setup();
		entry.activity = entry.controller.get();
		entry.caller = caller;
		entry.requestCode = requestCode;
		mStack.add(entry);
		if (below != null) {
			below.controller.stop();
		}
	}

	private void finish(int index) {
		Entry entry = mStack.remove(index);
		boolean wasTop = index == mStack.size();
		entry.controller.pause();
		if (wasTop && !mStack.isEmpty()) {
			Entry below = mStack.get(mStack.size() - 1);
			if (entry.requestCode >= 0 && entry.caller == below.activity) {
				ShadowActivity shadow = shadowOf(entry.activity);
				shadowOf(below.activity).callOnActivityResult(entry.requestCode, shadow.getResultCode(),
						shadow.getResultIntent());
			}
			below.controller.restart().resume();
		}
		entry.controller.stop().destroy();
	}

	@SuppressWarnings("unchecked")
	private Class<? extends Activity> activityClass(Intent intent) {
		ComponentName component = intent.getComponent();
		if (component == null) {
			return null;
		}
		try {
			return (Class<? extends Activity>) Class.forName(component.getClassName());
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	private boolean singleTask(Class<?> type) {
		try {
			ActivityInfo info = mApp.getPackageManager().getActivityInfo(new ComponentName(mApp, type), 0);
			return info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}
}
