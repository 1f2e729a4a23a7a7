/*
 * The login screen. A non-empty player name typed into edittext1 is saved as "user" in the private
 * "about" preferences, and then HomeActivity is started. On creation the screen also stores the
 * app's domain string as "domain" in the same preferences, where the tests read it back.
 */
package com.evletec.monsterclash;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class MainActivity extends Activity {
	
	private Intent scr = new Intent();
	
	private EditText edittext1;
	private Button button1;
	
	private SharedPreferences about;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize();
		initializeLogic();
	}
	
	private void initialize() {
		edittext1 = findViewById(R.id.edittext1);
		button1 = findViewById(R.id.button1);
		about = getSharedPreferences("about", Activity.MODE_PRIVATE);
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Only an exactly empty field is refused: a toast is shown, and nothing is saved
				// or started.
				if (edittext1.getText().toString().equals("")) {
					showMessage("Введите имя игрока");
				}
				else {
					// commit() writes synchronously, so the name is stored before the next screen
					// starts.
					about.edit().putString("user", edittext1.getText().toString()).commit();
					scr.setClass(getApplicationContext(), HomeActivity.class);
					startActivity(scr);
				}
			}
		});
	}
	
	private void initializeLogic() {
		about.edit().putString("domain", getString(R.string.domain)).commit();
	}
	
	private void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
}
