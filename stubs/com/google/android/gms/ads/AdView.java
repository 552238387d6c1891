// Stand-in for the ads SDK's banner view, which is not served here: a plain grey strip where the
// banner would show. It loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        // A banner's size: 50 dp high, the width of its container.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (50 * context.getResources().getDisplayMetrics().density)));
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Does nothing here, whereas the ads SDK fetches and shows a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
