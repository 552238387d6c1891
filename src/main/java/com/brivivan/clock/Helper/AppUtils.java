/*
 * Static helpers whose only shared state is the single progressDialog field. Every screen's
 * request opens it through progressDialog() and closes it through dismissProgressDialog() or
 * serverError(). Because the field is static, opening a dialog for a new request closes whatever
 * an earlier request left open. A late dismiss from an old request closes whichever dialog is
 * current. The ad helpers build a new view or ad on each call and keep nothing.
 */
package com.brivivan.clock.Helper;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Helpers shared by the screens: the connection check, the progress dialog shown while a request
 * runs, and the banner and interstitial ads.
 */
public class AppUtils {
    public static final String bannerid = "ca-app-pub-3940256099942544/6300978111";
    public static final String intrestid = "ca-app-pub-3940256099942544/1033173712";
    /**
     * Null until the first request; afterwards it keeps the last dialog even once that dialog is
     * dismissed, which is why dismissProgressDialog also checks isShowing.
     */
    private static ProgressDialog progressDialog;

    public static boolean isConnAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // No active network yields null and counts as offline, as does a network that exists but
        // is not yet connected.
        return info != null && info.isConnected();
    }

    /**
     * Shows one progress dialog at a time; a dialog still open from an earlier request is closed
     * first.
     */
    public static void progressDialog(Context context) {
        dismissProgressDialog();
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * What a screen shows when a call fails or is refused: the progress dialog closes and, while
     * the screen still has its activity, a "Server Error" toast shows.
     */
    public static void serverError(Context context) {
        dismissProgressDialog();
        if (context != null) {
            Toast.makeText(context, "Server Error", Toast.LENGTH_LONG).show();
        }
    }

    public static void displayBannerAds(Context context, LinearLayout layout, String adUnitId) {
        AdView adView = new AdView(context);
        adView.setAdUnitId(adUnitId);
        // The banner is added on every call, so two calls with the same layout leave two banners
        // in it.
        layout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void InterstitialAds(Context context, String adUnitId) {
        InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
