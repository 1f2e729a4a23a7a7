package com.evletec.monsterclash;

import android.app.Activity;

// A screen that HomeActivity only opens by name: it is empty here.
public class ViewarenabonusActivity extends Activity {
}
