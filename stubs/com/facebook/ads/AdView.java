/*
 * Stand-in for the ad network SDK, which no registry serves: it shows no real ad. A banner view
 * that stays blank.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    /**
     * Takes no AdSize, unlike the real AdView constructor.
     */
    public AdView(Context context, String placementId) {
        super(context);
    }
}
