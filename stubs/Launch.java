// Stand-in for the phone: starts the game server stand-in with stubs/players.txt, opens the app's
// start screen under Robolectric, logs in as -Dplayer and prints what the home screen shows.
// Run: mvn -q test -Dtest=Launch -Dplayer=NAME
package stubs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evletec.monsterclash.HomeActivity;
import com.evletec.monsterclash.MainActivity;
import com.evletec.monsterclash.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void run() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		GameServer server = new GameServer(Uri.parse(main.getString(R.string.domain)).getPort(), Files.readAllLines(Paths.get("stubs/players.txt")));
		try {
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + main.getPackageName() + "/" + R.raw.back2), new ShadowMediaPlayer.MediaInfo());
			((TextView) main.findViewById(R.id.edittext1)).setText(System.getProperty("player", "igor"));
			main.findViewById(R.id.button1).performClick();
			Intent next = shadowOf(main).getNextStartedActivity();
			System.out.println("Start screen opened: " + (next == null ? "nothing" : next.getComponent().getShortClassName()));
			if (next == null) {
				return;
			}
			// On a phone, the click's startActivity would open the home screen itself. Robolectric
			// only records the intent, so the home screen is built here from that recorded intent.
			Activity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
			Thread.sleep(3500);
			shadowOf(Looper.getMainLooper()).idle();
			System.out.println("Name:     " + text(home, R.id.textview1));
			System.out.println("Trophies: " + text(home, R.id.textview3));
			System.out.println("Gems:     " + text(home, R.id.textview6));
			Drawable arena = ((ImageView) home.findViewById(R.id.imageview10)).getDrawable();
			System.out.println("Arena:    " + (arena == null ? "none" : home.getResources().getResourceEntryName(shadowOf(arena).getCreatedFromResId())));
			boolean ready = home.getSharedPreferences("about", Activity.MODE_PRIVATE).getString("opik", "").equals("1");
			System.out.println("Chest:    " + (!home.findViewById(R.id.imageview11).isEnabled() ? "none" : ready ? "ready" : "opens in " + text(home, R.id.textview5) + " s"));
			ListView menu = home.findViewById(R.id.listview1);
			for (int i = 0; i < menu.getAdapter().getCount(); i++) {
				System.out.println("Menu:     " + ((TextView) menu.getAdapter().getView(i, null, menu).findViewById(R.id.itemview)).getText());
			}
		}
		finally {
			server.stop();
		}
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
