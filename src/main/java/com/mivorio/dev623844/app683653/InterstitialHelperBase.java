/*
 * Provides an abstract base for interstitial ad helpers. Subclasses load and show the ad, and this
 * class decides when a caller's deferred action runs, based on the AdState that getAdState
 * reports. showThenRun stores the action, and runPendingAction clears it after running, so each
 * stored action runs at most once: before the show, right after the attempt, when the ad closes,
 * or when it fails. Each of these paths then notifies AdLoader that the interstitial is finished.
 * A static receiver also records the current audio item on a Paused update while audioSavePending
 * is set.
 */
package com.mivorio.dev623844.app683653;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class InterstitialHelperBase {
    boolean loaded = true;
    private Runnable pendingAction;

    static AudioServiceReceiver audioReceiver;
    static android.support.v4.content.LocalBroadcastManager broadcastManager;
    static Context context;
    static AudioItem currentAudio;
    static boolean audioSavePending;

    protected abstract boolean isAdLoading();

    protected abstract boolean isAdAvailable();

    protected abstract int getAdState();

    protected abstract boolean tryShowAd();

    protected abstract boolean showAdFor(Activity activity);

    protected abstract void loadAd();

    protected void onAdDismissed() {
    }

    protected void onAdResumed(Activity callingActivity) {
    }

    protected void onAdPaused(Activity callingActivity) {
    }

    public static class AudioServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            if (!"".equals(intent.getAction())) return;
            String stateName = intent.getStringExtra("");

            AudioService.State state = AudioService.State.valueOf(stateName);
            switch (state) {
                case Stopped:
                    return;
                case Preparing:
                    return;
                case Playing:
                    return;
                case Paused:
                    // Only the first Paused update after a save request is captured, because the
                    // flag is cleared here.
                    if (audioSavePending) {
                        currentAudio = intent.getParcelableExtra("");
                        audioSavePending = false;
                    }
                    break;
            }
        }
    }

    /**
     * A RUN_IMMEDIATELY state runs the action before any ad is tried. The return value only
     * reports whether tryShowAd attempted to show an ad.
     */
    public final boolean showThenRun(Runnable action) {
        pendingAction = action;
        if (getAdState() == AdState.RUN_IMMEDIATELY) {
            runPendingAction();
            AdLoader.onInterstitialFinished();
        }
        boolean attempted = tryShowAd();
        // When no ad was attempted, the action runs now, so the caller is not left waiting for a
        // close event that will never come.
        if (!attempted || getAdState() == AdState.RUN_AFTER_SHOW) {
            runPendingAction();
            AdLoader.onInterstitialFinished();
        }

        return attempted;
    }

    private void runPendingAction() {
        if (pendingAction != null) {
            pendingAction.run();
            pendingAction = null;
        }
    }

    protected final void onAdClosed() {
        // Both close-related states run the action when the ad is dismissed.
        if (getAdState() == AdState.RUN_ON_CLOSE || getAdState() == AdState.RUN_ON_CLOSE_OR_FAIL) {
            runPendingAction();
        }

        AdLoader.onInterstitialFinished();
    }

    protected final void onAdFailed() {
        // A failure runs the action only in RUN_ON_CLOSE_OR_FAIL; in other states the action is
        // kept and does not run here.
        if (getAdState() == AdState.RUN_ON_CLOSE_OR_FAIL) {
            runPendingAction();
        }

        AdLoader.onInterstitialFinished();
    }
}
