package com.mivorio.dev623844.app683653;

/**
 * The launcher: the dashboard with its action bar and its banner.
 */
public class MainActivity extends DashboardActivity {

    @Override
    protected boolean isActionBarHidden() {
        return false;
    }

    @Override
    protected boolean shouldShowAd() {
        return true;
    }
}
