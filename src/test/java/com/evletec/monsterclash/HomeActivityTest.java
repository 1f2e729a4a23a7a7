/*
 * Robolectric tests of the home screen. Each test serves players to the test game server through
 * ServerScreens and opens HomeActivity as one of them. A player line reads
 * name|password|trophies|gems|chest|cards|deck. Most tests call waitForRead() so that the screen's
 * delayed read of its data has happened before anything is asserted. Dialog buttons are clicked
 * through the latest AlertDialog, and started screens are popped one by one from the activity's
 * queue of started intents.
 */
package com.evletec.monsterclash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;

import stubs.GameServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends ServerScreens {

	/**
	 * An hour in milliseconds. The chest tests set the chest time relative to it: a chest more
	 * than an hour old is ready, and a minute-old one still counts down.
	 */
	private static final long HOUR = 3600000;

	/**
	 * Popping the first started screen and checking it is LoadPageActivity means later opened()
	 * calls see only what the test's own clicks start.
	 */
	private HomeActivity home(String user) throws Exception {
		HomeActivity home = open(HomeActivity.class, user);
		assertEquals(LoadPageActivity.class, opened(home));
		return home;
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	@Test
	public void h1ShowsPlayerTrophiesGemsAndArena() throws Exception {
		// Arena 2 begins at exactly 500 trophies: "high" with 500 shows arena2, and "low" with 499
		// shows arena1. The negative count of "lost" ends as 0 on the server, so the screen writes
		// a corrected value back.
		serve("low|p|499|30|nochest|1|1;2;3", "high|p|500|260|nochest|1|1;2;3", "lost|p|-5|0|nochest|1|1;2;3");
		HomeActivity home = home("high");
		// The name is shown at once, from preferences, before waitForRead and so before any server
		// answer.
		assertEquals("high", text(home, R.id.textview1));
		waitForRead();
		assertEquals("500 🏆", text(home, R.id.textview3));
		assertEquals("260 💎", text(home, R.id.textview6));
		assertEquals(R.drawable.arena2, picture(home, R.id.imageview10));

		home = home("low");
		waitForRead();
		assertEquals(R.drawable.arena1, picture(home, R.id.imageview10));

		home("lost");
		waitForRead();
		assertEquals(0, server.player("lost").trophies);
	}

	@Test
	public void h1AnswersThatComeLateAreReadWhenTheyCome() throws Exception {
		// No players, and then the server is stopped, so every read made at open fails: trophies
		// stay blank and "allgems" is never stored.
		serve();
		server.stop();
		HomeActivity home = home("igor");
		waitForRead();
		assertEquals("", text(home, R.id.textview3));
		assertNull(pref("allgems"));

		// The new server takes the port of the stored domain, so the URLs the screen already used
		// now reach it.
		server = new GameServer(Uri.parse(pref("domain")).getPort(), Arrays.asList("igor|p|700|20|nochest|1|1;2;3"));
		// Reloading each page's own URL makes the answers arrive late, and idleFor lets the posted
		// page-finished callbacks run. The screen then fills in trophies and gems without being
		// reopened.
		for (int id : new int[] {R.id.webview1, R.id.webview2, R.id.webview4}) {
			WebView page = home.findViewById(id);
			page.loadUrl(page.getUrl());
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals("700 🏆", text(home, R.id.textview3));
		assertEquals("20 💎", text(home, R.id.textview6));
	}

	@Test
	public void h2NoChestStaysDisabled() throws Exception {
		// A chest field of "nochest" leaves the chest button disabled and hides the countdown.
		serve("masha|p|10|40|nochest|1|1;2;3");
		HomeActivity home = home("masha");
		waitForRead();
		assertFalse(home.findViewById(R.id.imageview11).isEnabled());
		assertEquals(View.GONE, home.findViewById(R.id.textview5).getVisibility());
	}

	@Test
	public void h2h3ReadyChestOpensTheChestScreen() throws Exception {
		// The chest time is an hour and a second ago, so the chest is ready: "opik" is "1", no
		// countdown shows, and a click opens the chest screen with "standart" and finishes home.
		serve("igor|p|10|0|" + (System.currentTimeMillis() - HOUR - 1000) + "|1|1;2;3");
		HomeActivity home = home("igor");
		waitForRead();
		assertEquals("1", pref("opik"));
		assertEquals(View.GONE, home.findViewById(R.id.textview5).getVisibility());
		home.findViewById(R.id.imageview11).performClick();
		assertEquals(OpenchestActivity.class, opened(home));
		assertEquals("standart", pref("chestok"));
		assertTrue(home.isFinishing());
	}

	@Test
	public void h2h4NewChestCountsDownAndIsBoughtForGems() throws Exception {
		// A minute-old chest leaves 3600 - 60 = 3540 s. The check allows down to 3500 because time
		// passes during the test. Buying through the dialog's button1 takes 300 gems to 50, so a
		// chest costs 250.
		serve("igor|p|10|300|" + (System.currentTimeMillis() - 60000) + "|1|1;2;3");
		HomeActivity home = home("igor");
		waitForRead();
		assertEquals("0", pref("opik"));
		long left = Long.parseLong(text(home, R.id.textview5));
		assertTrue(String.valueOf(left), left > 3500 && left <= 3540);
		home.findViewById(R.id.imageview11).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button1).performClick();
		assertEquals(50, server.player("igor").gems);
		assertEquals(OpenchestActivity.class, opened(home));
		assertEquals("standart", pref("chestok"));
	}

	@Test
	public void h4TooFewGemsBuyNothing() throws Exception {
		// 249 gems is one short of the 250 a chest costs: a toast appears, the gems stay unchanged
		// and no screen is started.
		serve("masha|p|10|249|" + System.currentTimeMillis() + "|1|1;2;3");
		HomeActivity home = home("masha");
		waitForRead();
		home.findViewById(R.id.imageview11).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button1).performClick();
		assertEquals("Мало кристаллов!", ShadowToast.getTextOfLatestToast());
		assertEquals(249, server.player("masha").gems);
		assertNull(opened(home));
	}

	@Test
	public void h5LogOutForgetsThePlayer() throws Exception {
		serve("igor|p|10|0|nochest|1|1;2;3");
		HomeActivity home = home("igor");
		// The exit dialog's button1 clears "user" and returns to MainActivity. The trailing
		// waitForRead only lets the delayed read run before the test ends.
		home.findViewById(R.id.img_exit).performClick();
		ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.button1).performClick();
		assertNull(pref("user"));
		assertEquals(MainActivity.class, opened(home));
		waitForRead();
	}

	@Test
	public void h6h7h8MenuAndButtonsOpenTheirScreens() throws Exception {
		serve("igor|p|10|0|nochest|1|1;2;3", "admin_user|p|10|0|nochest|1|1;2;3");
		HomeActivity home = home("igor");
		View menu = home.findViewById(R.id.linear_menu);
		// The menu button toggles linear_menu between translations of -380 and 0; idleFor lets
		// each animation finish before it is checked.
		home.findViewById(R.id.imageview12).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(-380f, menu.getTranslationY(), 0.01);
		home.findViewById(R.id.imageview12).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(0f, menu.getTranslationY(), 0.01);

		// The five rows of a plain player, in order, each with its label and the screen its click
		// starts. Afterwards "per" is "no".
		Class<?>[] rows = {SupportActivity.class, ShopActivity.class, DonateActivity.class, TargetActivity.class, AboutActivity.class};
		String[] names = {"Чат", "Магазин", "Пожертвовать", "Цель", "О разработчиках"};
		for (int i = 0; i < rows.length; i++) {
			View row = row(home, R.id.listview1, i);
			assertEquals(names[i], ((TextView) row.findViewById(R.id.itemview)).getText().toString());
			row.findViewById(R.id.linear1).performClick();
			assertEquals(rows[i], opened(home));
		}
		assertEquals("no", pref("per"));

		home.findViewById(R.id.button2).performClick();
		assertEquals(ReklamaActivity.class, opened(home));
		home.findViewById(R.id.button3).performClick();
		assertEquals(MycardsActivity.class, opened(home));
		home.findViewById(R.id.imageview10).performClick();
		assertEquals(ViewarenabonusActivity.class, opened(home));
		// Tapping the name opens the profile and stores the shown name as "prof"; button1 opens
		// search and finishes home.
		home.findViewById(R.id.textview1).performClick();
		assertEquals(ProfileActivity.class, opened(home));
		assertEquals("igor", pref("prof"));
		home.findViewById(R.id.button1).performClick();
		assertEquals(SearchActivity.class, opened(home));
		assertTrue(home.isFinishing());

		// For the player admin_user, the third row is the admin panel in place of Donate.
		HomeActivity admin = home("admin_user");
		View row = row(admin, R.id.listview1, 2);
		assertEquals("Админ-панель", ((TextView) row.findViewById(R.id.itemview)).getText().toString());
		row.findViewById(R.id.linear1).performClick();
		assertEquals(AdminpanelActivity.class, opened(admin));
		waitForRead();
	}

	@Test
	public void h9MusicPlaysWhileHomeIsShown() throws Exception {
		serve("igor|p|10|0|nochest|1|1;2;3");
		set("domain", server.domain());
		set("user", "igor");
		// The screen is built by hand rather than through open(), so the controller can later
		// pause and stop it; "mp" is read by reflection.
		ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
		MediaPlayer music = ReflectionHelpers.getField(controller.get(), "mp");
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music).getState());
		// Pausing and stopping takes the player from STARTED to END, Robolectric's state for a
		// released MediaPlayer.
		controller.pause().stop();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
		waitForRead();
	}
}
