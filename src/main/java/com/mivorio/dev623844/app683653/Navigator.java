package com.mivorio.dev623844.app683653;

import android.app.Activity;
import android.content.Intent;

final class Navigator {

    private Navigator() {
    }

    /**
     * Starts the screen through the interstitial helper, so it opens whether or not an ad shows.
     */
    static void launch(final Activity activity, final Intent intent) {
        AdLoader.interstitialHelper.showThenRun(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(intent);
            }
        });
    }
}
