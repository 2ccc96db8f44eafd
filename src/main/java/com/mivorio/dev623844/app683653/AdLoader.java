package com.mivorio.dev623844.app683653;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import ads.AdListener;
import ads.AdView;

/**
 * Loads the banners into the screens' ad layouts and keeps the interstitial preloaded.
 */
final class AdLoader {

    /** The interstitial that Navigator shows before it opens a screen. */
    static final InterstitialHelper interstitialHelper = new InterstitialHelper();

    private AdLoader() {
    }

    /**
     * The layout shows only once a banner has loaded, and stays hidden where the screen allows no
     * ads.
     */
    static void loadBannerAd(Activity activity, final LinearLayout layout, AdSettings.AdPlacement placement) {
        if (layout == null) {
            return;
        }
        if (activity instanceof MivorioActivity && !((MivorioActivity) activity).shouldShowAds()) {
            layout.setVisibility(View.GONE);
            return;
        }
        AdView banner = new AdView(activity);
        banner.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad() {
                layout.setVisibility(View.GONE);
            }
        });
        layout.removeAllViews();
        layout.addView(banner);
        banner.loadAd();
    }

    /**
     * Loads the interstitial unless one is loading or ready.
     */
    static void preload() {
        if (!interstitialHelper.isAdLoading() && !interstitialHelper.isAdAvailable()) {
            interstitialHelper.loadAd();
        }
    }

    static void onInterstitialFinished() {
        preload();
    }
}
