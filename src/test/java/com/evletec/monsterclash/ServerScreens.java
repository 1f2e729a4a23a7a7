package com.evletec.monsterclash;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.Arrays;

import stubs.GameServer;

/** Test helper: the game server stand-in with a test's own players, and the screens opened against it. */
abstract class ServerScreens {

	protected GameServer server;

	@Before
	public void knowMusic() {
		// A minute of music: chest countdowns left running by earlier tests keep moving Robolectric's
		// clock while a screen is drawn, by up to a second or two.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.evletec.monsterclash/" + R.raw.back2), new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	@After
	public void stopServer() {
		if (server != null) {
			server.stop();
		}
	}

	protected void serve(String... players) throws Exception {
		server = new GameServer(0, Arrays.asList(players));
	}

	/** Opens a screen as the app would after logging in as user; the server's answers are delivered. */
	protected <T extends Activity> T open(Class<T> screen, String user) {
		set("domain", server.domain());
		set("user", user);
		T activity = Robolectric.buildActivity(screen).setup().get();
		idle();
		return activity;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Waits past HomeActivity's read of its data, 3 s after it opens. */
	protected static void waitForRead() throws InterruptedException {
		Thread.sleep(3500);
		idle();
	}

	protected static Class<?> opened(Activity activity) throws ClassNotFoundException {
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next == null ? null : Class.forName(next.getComponent().getClassName());
	}

	protected static String pref(String key) {
		return RuntimeEnvironment.getApplication().getSharedPreferences("about", Activity.MODE_PRIVATE).getString(key, null);
	}

	protected static void set(String key, String value) {
		RuntimeEnvironment.getApplication().getSharedPreferences("about", Activity.MODE_PRIVATE).edit().putString(key, value).commit();
	}

	/** A row of a screen's list, made by the list's own adapter. */
	protected static View row(Activity activity, int listId, int position) {
		ListView list = activity.findViewById(listId);
		return list.getAdapter().getView(position, null, list);
	}

	protected static int picture(Activity activity, int id) {
		return picture(activity.getWindow().getDecorView(), id);
	}

	protected static int picture(View parent, int id) {
		ImageView view = parent.findViewById(id);
		return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
	}
}
