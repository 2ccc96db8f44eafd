/*
 * Tests the interstitial action states, banner visibility per screen, and how the audio receiver
 * handles paused broadcasts. TestAd fixes the answers of InterstitialHelperBase's abstract hooks.
 * runs records the action count after each of three events, so one expected array describes a
 * whole state.
 */
package com.mivorio.dev623844.app683653;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AdView;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    /** An ad that is shown, or not, and asks for the given state. */
    static final class TestAd extends InterstitialHelperBase {
        /**
         * The AdState constant that showThenRun reads through getAdState.
         */
        private final int state;
        /**
         * One switch drives availability and both show hooks, so true means the ad is shown.
         */
        private final boolean shows;

        TestAd(int state, boolean shows) {
            this.state = state;
            this.shows = shows;
        }

        @Override protected boolean isAdLoading() { return false; }
        @Override protected boolean isAdAvailable() { return shows; }
        @Override protected int getAdState() { return state; }
        @Override protected boolean tryShowAd() { return shows; }
        @Override protected boolean showAdFor(Activity activity) { return shows; }
        @Override protected void loadAd() { }
    }

    /** How often the action has run after showThenRun, then a failure, then a close. */
    private static int[] runs(int state, boolean shows) {
        // A one-element array lets the anonymous Runnable increment a count held by this method.
        final int[] count = new int[1];
        int[] seen = new int[3];
        TestAd ad = new TestAd(state, shows);
        ad.showThenRun(new Runnable() {
            @Override
            public void run() {
                count[0]++;
            }
        });
        // Snapshots are taken after showThenRun, after onAdFailed and after onAdClosed; {0, 1, 1}
        // means the action ran on the failure and not again on the close.
        seen[0] = count[0];
        ad.onAdFailed();
        seen[1] = count[0];
        ad.onAdClosed();
        seen[2] = count[0];
        return seen;
    }

    @Test
    public void theActionRunsOnceAtTheMomentItsStateNames() {
        // Both immediate states run during showThenRun itself, and later events never repeat the
        // action.
        assertArrayEquals(new int[] {1, 1, 1}, runs(AdState.RUN_IMMEDIATELY, true));
        assertArrayEquals(new int[] {1, 1, 1}, runs(AdState.RUN_AFTER_SHOW, true));
        // RUN_ON_CLOSE ignores the failure and runs only when the ad closes.
        assertArrayEquals(new int[] {0, 0, 1}, runs(AdState.RUN_ON_CLOSE, true));
        assertArrayEquals(new int[] {0, 1, 1}, runs(AdState.RUN_ON_CLOSE_OR_FAIL, true));
        // With no ad shown, even RUN_ON_CLOSE runs at once, so the action is not held back waiting
        // for a close.
        assertArrayEquals(new int[] {1, 1, 1}, runs(AdState.RUN_ON_CLOSE, false));
    }

    @Test
    public void bannersFollowTheScreensAdSetting() {
        // setup drives the activity through create, start and resume before the layout is
        // inspected.
        Gallery107571 gallery = Robolectric.buildActivity(Gallery107571.class).setup().get();
        LinearLayout galleryAds = (LinearLayout) gallery.findViewById(R.id.contentAdLayout);
        // Forced visible first, so the GONE assertion below shows that reloadContentAd hid the
        // layout.
        galleryAds.setVisibility(View.VISIBLE);
        gallery.reloadContentAd();
        assertEquals(View.GONE, galleryAds.getVisibility());
        // No children means no banner view was added to the layout.
        assertEquals(0, galleryAds.getChildCount());

        // The dashboard asks for a banner; the network has no ad, so its layout stays hidden.
        MainActivity dashboard = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout dashboardAds = (LinearLayout) dashboard.findViewById(R.id.contentAdLayout);
        assertTrue(dashboardAds.getChildAt(0) instanceof AdView);
        assertEquals(View.GONE, dashboardAds.getVisibility());
    }

    /** The code hides the broadcast's keys (""), so this intent answers each getter with its own value. */
    private static Intent paused(final AudioItem item) {
        // getParcelableExtra is overridden to return the given item for any name, so the receiver
        // reads that item.
        return new Intent("") {
            @Override
            @SuppressWarnings("unchecked")
            public <T extends Parcelable> T getParcelableExtra(String name) {
                return (T) item;
            }
        }.putExtra("", AudioService.State.Paused.name());
    }

    @Test
    public void receiverKeepsTheItemOfTheFirstPausedBroadcastWhileASaveIsPending() {
        AudioItem first = AudioItem.CREATOR.createFromParcel(null);
        InterstitialHelperBase.AudioServiceReceiver receiver = new InterstitialHelperBase.AudioServiceReceiver();
        // The static pending flag is set directly to reach the branch under test.
        InterstitialHelperBase.audioSavePending = true;
        receiver.onReceive(RuntimeEnvironment.getApplication(), paused(first));
        receiver.onReceive(RuntimeEnvironment.getApplication(), paused(AudioItem.CREATOR.createFromParcel(null)));
        // The second broadcast's item does not replace the first, and handling the first clears
        // the pending flag.
        assertSame(first, InterstitialHelperBase.currentAudio);
        assertFalse(InterstitialHelperBase.audioSavePending);
    }
}
