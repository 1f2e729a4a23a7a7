/*
 * Robolectric tests of the card screen. The served player's cards fill listview2, one row per
 * card, with picture moN for card N, and the three deck slots show the deck's cards. Picking a
 * list row and then a deck slot sends the new deck and card list to the server, shows a toast and
 * closes the screen.
 */
package com.evletec.monsterclash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MycardsActivityTest extends ServerScreens {

	@Test
	public void m1ShowsCardsAndDeck() throws Exception {
		serve("igor|p|10|0|nochest|4;5;20|1;2;3");
		MycardsActivity cards = open(MycardsActivity.class, "igor");
		assertEquals(3, ((ListView) cards.findViewById(R.id.listview2)).getAdapter().getCount());
		int[] pictures = {R.drawable.mo4, R.drawable.mo5, R.drawable.mo20};
		for (int i = 0; i < pictures.length; i++) {
			assertEquals(pictures[i], picture(row(cards, R.id.listview2, i), R.id.imageview1));
		}
		assertEquals(R.drawable.mo1, picture(cards, R.id.imageview1));
		assertEquals(R.drawable.mo2, picture(cards, R.id.imageview2));
		assertEquals(R.drawable.mo3, picture(cards, R.id.imageview3));
	}

	@Test
	public void m2PickedCardGoesIntoTheDeckSlot() throws Exception {
		serve("igor|p|10|0|nochest|4;5;6;7|1;2;3");
		MycardsActivity cards = open(MycardsActivity.class, "igor");
		// A slot clicked with no card picked changes nothing and keeps the screen open.
		cards.findViewById(R.id.imageview2).performClick();
		assertEquals("1;2;3", server.player("igor").deck);
		assertFalse(cards.isFinishing());

		// Row 1 holds card 5. Putting it in slot 2 turns the deck 1;2;3 into 1;5;3. Card 5 leaves
		// the list and the displaced card 2 is added at its end, giving 4,6,7,2.
		row(cards, R.id.listview2, 1).findViewById(R.id.imageview1).performClick();
		cards.findViewById(R.id.imageview2).performClick();
		assertEquals("1;5;3", server.player("igor").deck);
		assertEquals(Arrays.asList("4", "6", "7", "2"), server.player("igor").cards);
		assertEquals("Колода изменена", ShadowToast.getTextOfLatestToast());
		assertTrue(cards.isFinishing());
	}

	@Test
	public void m2DeckSlotsWaitForTheDeck() throws Exception {
		serve("igor|p|10|0|nochest|4;5|7");
		set("domain", server.domain());
		set("user", "igor");
		// The screen is only created, and tasks run one at a time until the list's adapter is set.
		// A slot click made then leaves the deck "7" and the screen open.
		MycardsActivity cards = Robolectric.buildActivity(MycardsActivity.class).create().get();
		ListView list = cards.findViewById(R.id.listview2);
		while (list.getAdapter() == null) {
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		row(cards, R.id.listview2, 1).findViewById(R.id.imageview1).performClick();
		cards.findViewById(R.id.imageview2).performClick();
		assertEquals("7", server.player("igor").deck);
		assertFalse(cards.isFinishing());

		// Once the rest has run, the one-card deck fills slot 1 and slot 2 has no picture (0).
		idle();
		assertEquals(R.drawable.mo7, picture(cards, R.id.imageview1));
		assertEquals(0, picture(cards, R.id.imageview2));
	}

	@Test
	public void m3ButtonsOpenBurseAndUpload() throws Exception {
		serve("igor|p|10|0|nochest|4|1;2;3");
		MycardsActivity cards = open(MycardsActivity.class, "igor");
		cards.findViewById(R.id.button1).performClick();
		assertEquals(BurseActivity.class, opened(cards));
		cards.findViewById(R.id.button2).performClick();
		assertEquals(UploadActivity.class, opened(cards));
	}
}
