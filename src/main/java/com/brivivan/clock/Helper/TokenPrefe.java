/*
 * Reads the token from the private TokenPrefe preferences file under TOKEN, returning an empty
 * string when the sign-in stored none.
 */
package com.brivivan.clock.Helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The access token that the sign-in stored, sent as the Bearer token of every request.
 */
public class TokenPrefe {
    private SharedPreferences pref;

    public TokenPrefe(Context context) {
        pref = context.getSharedPreferences("TokenPrefe", Context.MODE_PRIVATE);
    }

    public String get_TOKEN() {
        return pref.getString("TOKEN", "");
    }
}
