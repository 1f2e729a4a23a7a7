/*
 * Shows the player's owned cards in a list and their three-card deck in three image slots, and
 * lets them swap one owned card into a deck slot. Two WebViews load the card and deck pages for
 * the stored domain and user. Their page-finished callbacks parse the results into the lists that
 * the adapter and the slot images draw from. The swap needs two steps in order: tap a card in the
 * list (which records its id and index), then tap a deck slot. That slot tap starts three update
 * requests through three hidden WebViews, shows a toast and closes the screen.
 */
package com.evletec.monsterclash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import java.util.HashMap;
import java.util.Random;

/**
 * The activity's fields hold one screen's state: parsed card lists, the current selection and the
 * reused intent, plus views bound in initialize.
 */
public class MycardsActivity extends Activity {
	
	/**
	 * Raw title text of the card page, a ';'-separated list of card ids.
	 */
	private String cards = "";
	private String leight = "";
	private double lgh = 0;
	private String stri = "";
	/**
	 * Id of the card last tapped in the list; empty means nothing is selected yet, so the slot
	 * taps do nothing.
	 */
	private String vibor = "";
	/**
	 * List index of the selected card, kept as a double and cast back to int when used to remove
	 * from cardlist.
	 */
	private double position = 0;
	/**
	 * Read cursor into cardlist while newst is built; starts at 0 and is not reset between builds.
	 */
	private double pos = 0;
	/**
	 * Remaining owned cards joined as "id;" pieces, built by a slot tap just before the card-list
	 * update request.
	 */
	private String newst = "";
	private String value = "";
	
	/**
	 * Owned card ids in server order; a slot tap removes the chosen card from it before building
	 * newst.
	 */
	private ArrayList<String> cardlist = new ArrayList<>();
	private ArrayList<String> leightlist = new ArrayList<>();
	/**
	 * One map per owned card under the key "card"; the adapter holds this same list object, not a
	 * copy.
	 */
	private ArrayList<HashMap<String, Object>> cardmap = new ArrayList<>();
	/**
	 * The current deck: index 0, 1 and 2 match imageview1, imageview2 and imageview3.
	 */
	private ArrayList<String> list3 = new ArrayList<>();
	
	/**
	 * One intent reused for both navigation buttons; only its target class changes per click.
	 */
	private Intent scr = new Intent();
	
	private LinearLayout linear1;
	private LinearLayout linear2;
	private LinearLayout linear3;
	
	private WebView webview1;
	private WebView webview2;
	private WebView webview3;
	private WebView webview4;
	private WebView webview5;
	
	private TextView textview1;
	private TextView textview2;
	
	private ImageView imageview1;
	private ImageView imageview2;
	private ImageView imageview3;
	
	private Button button2;
	private Button button1;
	
	private ListView listview2;
	
