/*
 * Reads the users array from the JSON file, starts MainActivity through Host as the chosen user,
 * then runs each step in order and prints a snapshot after it. A snapshot walks the visible view
 * tree and lists any open non-progress dialog. It reports a new toast, a still-showing progress
 * dialog and a newly started activity. Steps share the activity and the toasts counter, so each
 * step sees what the earlier ones left on screen.
 */
package com.brivivan.clock;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.brivivan.clock.activity.MainActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileReader;
import java.io.IOException;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command (not a test: its name matches no test pattern, so only -Dtest=AppRun
 * runs it). It signs in as a user of the stand-in server's stubs/api_data.json (-Dsignin=mUsr,
 * default the first), opens the main activity, carries out -Dsteps ("open Entry; type view_id
 * text; click view_id", split at ';'), and prints the screen after each step.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    /**
     * Count of toasts already printed. print() reports a toast only when ShadowToast's total has
     * grown past this count, so each toast appears once, after the step that raised it.
     */
    private int toasts;

    @Test
    public void run() throws IOException {
        JsonObject user = null;
        for (JsonElement each : JsonParser.parseReader(new FileReader("stubs/api_data.json")).getAsJsonObject().getAsJsonArray("users")) {
            // Takes the first user, then replaces it with any user whose mUsr equals the signin
            // property. With no property nothing matches and the first user stays; with duplicate
            // mUsr values the last match wins.
            if (user == null || each.getAsJsonObject().get("mUsr").getAsString().equals(System.getProperty("signin"))) {
                user = each.getAsJsonObject();
            }
        }
        // The file must hold at least one user, or user is still null here.
        MainActivity activity = Host.start(user.get("mUsr").getAsString(), user.get("SigninId").getAsString(),
                user.get("Referal").getAsString(), user.get("token").getAsString(), user.get("Alter").getAsString());
        print("start as " + user.get("mUsr").getAsString(), activity);
        for (String step : System.getProperty("steps", "").split(";")) {
            // Splits into at most three words, so typed text keeps its spaces: "type edt_amount 50
            // Rs" gives type, edt_amount and "50 Rs". A type step with no text sets an empty
            // string.
            String[] words = step.trim().split(" ", 3);
            // An empty steps property, or two ';' in a row, yields a blank step that is skipped.
            if (words[0].isEmpty()) {
                continue;
            }
            if (words[0].equals("open")) {
                Host.open(activity, words[1]);
            } else if (words[0].equals("type")) {
                ((TextView) find(activity, words[1])).setText(words.length > 2 ? words[2] : "");
            } else if (words[0].equals("click")) {
                find(activity, words[1]).performClick();
                // A click can start a request, so click steps call Host.settle before the
                // snapshot; open and type steps print straight away.
                Host.settle();
            } else {
                throw new IllegalArgumentException("unknown step: " + step);
            }
            print(step.trim(), activity);
        }
    }

    private static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Progress dialogs are left out, so find() and print() reach the form dialog or the
        // activity rather than the spinner.
        return dialog != null && dialog.isShowing() && !(dialog instanceof ProgressDialog) ? dialog : null;
    }

    private static View find(MainActivity activity, String name) {
        // Resolves the id from its resource name; an unknown name gives 0.
        int id = activity.getResources().getIdentifier(name, "id", activity.getPackageName());
        Dialog dialog = dialog();
        // While a dialog is showing, ids are looked up only inside it, so a view behind the dialog
        // can't be reached by a step.
        View view = dialog != null ? dialog.findViewById(id) : activity.findViewById(id);
        if (view == null) {
            throw new IllegalArgumentException("no view " + name + " on the screen");
        }
        return view;
    }

    private void print(String step, MainActivity activity) {
        System.out.println("== " + step);
        System.out.println("screen: " + activity.getSupportFragmentManager().findFragmentById(R.id.container).getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "  ");
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            Toast toast = ShadowToast.getLatestToast();
            // Toasts with a custom view are read through the cue library's text view; a toast
            // without a view falls back to its plain text.
            TextView cue = toast.getView() == null ? null : toast.getView().findViewById(com.fxn.cue.R.id.custom_text);
            System.out.println("toast: " + (cue != null ? cue.getText() : ShadowToast.getTextOfLatestToast()));
        }
        if (Host.waiting()) {
            System.out.println("progress dialog: still showing");
        }
        Dialog dialog = dialog();
        if (dialog != null) {
            System.out.println("dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // printed once.
        Intent started = shadowOf(activity).getNextStartedActivity();
        if (started != null) {
            System.out.println("started: " + started.getComponent().getClassName());
        }
    }

    private static void print(View view, String indent) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            // A view without an id prints only its text; any other view gets its resource entry
            // name as a prefix.
            String name = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
            System.out.println(indent + name + ((TextView) view).getText() + (view.isSelected() ? " [selected]" : "")
                    + (view.isEnabled() ? "" : " [disabled]"));
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Children of a ListView get a "row i" prefix counted among the rows laid out on
                // screen, not by adapter position.
                print(group.getChildAt(i), view instanceof ListView ? indent + "row " + i + "  " : indent);
            }
        }
    }
}
