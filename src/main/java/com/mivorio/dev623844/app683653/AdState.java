package com.mivorio.dev623844.app683653;

/**
 * When InterstitialHelperBase runs its queued action: before the ad, after showing it, when it
 * closes, or when it closes or fails.
 */
final class AdState {
    static final int RUN_IMMEDIATELY = 0;
    static final int RUN_AFTER_SHOW = 1;
    static final int RUN_ON_CLOSE = 2;
    static final int RUN_ON_CLOSE_OR_FAIL = 3;

    private AdState() {
    }
}
