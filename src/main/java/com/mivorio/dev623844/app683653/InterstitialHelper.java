/*
 * Adapts the network's InterstitialAd to the hooks of InterstitialHelperBase: loading and
 * readiness queries go straight to the ad, and its close event is forwarded to the base class.
 */
package com.mivorio.dev623844.app683653;

import android.app.Activity;

import ads.AdListener;
import ads.InterstitialAd;

/**
 * Shows the ad network's interstitial; the queued action runs when the ad closes, or at once when
 * there is no ad to show.
 */
final class InterstitialHelper extends InterstitialHelperBase {

    private final InterstitialAd interstitialAd = new InterstitialAd();

    InterstitialHelper() {
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The qualified call reaches the helper's inherited onAdClosed, not this
                // listener's method of the same name.
                InterstitialHelper.this.onAdClosed();
            }
        });
    }

    @Override
    protected boolean isAdLoading() {
        return interstitialAd.isLoading();
    }

    @Override
    protected boolean isAdAvailable() {
        return interstitialAd.isLoaded();
    }

    @Override
    protected int getAdState() {
        // With this state a queued action waits for the ad to close or fail.
        return AdState.RUN_ON_CLOSE_OR_FAIL;
    }

    @Override
    protected boolean tryShowAd() {
        if (!isAdAvailable()) {
            return false;
        }
        interstitialAd.show();
        return true;
    }

    @Override
    protected boolean showAdFor(Activity activity) {
        // The activity is not passed on; both show paths go through the same loaded check.
        return tryShowAd();
    }

    @Override
    protected void loadAd() {
        interstitialAd.loadAd();
    }
}
