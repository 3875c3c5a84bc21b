// Stand-in for the phone's home screen and for the calls that the game's Unity scripts make: starts
// the program's launcher activity under Robolectric, the host here, then takes each step given and
// prints what the screen shows. Steps: a CommunicatUnity method, back, click:<button text>,
// row:<n>, broadcast:<action>.
package com.obdatra.game.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.obdatra.game.lib.CommunicatUnity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Start {
	private static final List<String> STAND_INS = List.of("MobclickAgent", "Chartboost", "MobileCore",
			"AdView", "InterstitialAd", "UnityPlayer");
	private static final int[] BUTTONS = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEUTRAL,
			DialogInterface.BUTTON_NEGATIVE};
	private final Application app = RuntimeEnvironment.getApplication();
	private final List<String> services = new ArrayList<>();
	private Activity activity;
	private int logsShown = 0;
	private int noticesShown = 0;

	public static void main(String[] args) {
		// The test runs in Robolectric's class loader, which does not share this class's statics.
		System.setProperty("start.steps", String.join(" ", args));
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure failure : result.getFailures()) System.out.println(failure.getTrace());
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	@Test
	public void start() throws Exception {
		step("launch", app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		for (String step : System.getProperty("start.steps", "").split(" ")) {
			if (!step.isEmpty()) step(step, null);
		}
	}

	private void step(String step, Intent launch) throws Exception {
		System.out.println("== " + step);
		Dialog dialog = showingDialog();
		if (launch != null) {
			startActivity(launch);
		} else if (step.equals("back")) {
			Window.Callback screen = dialog != null ? dialog : activity;
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} else if (step.startsWith("click:")) {
			for (int which : BUTTONS) {
				Button button = dialog == null ? null : ((AlertDialog) dialog).getButton(which);
				if (button != null && button.getText().toString().equals(step.substring(6))) button.performClick();
			}
		} else if (step.startsWith("row:")) {
			AdapterView<?> list = list(dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView());
			int row = Integer.parseInt(step.substring(4));
			list.getAdapter().getView(row, null, list).performClick();
		} else if (step.startsWith("broadcast:")) {
			app.sendBroadcast(new Intent(step.substring(10)));
		} else {
			CommunicatUnity.class.getMethod(step, String.class).invoke(activity, "");
		}
		settle();
		startWhatWasStarted();
		printScreen();
	}

	/** Lets the app-list loaders that the program started and the main looper finish. */
	public static void settle() throws InterruptedException {
		for (int round = 0; round < 3; round++) {
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread.getName().startsWith("Thread-") && !thread.isDaemon()) thread.join(10000);
			}
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private void startActivity(Intent intent) throws Exception {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// Android would pause and stop the activity being left, but here it only hears that it
		// lost window focus, so it is never paused, stopped or destroyed before the new one
		// replaces it.
		if (activity != null) activity.onWindowFocusChanged(false);
		activity = Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Starts the program's own activities and services as Android would, and prints the others. */
	private void startWhatWasStarted() throws Exception {
		// Android starts every activity and service it is asked to, but this takes at most five of
		// each per step, so any later ones stay queued until the next step.
		for (int round = 0; round < 5; round++) {
			Intent started = shadowOf(app).getNextStartedActivity();
			Intent service = shadowOf(app).getNextStartedService();
			if (started == null && service == null) break;
			// Only explicit intents naming this package are run. Android would also resolve
			// implicit intents and other apps' components, but those are only printed here.
			if (started != null && isOwn(started)) {
				System.out.println("started activity " + started.getComponent().getClassName());
				startActivity(started);
			} else if (started != null) {
				System.out.println("started activity " + describe(started));
			}
			// A second start of a service class that is already started is dropped here. Android
			// would call onStartCommand again on the running service, with a rising start id
			// rather than the fixed 1 used here.
			if (service != null && isOwn(service) && !services.contains(service.getComponent().getClassName())) {
				System.out.println("started service " + service.getComponent().getClassName());
				services.add(service.getComponent().getClassName());
				Robolectric.buildService(Class.forName(service.getComponent().getClassName())
						.asSubclass(android.app.Service.class), service).create().startCommand(0, 1);
			}
			settle();
		}
	}

	private void printScreen() {
		System.out.println("activity " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
		printView(activity.findViewById(android.R.id.content), "  ");
		Dialog dialog = showingDialog();
		if (dialog instanceof AlertDialog) {
			AlertDialog alert = (AlertDialog) dialog;
			System.out.println("dialog \"" + shadowOf(alert).getTitle() + "\""
					+ (TextUtils.isEmpty(shadowOf(alert).getMessage()) ? "" : ": " + shadowOf(alert).getMessage()));
			if (shadowOf(alert).getView() != null) printView(shadowOf(alert).getView(), "  ");
			for (int which : BUTTONS) {
				Button button = alert.getButton(which);
				if (button != null && button.getVisibility() == View.VISIBLE) System.out.println("  [" + button.getText() + "]");
			}
		}
		NotificationManager notices = (NotificationManager) app.getSystemService(Application.NOTIFICATION_SERVICE);
		List<Notification> posted = shadowOf(notices).getAllNotifications();
		for (; noticesShown < posted.size(); noticesShown++) {
			Notification notice = posted.get(noticesShown);
			System.out.println("notification \"" + notice.extras.getCharSequence(Notification.EXTRA_TITLE) + "\": "
					+ notice.extras.getCharSequence(Notification.EXTRA_TEXT) + " -> "
					+ describe(shadowOf(notice.contentIntent).getSavedIntent()));
		}
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; logsShown < logs.size(); logsShown++) {
			ShadowLog.LogItem item = logs.get(logsShown);
			if (STAND_INS.contains(item.tag)) System.out.println("log " + item.tag + ": " + item.msg);
		}
	}

	private boolean isOwn(Intent intent) {
		return intent.getComponent() != null && intent.getComponent().getPackageName().equals(app.getPackageName());
	}

	private static Dialog showingDialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	private static String describe(Intent intent) {
		Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
		return intent.getAction() + (intent.getData() == null ? "" : " " + intent.getData())
				+ (intent.getStringExtra(Intent.EXTRA_TITLE) == null ? "" : " \"" + intent.getStringExtra(Intent.EXTRA_TITLE) + "\"")
				+ (intent.getStringExtra(Intent.EXTRA_TEXT) == null ? "" : " text: " + intent.getStringExtra(Intent.EXTRA_TEXT).trim())
				+ (inner == null ? "" : " of " + describe(inner));
	}

	private static AdapterView<?> list(View view) {
		if (view instanceof AdapterView) return (AdapterView<?>) view;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				AdapterView<?> found = list(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}

	private static void printView(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) return;
		String name = view.getClass().getSimpleName();
		if (view instanceof TextView) {
			System.out.println(indent + name + " \"" + ((TextView) view).getText() + "\"");
		} else if (!name.equals("LinearLayout") && !name.equals("FrameLayout")) {
			System.out.println(indent + name);
			indent += "  ";
		}
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			for (int row = 0; list.getAdapter() != null && row < list.getAdapter().getCount(); row++) {
				System.out.println(indent + "row " + row + ":");
				printView(list.getAdapter().getView(row, null, list), indent + "  ");
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printView(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
