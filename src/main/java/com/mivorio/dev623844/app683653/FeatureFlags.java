package com.mivorio.dev623844.app683653;

import android.content.Context;
import android.content.Intent;

final class FeatureFlags {

    private FeatureFlags() {
    }

    static boolean isWallpaperDisabled() {
        return false;
    }

    /**
     * A chooser over a text ACTION_SEND that shares the app: its name and its store link.
     */
    static Intent createShareIntent(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, context.getString(R.string.app_name)
                + " market://details?id=" + context.getPackageName());
        return Intent.createChooser(intent, context.getString(R.string.share_using));
    }
}
