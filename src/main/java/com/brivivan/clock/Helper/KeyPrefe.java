/*
 * Reads the key from the private KeyPrefe preferences file under Key_UNIQ; when nothing was
 * stored, the getter returns an empty string.
 */
package com.brivivan.clock.Helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's unique key that the sign-in stored, sent as "Alter" with every request.
 */
public class KeyPrefe {
    private SharedPreferences pref;

    public KeyPrefe(Context context) {
        pref = context.getSharedPreferences("KeyPrefe", Context.MODE_PRIVATE);
    }

    public String getKey_UNIQ() {
        return pref.getString("Key_UNIQ", "");
    }
}
