/*
 * Tests the profile screen. It shows the player named in "prof", not the logged-in "user", and
 * like home it starts LoadPageActivity first. It shows trophies with the matching arena and the
 * deck's cards. When the shown player is served with password "ban", the scroll view is hidden and
 * neither web view gets a URL.
 */
package com.evletec.monsterclash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest extends ServerScreens {

	@Test
	public void p1ShowsPlayerTrophiesArenaAndDeck() throws Exception {
		serve("igor|qwerty|1500|0|nochest|4|7;8;9", "vasya|ban|10|0|nochest|4|1;2;3");
		set("prof", "igor");
		ProfileActivity profile = open(ProfileActivity.class, "vasya");
		assertEquals(LoadPageActivity.class, opened(profile));
		assertEquals("igor", ((TextView) profile.findViewById(R.id.textview1)).getText().toString());
		assertEquals("1500 🏆", ((TextView) profile.findViewById(R.id.textview2)).getText().toString());
		// 1500 trophies shows arena3, above the arena2 that begins at 500.
		assertEquals(R.drawable.arena3, picture(profile, R.id.imageview4));
		assertEquals(R.drawable.mo7, picture(profile, R.id.imageview1));
		assertEquals(R.drawable.mo8, picture(profile, R.id.imageview2));
		assertEquals(R.drawable.mo9, picture(profile, R.id.imageview3));
		assertEquals(View.VISIBLE, profile.findViewById(R.id.vscroll1).getVisibility());
	}

	@Test
	public void p1ShortDeckShowsTheCardsItHas() throws Exception {
		// The one-card deck "7" fills slot 1 and leaves slot 2 with no picture, so picture() gives
		// 0.
		serve("igor|qwerty|10|0|nochest|4|7", "vasya|ban|10|0|nochest|4|1;2;3");
		set("prof", "igor");
		ProfileActivity profile = open(ProfileActivity.class, "vasya");
		assertEquals(R.drawable.mo7, picture(profile, R.id.imageview1));
		assertEquals(0, picture(profile, R.id.imageview2));
	}

	@Test
	public void bannedProfileIsHidden() throws Exception {
		serve("vasya|ban|10|0|nochest|4|1;2;3");
		set("prof", "vasya");
		ProfileActivity profile = open(ProfileActivity.class, "igor");
		assertEquals(View.GONE, profile.findViewById(R.id.vscroll1).getVisibility());
		// Neither web view was ever given a URL for the banned player.
		assertNull(((WebView) profile.findViewById(R.id.webview1)).getUrl());
		assertNull(((WebView) profile.findViewById(R.id.webview2)).getUrl());
	}
}