	/**
	 * Preferences supplying "domain", the URL prefix for every request, and "user", the account
	 * name added to each query.
	 */
	private SharedPreferences about;
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.mycards);
		initialize();
		initializeLogic();
	}
	
	/**
	 * Binds views, sets up the WebView callbacks and wires the click handlers; the handlers read
	 * the preferences bound near the end, which is safe because no page is loaded until
	 * initializeLogic runs.
	 */
	private void initialize() {
		linear1 =  findViewById(R.id.linear1);
		webview1 =  findViewById(R.id.webview1);
		webview1.getSettings().setJavaScriptEnabled(true);
		webview1.getSettings().setSupportZoom(true);
		webview1.setWebViewClient(new WebViewClient() {
			public void onPageStarted(WebView _param1, String _param2, Bitmap _param3) {
			super.onPageStarted(_param1, _param2, _param3);
			}
			public void onPageFinished(WebView _param1, String _param2) {
				// The page title holds the user's cards separated by ';'
				cards = webview1.getTitle();
				// An empty title leaves the previous list and adapter untouched.
				if (!cards.equals("")) {
					cardlist.clear();
					cardmap.clear();
					leightlist.clear();
					lgh = 0;
					// split drops trailing empty strings but keeps inner ones, so "4;;9;" gives
					// "4", "" and "9"; duplicates such as "4;4" stay as separate rows.
					cardlist.addAll(Arrays.asList(cards.split(";")));
					// lgh runs in step with the loop index, so row i of cardmap holds cardlist
					// item i.
					for(int _repeat18 = 0; _repeat18 < cardlist.size(); _repeat18++) {
						HashMap<String, Object> _item = new HashMap<>();
						_item.put("card", cardlist.get((int)(lgh)));
						cardmap.add(_item);
						lgh++;
					}
					// A fresh adapter on each load makes the list redraw from the rebuilt cardmap.
					listview2.setAdapter(new Listview2Adapter(cardmap));
				}
				super.onPageFinished(_param1, _param2);
			}
		});
		
		webview2 =  findViewById(R.id.webview2);
		webview2.getSettings().setJavaScriptEnabled(true);
		webview2.getSettings().setSupportZoom(true);
		webview2.setWebViewClient(new WebViewClient() {
			public void onPageStarted(WebView _param1, String _param2, Bitmap _param3) {
			super.onPageStarted(_param1, _param2, _param3);
			}
			public void onPageFinished(WebView _param1, String _param2) {
				// The final URL carries the three deck cards separated by ';'
				if (!_param2.contains("?user=")) {
					list3.clear();
					// The first load's URL contains "?user=" and is skipped above, so only a later
					// final URL is parsed. Its domain prefix is stripped and the rest split on
					// ';'. For example, with domain "D", the URL "D3;7;12" gives list3 = [3, 7,
					// 12].
					stri = _param2.replace(about.getString("domain", ""), "");
					list3.addAll(Arrays.asList(stri.split(";")));
					// Any text left after the split, even empty, goes to slot one; ids outside
					// 1–20 leave its image unchanged.
					_addimage(imageview1, list3.get(0));
					// A deck with fewer than three cards leaves the other slots as they were.
					if (list3.size() > 1) {
						_addimage(imageview2, list3.get(1));
					}
					if (list3.size() > 2) {
						_addimage(imageview3, list3.get(2));
					}
				}
				super.onPageFinished(_param1, _param2);
			}
		});
		
		webview3 =  findViewById(R.id.webview3);
		webview3.getSettings().setJavaScriptEnabled(true);
		webview3.getSettings().setSupportZoom(true);
		webview3.setWebViewClient(new WebViewClient() {
			public void onPageStarted(WebView _param1, String _param2, Bitmap _param3) {
			super.onPageStarted(_param1, _param2, _param3);
			}
			public void onPageFinished(WebView _param1, String _param2) {
				super.onPageFinished(_param1, _param2);
			}
		});
		
		webview4 =  findViewById(R.id.webview4);
		webview4.getSettings().setJavaScriptEnabled(true);
		webview4.getSettings().setSupportZoom(true);
		webview4.setWebViewClient(new WebViewClient() {
			public void onPageStarted(WebView _param1, String _param2, Bitmap _param3) {
			super.onPageStarted(_param1, _param2, _param3);
			}
			public void onPageFinished(WebView _param1, String _param2) {
				super.onPageFinished(_param1, _param2);
			}
		});
		
		textview1 =  findViewById(R.id.textview1);
		linear2 =  findViewById(R.id.linear2);
		linear3 =  findViewById(R.id.linear3);
		textview2 =  findViewById(R.id.textview2);
		
		webview5 =  findViewById(R.id.webview5);
		
		
		webview5.getSettings().setJavaScriptEnabled(true);
		webview5.getSettings().setSupportZoom(true);
		webview5.setWebViewClient(new WebViewClient() {
			public void onPageStarted(WebView _param1, String _param2, Bitmap _param3) {
			super.onPageStarted(_param1, _param2, _param3);
			}
			public void onPageFinished(WebView _param1, String _param2) {
				super.onPageFinished(_param1, _param2);
			}
		});
		
		imageview1 =  findViewById(R.id.imageview1);
		imageview2 =  findViewById(R.id.imageview2);
		imageview3 =  findViewById(R.id.imageview3);
		listview2 =  findViewById(R.id.listview2);
		button2 =  findViewById(R.id.button2);
		button1 =  findViewById(R.id.button1);
		// Private preferences file named "about"; a missing key reads as an empty string, so
		// requests then go to a bare path.
		about = getSharedPreferences("about", Activity.MODE_PRIVATE);
		
		imageview1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Needs a selection from the list and a full three-card deck, since the request
				// below reads list3 indexes 1 and 2.
				if (!vibor.equals("") && list3.size() > 2) {
					// The new deck is the selected card followed by the current slots two and
					// three, sent as one ';'-joined value.
					webview3.loadUrl(about.getString("domain", "").concat("editdeck.php?name=").concat(about.getString("user", "").concat("&deck=").concat(vibor.concat(";").concat(list3.get(1).concat(";").concat(list3.get(2))))));
					// Removes the selected card by the index the list tap stored. For example,
					// with cardlist [1, 5, 9] and 5 tapped at position 1, cardlist becomes [1, 9].
					cardlist.remove((int)(position));
					// On the first tap pos and newst start at 0 and "", so [1, 9] gives newst
					// "1;9;".
					for(int _repeat72 = 0; _repeat72 < cardlist.size(); _repeat72++) {
						newst = newst.concat(cardlist.get((int)(pos)).concat(";"));
						pos++;
					}
					// Sends the remaining owned cards; the next line sends the displaced deck card
					// (list3 index 0) to be added back. For deck 3;7;12 that card is 3.
					webview4.loadUrl(about.getString("domain", "").concat("editnew.php?user=").concat(about.getString("user", "").concat("&card=".concat(newst))));
					webview5.loadUrl(about.getString("domain", "").concat("addnew.php?user=").concat(about.getString("user", "").concat("&card=".concat(list3.get(0)))));
					showMessage("Колода изменена");
					// The three loads are started without waiting for them to finish before the
					// activity closes.
					finish();
				}
			}
		});
		
		imageview2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Same swap as slot one, but the selected card replaces deck index 1, and list3
				// index 1 is the card added back.
				if (!vibor.equals("") && list3.size() > 2) {
					webview3.loadUrl(about.getString("domain", "").concat("editdeck.php?name=").concat(about.getString("user", "").concat("&deck=").concat(list3.get(0).concat(";").concat(vibor.concat(";").concat(list3.get(2))))));
					cardlist.remove((int)(position));
					for(int _repeat24 = 0; _repeat24 < cardlist.size(); _repeat24++) {
						newst = newst.concat(cardlist.get((int)(pos)).concat(";"));
						pos++;
					}
					webview4.loadUrl(about.getString("domain", "").concat("editnew.php?user=").concat(about.getString("user", "").concat("&card=".concat(newst))));
					webview5.loadUrl(about.getString("domain", "").concat("addnew.php?user=").concat(about.getString("user", "").concat("&card=".concat(list3.get(1)))));
					showMessage("Колода изменена");
					finish();
				}
			}
		});
		
		imageview3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// Same swap again with deck index 2 replaced; list3 index 2 is returned to the
				// owned cards.
				if (!vibor.equals("") && list3.size() > 2) {
					webview3.loadUrl(about.getString("domain", "").concat("editdeck.php?name=").concat(about.getString("user", "").concat("&deck=").concat(list3.get(0).concat(";").concat(list3.get(1).concat(";").concat(vibor)))));
					cardlist.remove((int)(position));
					for(int _repeat24 = 0; _repeat24 < cardlist.size(); _repeat24++) {
						newst = newst.concat(cardlist.get((int)(pos)).concat(";"));
						pos++;
					}
					webview4.loadUrl(about.getString("domain", "").concat("editnew.php?user=").concat(about.getString("user", "").concat("&card=".concat(newst))));
					webview5.loadUrl(about.getString("domain", "").concat("addnew.php?user=").concat(about.getString("user", "").concat("&card=".concat(list3.get(2)))));
					showMessage("Колода изменена");
					finish();
				}
			}
		});
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				scr.setClass(getApplicationContext(), BurseActivity.class);
				startActivity(scr);
			}
		});
		
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				scr.setClass(getApplicationContext(), UploadActivity.class);
				startActivity(scr);
			}
		});
	}
	
	/**
	 * Styles the buttons and list, then starts the two loads whose callbacks fill the list and the
	 * deck slots.
	 */
	private void initializeLogic() {
		_CustomView(button2, "#8BC34A", "#8BC34A", 30);
		_CustomView(button1, "#673AB7", "#673AB7", 30);
		listview2.setHorizontalScrollBarEnabled(false);
		listview2.setVerticalScrollBarEnabled(false);
		listview2.setOverScrollMode(ListView.OVER_SCROLL_NEVER);
		listview2.setDivider(null);
		listview2.setDividerHeight(0);
		webview1.loadUrl(about.getString("domain", "").concat("getcard.php?user=").concat(about.getString("user", "")));
		webview2.loadUrl(about.getString("domain", "").concat("getdeck.php?user=").concat(about.getString("user", "")));
		// Shifts the list 200 pixels right of its laid-out position.
		listview2.setTranslationX(200);
	}
	
	/**
	 * Maps the card id strings "1" to "20" to drawables mo1 to mo20; any other string leaves the
	 * view's current image as it is.
	 */
	private void _addimage(final ImageView _img, final String _str) {
		if (_str.equals("1")) {
			_img.setImageResource(R.drawable.mo1);
		}
		if (_str.equals("2")) {
			_img.setImageResource(R.drawable.mo2);
		}
		if (_str.equals("3")) {
			_img.setImageResource(R.drawable.mo3);
		}
		if (_str.equals("4")) {
			_img.setImageResource(R.drawable.mo4);
		}
		if (_str.equals("5")) {
			_img.setImageResource(R.drawable.mo5);
		}
		if (_str.equals("6")) {
			_img.setImageResource(R.drawable.mo6);
		}
		if (_str.equals("7")) {
			_img.setImageResource(R.drawable.mo7);
		}
		if (_str.equals("8")) {
			_img.setImageResource(R.drawable.mo8);
		}
		if (_str.equals("9")) {
			_img.setImageResource(R.drawable.mo9);
		}
		if (_str.equals("10")) {
			_img.setImageResource(R.drawable.mo10);
		}
		if (_str.equals("11")) {
			_img.setImageResource(R.drawable.mo11);
		}
		if (_str.equals("12")) {
			_img.setImageResource(R.drawable.mo12);
		}
		if (_str.equals("13")) {
			_img.setImageResource(R.drawable.mo13);
		}
		if (_str.equals("14")) {
			_img.setImageResource(R.drawable.mo14);
		}
		if (_str.equals("15")) {
			_img.setImageResource(R.drawable.mo15);
		}
		if (_str.equals("16")) {
			_img.setImageResource(R.drawable.mo16);
		}
		if (_str.equals("17")) {
			_img.setImageResource(R.drawable.mo17);
		}
		if (_str.equals("18")) {
			_img.setImageResource(R.drawable.mo18);
		}
		if (_str.equals("19")) {
			_img.setImageResource(R.drawable.mo19);
		}
		if (_str.equals("20")) {
			_img.setImageResource(R.drawable.mo20);
		}
	}
	
	
	/**
	 * Empties every parsed list, then reloads both pages for the stored user so the callbacks
	 * rebuild the list and the deck slots.
	 */
	private void _update() {
		cardlist.clear();
		leightlist.clear();
		cardmap.clear();
		list3.clear();
		webview1.loadUrl("https://monsters.example/mons/getcard.php?user=".concat(about.getString("user", "")));
		webview2.loadUrl("https://monsters.example/mons/getdeck.php?user=".concat(about.getString("user", "")));
	}
	
	
	/**
	 * List adapter over cardmap; each row shows one card image and records the selection that the
	 * deck-slot taps consume.
	 */
	public class Listview2Adapter extends BaseAdapter {
		ArrayList<HashMap<String, Object>> _data;
		public Listview2Adapter(ArrayList<HashMap<String, Object>> _arr) {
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
			return _index;
		}
		
		/**
		 * Reuses the recycled row view when given one, so a row whose id matches none of the
		 * twenty cases keeps that view's earlier image.
		 */
		@Override
		public View getView(final int _position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.cards, null);
			}
			
			final LinearLayout linear1 =  _view.findViewById(R.id.linear1);
			final ImageView imageview1 =  _view.findViewById(R.id.imageview1);
			
			// Each check reads the row's "card" value again; at most one matches, since the
			// compared ids differ.
			if (_data.get(_position).get("card").toString().equals("1")) {
				imageview1.setImageResource(R.drawable.mo1);
			}
			if (_data.get(_position).get("card").toString().equals("2")) {
				imageview1.setImageResource(R.drawable.mo2);
			}
			if (_data.get(_position).get("card").toString().equals("3")) {
				imageview1.setImageResource(R.drawable.mo3);
			}
			if (_data.get(_position).get("card").toString().equals("4")) {
				imageview1.setImageResource(R.drawable.mo4);
			}
			if (_data.get(_position).get("card").toString().equals("5")) {
				imageview1.setImageResource(R.drawable.mo5);
			}
			if (_data.get(_position).get("card").toString().equals("6")) {
				imageview1.setImageResource(R.drawable.mo6);
			}
			if (_data.get(_position).get("card").toString().equals("7")) {
				imageview1.setImageResource(R.drawable.mo7);
			}
			if (_data.get(_position).get("card").toString().equals("8")) {
				imageview1.setImageResource(R.drawable.mo8);
			}
			if (_data.get(_position).get("card").toString().equals("9")) {
				imageview1.setImageResource(R.drawable.mo9);
			}
			if (_data.get(_position).get("card").toString().equals("10")) {
				imageview1.setImageResource(R.drawable.mo10);
			}
			if (_data.get(_position).get("card").toString().equals("11")) {
				imageview1.setImageResource(R.drawable.mo11);
			}
			if (_data.get(_position).get("card").toString().equals("12")) {
				imageview1.setImageResource(R.drawable.mo12);
			}
			if (_data.get(_position).get("card").toString().equals("13")) {
				imageview1.setImageResource(R.drawable.mo13);
			}
			if (_data.get(_position).get("card").toString().equals("14")) {
				imageview1.setImageResource(R.drawable.mo14);
			}
			if (_data.get(_position).get("card").toString().equals("15")) {
				imageview1.setImageResource(R.drawable.mo15);
			}
			if (_data.get(_position).get("card").toString().equals("16")) {
				imageview1.setImageResource(R.drawable.mo16);
			}
			if (_data.get(_position).get("card").toString().equals("17")) {
				imageview1.setImageResource(R.drawable.mo17);
			}
			if (_data.get(_position).get("card").toString().equals("18")) {
				imageview1.setImageResource(R.drawable.mo18);
			}
			if (_data.get(_position).get("card").toString().equals("19")) {
				imageview1.setImageResource(R.drawable.mo19);
			}
			if (_data.get(_position).get("card").toString().equals("20")) {
				imageview1.setImageResource(R.drawable.mo20);
			}
			imageview1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					// Captures this row's id and index; a later deck-slot tap uses both, and a new
					// tap overwrites the earlier choice.
					vibor = _data.get(_position).get("card").toString();
					position = _position;
				}
			});
			
			return _view;
		}
	}
	
	
	/**
	 * Sets a top-to-bottom two-colour gradient with the given corner radius in pixels as the
	 * background; Color.parseColor throws on a malformed colour string.
	 */
	private void _CustomView (final View _view, final String _color1, final String _color2, final double _radius) {
		  android.graphics.drawable.GradientDrawable gd1 = new android.graphics.drawable.GradientDrawable(
		  android.graphics.drawable.GradientDrawable.Orientation.TOP_BOTTOM,
		  new int[]{Color.parseColor(_color1),Color.parseColor(_color2)});
		gd1.setCornerRadius((float)_radius);
		_view.setBackgroundDrawable(gd1);
	}
	
	
	private void showMessage(String _s) {
		Toast.makeText(getApplicationContext(), _s, Toast.LENGTH_SHORT).show();
	}
	
	
	/**
	 * Returns the view's x position within its window; getLocationY below returns the y position
	 * the same way.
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
	 * Returns a value in [min, max], with both ends included. For example, 3 to 5 gives nextInt(3)
	 * + 3, so 3, 4 or 5; max below min throws, because nextInt needs a positive bound.
	 */
	private int getRandom(int _min, int _max) {
		Random random = new Random();
		return random.nextInt(_max - _min + 1) + _min;
	}
	
	
	/**
	 * Collects the list positions whose checked flag is true as doubles, in the order of the
	 * sparse array's keys.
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
	 * Converts dp to pixels with the display density; at density 2, 10 dp gives 20.0.
	 */
	private float getDip(int _input){
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, _input, getResources().getDisplayMetrics());
	}
	
	
	/**
	 * Returns the display width in pixels; getDisplayHeightPixels below returns the height in the
	 * same way.
	 */
	private int getDisplayWidthPixels(){
		return getResources().getDisplayMetrics().widthPixels;
	}
	
	
	private int getDisplayHeightPixels(){
		return getResources().getDisplayMetrics().heightPixels;
	}
	
}
