// Stand-in for the Cue toast library, which is not served here: it shows the message in a Toast
// whose view is the layout content_custom_toast (com.fxn.cue.R), at the gravity given.
package com.fxn.cue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.fxn.cue.enums.Duration;
import com.fxn.cue.enums.Type;

public class Cue {
    private Context context;
    private String message;
    private int gravity;

    public static Cue init() {
        return new Cue();
    }

    public Cue with(Context context) {
        this.context = context;
        return this;
    }

    public Cue setMessage(String message) {
        this.message = message;
        return this;
    }

    public Cue setType(Type type) {
        return this;
    }

    /** Duration.SHORT, the only duration, is Toast.LENGTH_SHORT. */
    public Cue setDuration(Duration duration) {
        return this;
    }

    public Cue setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public void show() {
        View view = LayoutInflater.from(context).inflate(R.layout.content_custom_toast, null);
        ((TextView) view.findViewById(R.id.custom_text)).setText(message);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setGravity(gravity, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
