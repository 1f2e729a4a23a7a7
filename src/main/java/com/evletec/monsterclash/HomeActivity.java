/*
 * Builds the main lobby screen of a monster card game and keeps its trophy, gem and chest display
 * in sync with a game server. The server is queried by loading PHP addresses into hidden WebViews.
 * A one-shot timer then reads each value back from the final URL and writes it into the views and
 * into the "about" SharedPreferences, which other screens also read. That preference store, the
 * single reused Intent and the shared Timer link the click handlers, the chest countdown and the
 * menu adapter. Startup must run in order: views are bound in initialize(), then initializeLogic()
 * fires the server requests and schedules the reader.
 */
package com.evletec.monsterclash;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends Activity {
	
	/**
	 * stri, strin, list3 and list are the working buffers of _setpos: the whole response string,
	 * the current group, the groups split on "@" and the fields split on ";".
	 */
	private String stri = "";
	private double count = 0;
	private String strin = "";
	private double cnt = 0;
	/**
	 * Chest timestamp in milliseconds, parsed from the getchest response. The chest counts as
	 * ready once time plus 3600000 ms (one hour) is before the current time.
	 */
	private double time = 0;
	/**
	 * Menu panel state: 0 while linear_menu sits at translationY 0, and 1 after it has slid up.
	 * Each imageview12 click flips it.
	 */
	private double menushka = 0;
	private double play = 0;
	
	private ArrayList<String> list = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> mapping = new ArrayList<>();
	private ArrayList<String> list3 = new ArrayList<>();
	private ArrayList<String> spinner = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> menu = new ArrayList<>();
	
	/**
	 * One Timer carries both the startup reader task and, when needed, the chest countdown task.
	 * Both post their work back to the UI thread.
	 */
	private Timer _timer = new Timer();
	private TimerTask tm;
	/**
	 * A single Intent is reused for every navigation. Each handler calls setClass just before
	 * startActivity, so the target is always the one set last.
	 */
	private Intent scr = new Intent();
	/**
	 * Taken once in initializeLogic. Only the countdown task refreshes it, so the first readiness
	 * check compares against the moment the screen was created.
	 */
	private Calendar cal = Calendar.getInstance();
	private ObjectAnimator menuanimate = new ObjectAnimator();
	
	private LinearLayout linear6;
	private LinearLayout linear_menu;
	private TextView textview4;
	private WebView webview2;
	private WebView webview3;
	private LinearLayout linear3;
	private WebView webview4;
	private LinearLayout linear9;
	private ImageView imageview10;
	private WebView webview7;
	private ImageView imageview11;
	private TextView textview5;
	private LinearLayout linear8;
	private WebView webview5;
	private WebView webview6;
	private TextView textview1;
	private LinearLayout linear5;
	private TextView textview6;
	private TextView textview3;
	private ImageView imageview12;
	private ImageView img_exit;
	private Button button2;
	private Button button3;
	private Button button1;
	private ListView listview1;
	private WebView webview1;
	
	/**
	 * Created and started in onStart and released in onStop, so a new player exists for each
	 * visible period of the activity.
	 */
	private MediaPlayer mp;
	/**
	 * Preference store shared with the other activities. It holds "user" and "domain", which every
	 * server request is built from, plus cached results such as "allgems", "alltro", "arena",
	 * "opik" and "want".
	 */
	private SharedPreferences about;
	private AlertDialog.Builder ver;
	private AlertDialog.Builder alertDialog;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.home);
		initialize();
		initializeLogic();
	}
	
	/**
	 * Binds every view and sets up each WebView with JavaScript and zoom enabled. Installing a
	 * WebViewClient makes pages and redirects load inside the WebView, so the final URL stays
	 * readable through getUrl(). It also attaches all the click handlers, and it must run before
	 * initializeLogic, which uses these fields.
	 */
	private void initialize() {
		webview1 = findViewById(R.id.webview1);
		webview1.getSettings().setJavaScriptEnabled(true);
		webview1.getSettings().setSupportZoom(true);
		webview1.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _param1, String _param2, Bitmap _param3) {
				super.onPageStarted(_param1, _param2, _param3);
			}
			
			@Override
			public void onPageFinished(WebView _param1, String _param2) {
				super.onPageFinished(_param1, _param2);
			}
		});
		listview1 = findViewById(R.id.listview1);
		button1 = findViewById(R.id.button1);
		button3 = findViewById(R.id.button3);
		button2 = findViewById(R.id.button2);
		img_exit = findViewById(R.id.img_exit);
		imageview12 = findViewById(R.id.imageview12);
		textview3 = findViewById(R.id.textview3);
		textview6 = findViewById(R.id.textview6);
		linear5 = findViewById(R.id.linear5);
		textview1 = findViewById(R.id.textview1);
		webview6 = findViewById(R.id.webview6);
		webview6.getSettings().setJavaScriptEnabled(true);
		webview6.getSettings().setSupportZoom(true);
		webview6.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _param1, String _param2, Bitmap _param3) {
				super.onPageStarted(_param1, _param2, _param3);
			}
			
			@Override
			public void onPageFinished(WebView _param1, String _param2) {
				super.onPageFinished(_param1, _param2);
			}
		});
		webview5 = findViewById(R.id.webview5);
		webview5.getSettings().setJavaScriptEnabled(true);
		webview5.getSettings().setSupportZoom(true);
		webview5.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _param1, String _param2, Bitmap _param3) {
				super.onPageStarted(_param1, _param2, _param3);
			}
			
			@Override
			public void onPageFinished(WebView _param1, String _param2) {
				super.onPageFinished(_param1, _param2);
			}
		});
		linear8 = findViewById(R.id.linear8);
		textview5 = findViewById(R.id.textview5);
		imageview11 = findViewById(R.id.imageview11);
		webview7 = findViewById(R.id.webview7);
		webview7.getSettings().setJavaScriptEnabled(true);
		webview7.getSettings().setSupportZoom(true);
		webview7.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _param1, String _param2, Bitmap _param3) {
				super.onPageStarted(_param1, _param2, _param3);
			}
			
			@Override
			public void onPageFinished(WebView _param1, String _param2) {
				super.onPageFinished(_param1, _param2);
			}
		});
		imageview10 = findViewById(R.id.imageview10);
		linear9 = findViewById(R.id.linear9);
		webview4 = findViewById(R.id.webview4);
		webview4.getSettings().setJavaScriptEnabled(true);
		webview4.getSettings().setSupportZoom(true);
		webview4.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _param1, String _param2, Bitmap _param3) {
				super.onPageStarted(_param1, _param2, _param3);
			}
			
			@Override
			public void onPageFinished(WebView _param1, String _param2) {
				super.onPageFinished(_param1, _param2);
			}
		});
		linear3 = findViewById(R.id.linear3);
		webview3 = findViewById(R.id.webview3);
		webview3.getSettings().setJavaScriptEnabled(true);
		webview3.getSettings().setSupportZoom(true);
		webview3.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _param1, String _param2, Bitmap _param3) {
				super.onPageStarted(_param1, _param2, _param3);
			}
			
			@Override
			public void onPageFinished(WebView _param1, String _param2) {
				super.onPageFinished(_param1, _param2);
			}
		});
		webview2 = findViewById(R.id.webview2);
		webview2.getSettings().setJavaScriptEnabled(true);
		webview2.getSettings().setSupportZoom(true);
		webview2.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView _param1, String _param2, Bitmap _param3) {
				super.onPageStarted(_param1, _param2, _param3);
			}
			
			@Override
			public void onPageFinished(WebView _param1, String _param2) {
				super.onPageFinished(_param1, _param2);
			}
		});
		textview4 = findViewById(R.id.textview4);
		linear_menu = findViewById(R.id.linear_menu);
		linear6 = findViewById(R.id.linear6);
		about = getSharedPreferences("about", Activity.MODE_PRIVATE);
		ver = new AlertDialog.Builder(this);
		alertDialog = new AlertDialog.Builder(this);
		
		// Exit icon: opens the custom exit layout as a dialog. Its button dismisses the dialog
		// before calling _okblock, so the dialog is not left attached to this activity.
		img_exit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				final AlertDialog _ExitDialog = new AlertDialog.Builder(HomeActivity.this).create();
				View view = getLayoutInflater().inflate(R.layout.exit, null);
				_ExitDialog.setView(view);
				
				final Button _ok = view.findViewById(R.id.button1);
				
				_ok.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						_ExitDialog.dismiss();
						_okblock();
					}
				});
				
				_ExitDialog.show();
			}
		});
		
		imageview10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				scr.setClass(getApplicationContext(), ViewarenabonusActivity.class);
				startActivity(scr);
			}
		});
		
		// Chest icon. When the countdown or reader has set "opik" to "1", the chest opens for
		// free. Otherwise a dialog offers to buy it through _buychest.
		imageview11.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (about.getString("opik", "").equals("1")) {
					// Tells OpenchestActivity which chest type to open. This screen is finished so
					// that coming back recreates it and runs the server reads again.
					about.edit().putString("chestok", "standart").commit();
					scr.setClass(getApplicationContext(), OpenchestActivity.class);
					startActivity(scr);
					finish();
				}
				else {
					final AlertDialog _ChestDialog = new AlertDialog.Builder(HomeActivity.this).create();
					View view = getLayoutInflater().inflate(R.layout.dopen, null);
					_ChestDialog.setView(view);
					
					final Button _ok = view.findViewById(R.id.button1);
					
					_ok.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							_ChestDialog.dismiss();
							_buychest();
						}
					});
					
					_ChestDialog.show();
				}
			}
		});
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				scr.setClass(getApplicationContext(), SearchActivity.class);
				startActivity(scr);
				finish();
			}
		});
		
		// Toggles the slide-up menu by animating linear_menu's translationY between a fixed upward
		// offset and 0, reusing one ObjectAnimator.
		imageview12.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				if (menushka == 0) {
					menuanimate.setTarget(linear_menu);
					menuanimate.setPropertyName("translationY");
					// The offset works out to a constant. For a screen height of 1920, 1920 -
					// (1920 - 380) = 380, so the string "-380" parses to -380.0 pixels, whatever
					// the display height.
					menuanimate.setFloatValues((float)(Double.parseDouble("-".concat(String.valueOf(getDisplayHeightPixels() - (getDisplayHeightPixels() - 380))))));
					menuanimate.setInterpolator(new LinearInterpolator());
					menuanimate.start();
					menushka = 1;
				}
				else {
					menuanimate.setPropertyName("translationY");
					menuanimate.setFloatValues(0);
					menuanimate.setInterpolator(new LinearInterpolator());
					menuanimate.start();
					menushka = 0;
				}
			}
		});
		
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				scr.setClass(getApplicationContext(), ReklamaActivity.class);
				startActivity(scr);
			}
		});
		
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				scr.setClass(getApplicationContext(), MycardsActivity.class);
				startActivity(scr);
			}
		});
		
		textview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Stores the name shown in textview1 under "prof" so the profile screen knows
				// which user to show.
				about.edit().putString("prof", textview1.getText().toString()).commit();
				scr.setClass(getApplicationContext(), ProfileActivity.class);
				startActivity(scr);
			}
		});
	}
	
	/**
	 * Fills the five-entry menu model and styles the search button. It opens LoadPageActivity on
	 * top of this screen, then fires three server requests whose answers the delayed task reads
	 * back.
	 */
	private void initializeLogic() {
		{
			// Each entry only carries an "item" label. The adapter picks text, icon and target by
			// list position, so the order of these blocks decides what each row does.
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("item", "chat");
			menu.add(_item);
		}
		
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("item", "shop");
			menu.add(_item);
		}
		
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("item", "donate");
			menu.add(_item);
		}
		
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("item", "view");
			menu.add(_item);
		}
		
		{
			HashMap<String, Object> _item = new HashMap<>();
			_item.put("item", "about");
			menu.add(_item);
		}
		
		listview1.setAdapter(new Listview1Adapter(menu));
		_CustomView(button1, "#8BC34A", "#8BC34A", 30);
		// The loading screen is started on top while the three pages below resolve in the
		// background.
		scr.setClass(getApplicationContext(), LoadPageActivity.class);
		startActivity(scr);
		// The chest stays disabled until the reader has parsed the chest response.
		imageview11.setEnabled(false);
		cal = Calendar.getInstance();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		textview1.setText(about.getString("user", ""));
		// Each request URL is domain + script + "?user=" + stored user. An empty "user" or
		// "domain" still builds a request, just with empty parts.
		webview1.loadUrl(about.getString("domain", "").concat("getchest.php?user=").concat(about.getString("user", "")));
		webview2.loadUrl(about.getString("domain", "").concat("gettrophy.php?user=").concat(about.getString("user", "")));
		webview4.loadUrl(about.getString("domain", "").concat("getgems.php?user=").concat(about.getString("user", "")));
		// The server answers by redirecting to the domain followed by the value, so the value is read from the final URL
		tm = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							// These parses act only as readiness checks. Until every final URL,
							// with the domain stripped, is numeric, the catch re-posts this
							// Runnable. A chest response of "nochest" is the one non-numeric value
							// allowed.
							Double.parseDouble(webview2.getUrl().replace(about.getString("domain", ""), ""));
							Double.parseDouble(webview4.getUrl().replace(about.getString("domain", ""), ""));
							if (!webview1.getUrl().replace(about.getString("domain", ""), "").equals("nochest")) {
								Double.parseDouble(webview1.getUrl().replace(about.getString("domain", ""), ""));
							}
						}
						catch (Exception e) {
							// A page that has not yet finished with its value is read again a second later.
							textview3.postDelayed(this, 1000);
							return;
						}
						// The trophy count is written to textview3 as plain digits first, because
						// the arena checks below parse it back before the trophy symbol is
						// appended at the end.
						textview3.setText(webview2.getUrl().replace(about.getString("domain", ""), ""));
						// A negative trophy count triggers a wintrophy request for this user with
						// cnt 0.
						if (Double.parseDouble(webview2.getUrl().replace(about.getString("domain", ""), "")) < 0) {
							webview7.loadUrl(about.getString("domain", "").concat("wintrophy.php?name=").concat(about.getString("user", "").concat("&cnt=".concat("0"))));
						}
						// Shows the gem count with a symbol appended and caches the bare number as
						// "allgems", which _buychest later parses.
						textview6.setText(webview4.getUrl().replace(about.getString("domain", ""), "").concat(" \uD83D\uDC8E"));
						about.edit().putString("allgems", webview4.getUrl().replace(about.getString("domain", ""), "")).commit();
						about.edit().putString("alltro", textview3.getText().toString()).commit();
						// A numeric chest value is the time to measure from. "nochest" sets "want"
						// to "1" and keeps the chest disabled.
						if (!webview1.getUrl().replace(about.getString("domain", ""), "").equals("nochest")) {
							time = Double.parseDouble(webview1.getUrl().replace(about.getString("domain", ""), ""));
							// Worked case: time 1,000,000 and now 4,700,000. Since 1,000,000 +
							// 3,600,000 = 4,600,000 is earlier than now, the chest is ready and
							// "opik" becomes "1".
							if (time + 3600000 < cal.getTimeInMillis()) {
								imageview11.setEnabled(true);
								imageview11.setBackgroundResource(R.drawable.chest_full);
								imageview11.setImageResource(R.drawable.chest);
								textview5.setVisibility(View.GONE);
								about.edit().putString("opik", "1").commit();
							}
							else {
								about.edit().putString("opik", "0").commit();
								imageview11.setBackgroundResource(R.drawable.chest_full);
								imageview11.setImageResource(R.drawable.chest);
								imageview11.setEnabled(true);
								// Chest not ready yet: this replaces tm with a countdown task that
								// refreshes cal, shows the remaining seconds and flips "opik" to
								// "1" once the hour has passed.
								tm = new TimerTask() {
									@Override
									public void run() {
										runOnUiThread(new Runnable() {
											@Override
											public void run() {
												cal = Calendar.getInstance();
												// Remaining seconds are (time + 3600000 - now) /
												// 1000, rounded. For example, 90,000 ms left shows
												// "90".
												textview5.setText(String.valueOf(Math.round(((time + 3600000) - cal.getTimeInMillis()) / 1000)));
												if (time + 3600000 < cal.getTimeInMillis()) {
													about.edit().putString("opik", "1").commit();
													textview5.setVisibility(View.GONE);
													// Cancels only the countdown TimerTask. _timer
													// itself keeps running.
													cancel();
												}
											}
										});
									}
								};
								// Runs with no initial delay and a 1 ms period, and each run posts
								// a UI update.
								_timer.scheduleAtFixedRate(tm, 0, 1);
							}
							about.edit().putString("want", "0").commit();
						}
						else {
							about.edit().putString("want", "1").commit();
							textview5.setVisibility(View.GONE);
							imageview11.setEnabled(false);
						}
						// Arena starts at 1 and each threshold passed overwrites it. For example,
						// 1600 trophies passes 499 and 1499 but not 3999, which leaves arena "3"
						// and the arena3 image.
						about.edit().putString("arena", "1").commit();
						imageview10.setImageResource(R.drawable.arena1);
						if (Double.parseDouble(textview3.getText().toString()) > 500 - 1) {
							about.edit().putString("arena", "2").commit();
							imageview10.setImageResource(R.drawable.arena2);
						}
						if (Double.parseDouble(textview3.getText().toString()) > 1500 - 1) {
							about.edit().putString("arena", "3").commit();
							imageview10.setImageResource(R.drawable.arena3);
						}
						if (Double.parseDouble(textview3.getText().toString()) > 4000 - 1) {
							about.edit().putString("arena", "4").commit();
							imageview10.setImageResource(R.drawable.arena4);
						}
						if (Double.parseDouble(textview3.getText().toString()) > 6000 - 1) {
							about.edit().putString("arena", "5").commit();
							imageview10.setImageResource(R.drawable.arena5);
						}
						textview3.setText(textview3.getText().toString().concat(" \uD83C\uDFC6"));
					}
				});
			}
		};
		// The reader runs once, 3000 ms after startup. Any further retries come from postDelayed
		// in its catch block, not from the timer.
		_timer.schedule(tm, 3000);
	}
	
	/**
	 * The empty body swallows the back key, so this screen can only be left through its buttons.
	 */
	@Override
	public void onBackPressed() {
		
	}
	
	/**
	 * Releases the player created in onStart. onStart must have run first for mp to be non-null.
	 */
	@Override
	public void onStop() {
		super.onStop();
		mp.release();
	}
	@Override
	public void onStart() {
		super.onStart();
		mp = MediaPlayer.create(getApplicationContext(), R.raw.back2);
		mp.start();
	}
	
	/**
	 * Paints the view with a top-to-bottom gradient between the two parsed colors, with the given
	 * corner radius in pixels. Color.parseColor throws on a string it cannot parse.
	 */
	private void _CustomView (final View _view, final String _color1, final String _color2, final double _radius) {
		int[] color = {Color.parseColor(_color1), Color.parseColor(_color2)};
		GradientDrawable gd1 = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, color);
		gd1.setCornerRadius((float)_radius);
		_view.setBackgroundDrawable(gd1);
	}
	
	private void _updatelist () {
	}
	
	/**
	 * Parses the chest page's final URL after stripping a fixed server prefix. The string is split
	 * on "@" into list3, then groups 0 to 4 are each split on ";" into list, with _razdel called
	 * between them. list3 needs at least five groups, or get throws IndexOutOfBoundsException.
	 * list3 is never cleared, so a repeat call appends to it.
	 */
	private void _setpos () {
		stri = webview1.getUrl().replace("http://game-server.example/mons/", "");
		list3.addAll(Arrays.asList(stri.split("@")));
		_razdel();
		strin = list3.get(0);
		list.addAll(Arrays.asList(strin.split(";")));
		_razdel();
		// list is cleared before each new group, so it holds only the fields of the group split
		// last. After the final group it is left filled.
		list.clear();
		strin = list3.get(1);
		list.addAll(Arrays.asList(strin.split(";")));
		_razdel();
		list.clear();
		strin = list3.get(2);
		list.addAll(Arrays.asList(strin.split(";")));
		_razdel();
		list.clear();
		strin = list3.get(3);
		list.addAll(Arrays.asList(strin.split(";")));
		_razdel();
		list.clear();
		strin = list3.get(4);
		list.addAll(Arrays.asList(strin.split(";")));
	}
	
	private void _razdel () {
	}
	
	/**
	 * Logs out by removing "user" from the shared preferences and opening MainActivity. This
	 * screen is not finished here.
	 */
	private void _okblock () {
		about.edit().remove("user").commit();
		scr.setClass(getApplicationContext(), MainActivity.class);
		startActivity(scr);
	}
	
	
	/**
	 * Buys a chest for 250 gems using the cached "allgems". The server is sent the new balance, so
	 * 300 cached gems sends gems=50. The cast to long drops any fraction. "allgems" must already
	 * hold a number, which the startup reader writes.
	 */
	private void _buychest () {
		// Checking for more than 249 means a balance of exactly 250 is enough.
		if (Double.parseDouble(about.getString("allgems", "")) > 249) {
			webview5.loadUrl(about.getString("domain", "").concat("editgems.php?name=").concat(about.getString("user", "").concat("&gems=".concat(String.valueOf((long)(Double.parseDouble(about.getString("allgems", "")) - 250))))));
			about.edit().putString("chestok", "standart").commit();
			scr.setClass(getApplicationContext(), OpenchestActivity.class);
			startActivity(scr);
			finish();
		}
		else {
			// Shows a short toast when the balance is too low. Nothing is sent to the server.
			showMessage("Мало кристаллов!");
		}
	}
	
	private void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Returns the view's x position within the window from getLocationInWindow. getLocationY below
	 * does the same for y.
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
	 * Returns a value in [_min, _max] inclusive. For 1 and 6, nextInt(6) gives 0 to 5, plus 1
	 * gives 1 to 6. _max must not be below _min, or nextInt throws.
	 */
	private int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	/**
	 * Copies only the positions whose checked flag is true, as doubles, in the order the
	 * SparseBooleanArray stores them.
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
	 * Converts dp to pixels with the current display density. For example, 10 dp at density 2.0 is
	 * 20.0 px.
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
	
	/**
	 * Adapter for the slide-up menu. Rows are drawn from the shared "menu" list, but each row's
	 * icon, text and destination come from its position (0 to 4), not from the stored "item"
	 * value. It clicks through the outer activity's Intent and preferences.
	 */
	public class Listview1Adapter extends BaseAdapter {
		
		ArrayList<HashMap<String, Object>> _data;
		
		public Listview1Adapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public int getCount() {
			return _data.size();
		}
		
		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}
		
		@Override
		public long getItemId(int _index) {
			// Ids are the positions themselves, which is stable because the list never changes
			// after initializeLogic.
			return _index;
		}
		
		/**
		 * Inflates R.layout.menu only when no view is given to recycle. Icon, text and all three
		 * click listeners are set again on every call, so a recycled row takes on the behaviour of
		 * its new position. The container row, the icon and the label all lead to the same screen.
		 */
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.menu, null);
			}
			
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final ImageView icon_of_item = _view.findViewById(R.id.icon_of_item);
			final TextView itemview = _view.findViewById(R.id.itemview);
			
			if (_position == 0) {
				icon_of_item.setImageResource(R.drawable.ic_chat_black);
				itemview.setText("Чат");
				
				linear1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						// Sets "per" to "no" before opening SupportActivity from the chat row, and
						// each of the three handlers does the same.
						about.edit().putString("per", "no").commit();
						scr.setClass(getApplicationContext(), SupportActivity.class);
						startActivity(scr);
					}
				});
				
				icon_of_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						about.edit().putString("per", "no").commit();
						scr.setClass(getApplicationContext(), SupportActivity.class);
						startActivity(scr);
					}
				});
				
				itemview.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						about.edit().putString("per", "no").commit();
						scr.setClass(getApplicationContext(), SupportActivity.class);
						startActivity(scr);
					}
				});
			}
			
			if (_position == 1) {
				icon_of_item.setImageResource(R.drawable.ic_local_atm_black);
				itemview.setText("Магазин");
				
				linear1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						scr.setClass(getApplicationContext(), ShopActivity.class);
						startActivity(scr);
					}
				});
				
				icon_of_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						scr.setClass(getApplicationContext(), ShopActivity.class);
						startActivity(scr);
					}
				});
				
				itemview.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						scr.setClass(getApplicationContext(), ShopActivity.class);
						startActivity(scr);
					}
				});
			}
			
			if (_position == 2) {
				icon_of_item.setImageResource(R.drawable.ic_favorite_black);
				// The third row depends on the stored user name. One specific name gets the admin
				// panel entry, and every other user gets the donate entry with the same icon.
				if (!about.getString("user", "").equals("admin_user")) {
					itemview.setText("Пожертвовать");
					
					linear1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							scr.setClass(getApplicationContext(), DonateActivity.class);
							startActivity(scr);
						}
					});
					
					icon_of_item.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							scr.setClass(getApplicationContext(), DonateActivity.class);
							startActivity(scr);
						}
					});
					
					itemview.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							scr.setClass(getApplicationContext(), DonateActivity.class);
							startActivity(scr);
						}
					});
				}
				else {
					itemview.setText("Админ-панель");
					
					linear1.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							scr.setClass(getApplicationContext(), AdminpanelActivity.class);
							startActivity(scr);
						}
					});
					
					icon_of_item.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							scr.setClass(getApplicationContext(), AdminpanelActivity.class);
							startActivity(scr);
						}
					});
					
					itemview.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View _view) {
							scr.setClass(getApplicationContext(), AdminpanelActivity.class);
							startActivity(scr);
						}
					});
				}
			}
			
			if (_position == 3) {
				icon_of_item.setImageResource(R.drawable.ic_check_circle_black);
				itemview.setText("Цель");
				
				linear1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						scr.setClass(getApplicationContext(), TargetActivity.class);
						startActivity(scr);
					}
				});
				
				icon_of_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						scr.setClass(getApplicationContext(), TargetActivity.class);
						startActivity(scr);
					}
				});
				
				itemview.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						scr.setClass(getApplicationContext(), TargetActivity.class);
						startActivity(scr);
					}
				});
			}
			
			if (_position == 4) {
				icon_of_item.setImageResource(R.drawable.ic_account_circle_black);
				itemview.setText("О разработчиках");
				
				linear1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						scr.setClass(getApplicationContext(), AboutActivity.class);
						startActivity(scr);
					}
				});
				
				icon_of_item.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						scr.setClass(getApplicationContext(), AboutActivity.class);
						startActivity(scr);
					}
				});
				
				itemview.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View _view) {
						scr.setClass(getApplicationContext(), AboutActivity.class);
						startActivity(scr);
					}
				});
			}
			
			return _view;
		}
	}
}
