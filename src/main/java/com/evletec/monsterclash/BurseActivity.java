package com.evletec.monsterclash;

import android.app.Activity;

// A screen that MycardsActivity only opens by name: it is empty here.
public class BurseActivity extends Activity {
}
