package com.brivivan.clock.activity;

import android.app.Activity;

/**
 * The task screen that BlackPaperFragment's Start opens. Its content is not part of this code.
 */
public class BlackPaperAct extends Activity {
}
