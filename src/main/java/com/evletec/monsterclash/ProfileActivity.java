/*
 * Shows a player profile built from three WebView requests to a server whose base URL is stored
 * under "domain" in the "about" preferences. On create it opens LoadPageActivity, then loads
 * checkpass.php for the stored "prof" user into webview3. When that page finishes, a title of
 * "true" hides the scroll view; otherwise gettrophy.php and getdeck.php are loaded. Their finish
 * callbacks read the answer from the final URL with the domain removed, and fill the trophy text,
 * the arena image and the deck images. The list and value fields are shared between the deck
 * callback and _DeckConvert.
 */
package com.evletec.monsterclash;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Random;

public class ProfileActivity extends Activity {
	
	/**
	 * Scratch holder for the deck URL with the domain removed; only the webview2 callback writes
	 * it.
	 */
	private String stri = "";
	private String value = "";
	private double trophy = 0;
	private String ban = "";
	
	/**
	 * Deck parts split from the last getdeck answer; the webview2 callback rebuilds it and
	 * _DeckConvert reads it by index.
	 */
	private ArrayList<String> list = new ArrayList<>();
	private Intent scr = new Intent();
	
	private ScrollView vscroll1;
	private LinearLayout banned;
	private LinearLayout linear1;
	private LinearLayout linear2;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private WebView webview2;
	private WebView webview1;
	private TextView textview1;
	private WebView webview3;
	private TextView textview2;
	private ImageView imageview1;
	private ImageView imageview2;
	private ImageView imageview3;
	private ImageView imageview4;
	
