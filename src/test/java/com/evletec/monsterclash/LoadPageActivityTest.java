/*
 * Checks when LoadPageActivity closes, using real sleeps because its java.util.Timer ignores
 * Robolectric's clock: it is not finished 2 s in, and is finished after waitForRead's further 3.5
 * s.
 */
package com.evletec.monsterclash;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadPageActivityTest extends ServerScreens {

	@Test
	public void closesItselfAfterThreeSeconds() throws Exception {
		LoadPageActivity page = Robolectric.buildActivity(LoadPageActivity.class).setup().get();
		Thread.sleep(2000);
		idle();
		assertFalse(page.isFinishing());
		waitForRead();
		assertTrue(page.isFinishing());
	}
}
