package com.mivorio.dev623844.app683653;

import android.app.Activity;
import android.content.Intent;

final class WallpaperHelper {

    private WallpaperHelper() {
    }

    /**
     * Every supported system offers the set-as chooser.
     */
    static boolean supportsChooser() {
        return true;
    }

    /**
     * No other handler takes over when no app answers the chooser, so the wallpaper is set
     * directly.
     */
    static boolean hasAlternateHandler() {
        return false;
    }

    static void openAlternateHandler(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