	private SharedPreferences about;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.profile);
		initialize();
		initializeLogic();
	}
	
	private void initialize() {
		vscroll1 = findViewById(R.id.vscroll1);
		banned = findViewById(R.id.banned);
		linear1 = findViewById(R.id.linear1);
		webview2 = findViewById(R.id.webview2);
		webview2.getSettings().setJavaScriptEnabled(true);
		webview2.getSettings().setSupportZoom(true);
		webview2.setWebViewClient(new WebViewClient(){
			public void onPageStarted(WebView _view, String _url, Bitmap _favicon) {
				super.onPageStarted(_view, _url, _favicon);
			}
			@Override
			public void onPageFinished(WebView _view, String _url) {
				// The server answers with a redirect whose path holds the deck as "a;b;c"
				if (!_url.contains("getdeck.php")) {
					list.clear();
					// With domain D and final URL D3;7;12, stri becomes 3;7;12, list is [3, 7, 12]
					// and the images show mo3, mo7 and mo12.
					stri =  _url.replace(about.getString("domain", ""), "");
					list.addAll(Arrays.asList(stri.split(";")));
					// Only the first three parts are shown; a shorter deck leaves the other
					// images as they were.
					_DeckConvert(imageview1, "0");
					_DeckConvert(imageview2, "1");
					_DeckConvert(imageview3, "2");
				}
				super.onPageFinished(_view, _url);
			}
		});
		
		webview1 = findViewById(R.id.webview1);
		webview1.getSettings().setJavaScriptEnabled(true);
		webview1.getSettings().setSupportZoom(true);
		webview1.setWebViewClient(new WebViewClient(){
			public void onPageStarted(WebView _view, String _url, Bitmap _favicon) {
				super.onPageStarted(_view, _url, _favicon);
			}
			@Override
			public void onPageFinished(WebView _view, String _url) {
				// Skipped while the finished URL still names gettrophy.php; any other finished URL
				// is read as the count once the domain is removed.
				if (!_url.contains("gettrophy.php")) {
					textview2.setText(_url.replace(about.getString("domain",""), "").concat(" 🏆"));
					trophy = Double.parseDouble(_url.replace(about.getString("domain",""), ""));
					// Starts from arena1 and lets each later threshold overwrite it, so the last
					// passed check wins: 4200 passes >499, >1499 and >3999 and ends on arena4,
					// while 499 keeps arena1.
					imageview4.setImageResource(R.drawable.arena1);
					if (trophy > 499) {
						imageview4.setImageResource(R.drawable.arena2);
					}
					if (trophy > 1499) {
						imageview4.setImageResource(R.drawable.arena3);
					}
					if (trophy > 3999) {
						imageview4.setImageResource(R.drawable.arena4);
					}
					if (trophy > 5999) {
						imageview4.setImageResource(R.drawable.arena5);
					}
				}
				super.onPageFinished(_view, _url);
			}
		});
		
		textview1 = findViewById(R.id.textview1);
		linear2 = findViewById(R.id.linear2);
		linear3 = findViewById(R.id.linear3);
		linear4 = findViewById(R.id.linear4);
		textview2 = findViewById(R.id.textview2);
		imageview4 = findViewById(R.id.imageview4);
		webview3 = findViewById(R.id.webview3);
		webview3.getSettings().setJavaScriptEnabled(true);
		webview3.getSettings().setSupportZoom(true);
		webview3.setWebViewClient(new WebViewClient(){
			public void onPageStarted(WebView _view, String _url, Bitmap _favicon) {
				super.onPageStarted(_view, _url, _favicon);
			}
			@Override
			public void onPageFinished(WebView _view, String _url) {
				// The checkpass answer is read from the page title, not the URL; only the exact
				// text "true" hides the profile.
				ban = webview3.getTitle();
				if (ban.equals("true")){
					vscroll1.setVisibility(View.GONE);
				}
				else {
					// Trophy and deck loads start only after the check page finishes, so a profile
					// whose title is "true" never loads them.
					webview1.loadUrl(about.getString("domain","").concat("gettrophy.php?user=").concat(about.getString("prof","")));
					webview2.loadUrl(about.getString("domain","").concat("getdeck.php?user=").concat(about.getString("prof","")));
				}
				super.onPageFinished(_view, _url);
			}
		});
		
		imageview1 = findViewById(R.id.imageview1);
		imageview2 = findViewById(R.id.imageview2);
		imageview3 = findViewById(R.id.imageview3);
		// Assigned last in this method, but the WebView callbacks that read it run only after
		// initializeLogic starts loading, so it is set by then.
		about = getSharedPreferences("about", Activity.MODE_PRIVATE);
	}
	
	private void initializeLogic() {
		// Opened before the check request is sent.
		scr.setClass(getApplicationContext(), LoadPageActivity.class);
		startActivity(scr);
		// Builds domain + checkpass.php?user=<prof>&pass=ban, where the pass value is the fixed
		// text ban.
		webview3.loadUrl(about.getString("domain", "").concat("checkpass.php?user=").concat(about.getString("prof", "").concat("&pass=".concat("ban"))));
		textview1.setText(about.getString("prof", ""));
	}
	
	/**
	 * Shows the picture for deck position _num, a numeric string, in _img. A position past the end
	 * of list returns with no change: with two parts, "2" > 1 returns. Values "1" to "20" pick mo1
	 * to mo20; any other value, such as the single empty part an empty answer splits into, leaves
	 * the image as it was.
	 */
	private void _DeckConvert(final ImageView _img, final String _num) {
		if (Double.parseDouble(_num) > (list.size() - 1)) {
			return;
		}
		value = list.get((int)(Double.parseDouble(_num)));
		if (value.equals("1")) {
			_img.setImageResource(R.drawable.mo1);
		}
		if (value.equals("2")) {
			_img.setImageResource(R.drawable.mo2);
		}
		if (value.equals("3")) {
			_img.setImageResource(R.drawable.mo3);
		}
		if (value.equals("4")) {
			_img.setImageResource(R.drawable.mo4);
		}
		if (value.equals("5")) {
			_img.setImageResource(R.drawable.mo5);
		}
		if (value.equals("6")) {
			_img.setImageResource(R.drawable.mo6);
		}
		if (value.equals("7")) {
			_img.setImageResource(R.drawable.mo7);
		}
		if (value.equals("8")) {
			_img.setImageResource(R.drawable.mo8);
		}
		if (value.equals("9")) {
			_img.setImageResource(R.drawable.mo9);
		}
		if (value.equals("10")) {
			_img.setImageResource(R.drawable.mo10);
		}
		if (value.equals("11")) {
			_img.setImageResource(R.drawable.mo11);
		}
		if (value.equals("12")) {
			_img.setImageResource(R.drawable.mo12);
		}
		if (value.equals("13")) {
			_img.setImageResource(R.drawable.mo13);
		}
		if (value.equals("14")) {
			_img.setImageResource(R.drawable.mo14);
		}
		if (value.equals("15")) {
			_img.setImageResource(R.drawable.mo15);
		}
		if (value.equals("16")) {
			_img.setImageResource(R.drawable.mo16);
		}
		if (value.equals("17")) {
			_img.setImageResource(R.drawable.mo17);
		}
		if (value.equals("18")) {
			_img.setImageResource(R.drawable.mo18);
		}
		if (value.equals("19")) {
			_img.setImageResource(R.drawable.mo19);
		}
		if (value.equals("20")) {
			_img.setImageResource(R.drawable.mo20);
		}
	}
	
	
	private void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Both location helpers give window coordinates in pixels, not screen or parent-relative ones.
	 */
	private int getLocationX(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[0];
	}
	
	private int getLocationY(View _v) {
		int _location[] = new int[2];
		_v.getLocationInWindow(_location);
		return _location[1];
	}
	
	/**
	 * Both ends are inclusive: for 1 and 6, nextInt(6) gives 0 to 5, shifted to 1 to 6.
	 */
	private int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Returns only the checked positions, as doubles, in the order SparseBooleanArray keeps its
	 * keys; entries stored as false are skipped.
	 */
	public ArrayList<Double> getCheckedItemPositionsToArray(ListView _list) {
		ArrayList<Double> _result = new ArrayList<Double>();
		SparseBooleanArray _arr = _list.getCheckedItemPositions();
		for (int _iIdx = 0; _iIdx < _arr.size(); _iIdx++) {
			if (_arr.valueAt(_iIdx))
			_result.add((double)_arr.keyAt(_iIdx));
		}
		return _result;
	}
	
	/**
	 * Converts a dp count to pixels with the current display density.
	 */
	private float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	private int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	private int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
}
