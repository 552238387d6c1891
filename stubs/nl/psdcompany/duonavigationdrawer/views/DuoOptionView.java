// Stand-in for the navigation drawer library's menu option view, which is not served here: it
// shows its bound title, white on blue when selected and black on white when not.
package nl.psdcompany.duonavigationdrawer.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class DuoOptionView extends TextView {
    public DuoOptionView(Context context) {
        super(context);
        setPadding(24, 24, 24, 24);
        setSelected(false);
    }

    /**
     * Both icons are ignored here, while the library's view shows them beside the title.
     */
    public void bind(String title, Drawable icon, Drawable selectorIcon) {
        setText(title);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setBackgroundColor(selected ? 0xFF3F51B5 : Color.WHITE);
        setTextColor(selected ? Color.WHITE : Color.BLACK);
    }
}
