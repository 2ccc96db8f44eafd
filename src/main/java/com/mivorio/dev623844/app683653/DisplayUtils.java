/*
 * Screen-size helpers read from the context's resources: a tablet test and a fixed phone width in
 * pixels.
 */
package com.mivorio.dev623844.app683653;

import android.content.Context;

final class DisplayUtils {

    private DisplayUtils() {
    }

    static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /**
     * A phone's width, 360 dp, in this screen's pixels.
     */
    static int getPhoneWidth(Context context) {
        // At density 2.0 this gives 720 px; at 1.5, 540 px.
        return Math.round(360 * context.getResources().getDisplayMetrics().density);
    }
}
