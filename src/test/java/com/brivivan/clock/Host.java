/*
 * Drives the app under Robolectric for tests: start seeds the sign-in preferences and forces
 * Retrofit's platform choice before the main activity is built. open clicks a drawer menu row, and
 * both start and open end in settle. settle pumps the main looper and relies on waiting(), which
 * scans the shown dialogs, to tell whether a screen's progress dialog is still up.
 */
package com.brivivan.clock;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;
import android.widget.ListView;

import com.brivivan.clock.activity.MainActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, shared by the tests and the start command (AppRun): it stores the sign-in as
 * the app's sign-in would, starts the main activity, opens menu entries, and waits for the network
 * and the main looper.
 */
public class Host {

    public static MainActivity start(String uid, String mobile, String referral, String token, String key) {
        Context context = RuntimeEnvironment.getApplication();
        // commit() writes at once, unlike apply(), so the activity built below already sees these
        // values.
        context.getSharedPreferences("LoginPrefe", Context.MODE_PRIVATE).edit().putString("KEY_UId", uid)
                .putString("Key_MOb", mobile).putString("KEY_Referral", referral).commit();
        context.getSharedPreferences("TokenPrefe", Context.MODE_PRIVATE).edit().putString("TOKEN", token).commit();
        context.getSharedPreferences("KeyPrefe", Context.MODE_PRIVATE).edit().putString("Key_UNIQ", key).commit();
        // Retrofit answers on the main thread only on Android's own VM, which it knows by this name.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            // Loading Platform runs Retrofit's static platform detection now, while the property
            // reads Dalvik. The choice is kept for the rest of the run, so restoring the name
            // afterwards does not undo it. If Platform was already loaded in this process, this
            // call changes nothing.
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            // Restored in finally, so the rest of the JVM sees the real name even when loading
            // fails.
            System.setProperty("java.vm.name", vm);
        }
        // setup() runs create, start, resume and visible, so the first screen's network call may
        // already be under way here.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return activity;
    }

    /** Chooses the menu entry with this title, as a tap on it would. */
    public static void open(MainActivity activity, String entry) {
        ListView menu = activity.findViewById(R.id.menu);
        // An entry matches only when it equals the adapter's item object, and the first match
        // wins.
        for (int i = 0; i < menu.getCount(); i++) {
            if (menu.getItemAtPosition(i).equals(entry)) {
                menu.performItemClick(menu.getChildAt(i), i, i);
                settle();
                return;
            }
        }
        throw new IllegalArgumentException("no menu entry " + entry);
    }

    /**
     * Runs the main looper until no progress dialog shows (each screen closes it when its call
     * returns), for 5 s at most, then lets it draw a frame, in which lists lay out their new rows.
     */
    public static void settle() {
        // The deadline is wall-clock time because network replies arrive on real background
        // threads.
        long end = System.currentTimeMillis() + 5000;
        // This first pass runs what is already queued, so a dialog opened by the click is visible
        // to waiting().
        shadowOf(Looper.getMainLooper()).idle();
        while (waiting() && System.currentTimeMillis() < end) {
            try {
                // Each sleep gives a background thread time to post its reply, and the next idle
                // runs it. A 300 ms call, for example, ends after about 15 passes.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt ends the wait early and skips the final frame.
                return;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Advancing the clock 100 ms also runs any messages posted with a delay that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static boolean waiting() {
        // Dismissed dialogs can stay in this list, so isShowing() is needed to skip them.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) {
                return true;
            }
        }
        return false;
    }
}
