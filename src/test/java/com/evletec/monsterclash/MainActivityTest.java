/*
 * Tests the login screen against the shared "about" preferences. A typed name is stored as "user"
 * next to the app's domain, and HomeActivity is started. An empty field stores nothing, starts
 * nothing and shows the prompt toast.
 */
package com.evletec.monsterclash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerScreens {

	@Test
	public void j0NameLogsInAndOpensHome() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		((TextView) main.findViewById(R.id.edittext1)).setText("igor");
		main.findViewById(R.id.button1).performClick();
		assertEquals("igor", pref("user"));
		// The domain is written in onCreate, before the click, and is kept alongside the name.
		assertEquals(main.getString(R.string.domain), pref("domain"));
		assertEquals(HomeActivity.class, opened(main));
	}

	@Test
	public void j0EmptyNameIsRefused() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// No text is ever set, so the field is empty when clicked.
		main.findViewById(R.id.button1).performClick();
		assertNull(pref("user"));
		assertNull(opened(main));
		assertEquals("Введите имя игрока", ShadowToast.getTextOfLatestToast());
	}
}
