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
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.rallemex.backend.BackendServer;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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

	/** Taps the topmost shown view whose id name or text is the given one. */
	public AppHost tap(String idOrText) {
		View view = find(idOrText);
		if (view == null) {
			throw new AssertionError("nothing to tap: " + idOrText + "\n" + screen());
		}
		click(view);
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
		View root = topWindow();
		root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		root.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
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
		} while (System.currentTimeMillis() < end);
		return this;
	}

	/** Moves the clock on at once, for the app's own timers (the splash, say). */
	public AppHost skip(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
		settle();
		return this;
	}

	/** Waits (up to 20 s) until the screen shows the given text. */
	public AppHost waitFor(String text) {
		long end = System.currentTimeMillis() + 20000;
		while (!screen().contains(text)) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("not shown: " + text + "\n" + screen());
			}
			waitMs(50);
		}
		return this;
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

	/** Shown and at least partly inside its window and its parents' bounds. */
	private static boolean onScreen(View view) {
		return view.isShown() && view.getGlobalVisibleRect(new Rect());
	}

	private void texts(View view, StringBuilder sb) {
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
	// finding and clicking

	public View find(String idOrText) {
		List<View> roots = windows();
		for (int i = roots.size() - 1; i >= 0; i--) {
			View view = findById(roots.get(i), idOrText);
			if (view == null) {
				view = findByText(roots.get(i), idOrText, true);
			}
			if (view == null) {
				view = findByText(roots.get(i), idOrText, false);
			}
			if (view != null) {
				return view;
			}
		}
		return null;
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
				v.performClick();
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

	/** The shown windows of the top activity: its own, then its dialogs and popups. */
	private List<View> windows() {
		List<View> shown = new ArrayList<View>();
		for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
			Activity top = top();
			if (root.isShown() && top != null
					&& (root == top.getWindow().getDecorView() || owner(root.getContext()) == top)) {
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

	private ShadowActivity.IntentForResult nextStarted() {
		if (top() != null) {
			return shadowOf(top()).getNextStartedActivityForResult();
		}
		Intent intent = shadowOf(mApp).getNextStartedActivity();
		return intent == null ? null : new ShadowActivity.IntentForResult(intent, -1);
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
