/*
 * Reads three values from the private LoginPrefe preferences file, each returning an empty string
 * when absent. Only the referral code can be written back, which the referral screen does after an
 * accepted update.
 */
package com.brivivan.clock.Helper;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The signed-in user's id, mobile number and referral code, as the sign-in stored them.
 */
public class LoginPrefe {
    private SharedPreferences pref;

    public LoginPrefe(Context context) {
        pref = context.getSharedPreferences("LoginPrefe", Context.MODE_PRIVATE);
    }

    public String getKEY_UId() {
        return pref.getString("KEY_UId", "");
    }

    public String getKey_MOb() {
        return pref.getString("Key_MOb", "");
    }

    public String getKEY_Referral() {
        return pref.getString("KEY_Referral", "");
    }

    /**
     * Written with apply, so a getKEY_Referral call right after already sees the new code, while
     * the disk write finishes in the background.
     */
    public void setKEY_Referral(String referral) {
        pref.edit().putString("KEY_Referral", referral).apply();
    }
}
