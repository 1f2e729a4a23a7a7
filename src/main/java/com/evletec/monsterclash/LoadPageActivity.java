/*
 * A splash screen that shows the load_page layout and closes itself three seconds later; the Timer
 * fires on its own thread, so the finish is handed back to the UI thread.
 */
package com.evletec.monsterclash;

import android.app.Activity;
import android.os.Bundle;

import java.util.Timer;
import java.util.TimerTask;

public class LoadPageActivity extends Activity {
	
	private Timer _timer = new Timer();
	private TimerTask tm;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.load_page);
		initializeLogic();
	}
	
	private void initializeLogic() {
		tm = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						finish();
					}
				});
			}
		};
		_timer.schedule(tm, 3000);
	}
}
