/*
 * Base screen for dashboard activities. Subclasses decide whether the action bar is hidden and
 * whether an ad is shown. onCreate either hides the action bar title or works out which entry of
 * getActivityNames matches the running class, then optionally loads a content banner and preloads
 * ads. The options menu adds an always-shown share action to the inflated dashboard menu.
 */
package com.mivorio.dev623844.app683653;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

public abstract class DashboardActivity extends MivorioRecyclerActivity {

    private ImageView imageView;

    // Index of this activity in the list of dashboard activities, or -1 if not found
    int selectedIndex = -1;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (this.isActionBarHidden()) {
            final ActionBar actionBar = this.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowTitleEnabled(false);
            }
        } else {
            // Computed only while still -1, so a subclass that presets the index keeps it.
            if (this.selectedIndex == -1) {
                final String[] activities = getActivityNames();
                final String currentClass = getClass().getName();

                String basePackage = getPackageName() + ".";

                int index = -1;
                for (int i = 0, len = activities.length; i < len; i++) {
                    // Entries are matched as package name plus "." plus entry, e.g. entry
                    // "HomeActivity" in package com.x matches com.x.HomeActivity; no match leaves
                    // -1.
                    if (currentClass.equals(basePackage + activities[i])) {
                        index = i;
                        break;
                    }
                }
                this.selectedIndex = index;
            }
        }

        if (shouldShowAd()) {
            AdLoader.loadBannerAd(this, findViewById(R.id.contentAdLayout), AdSettings.AdPlacement.CONTENT);
        }

        AdLoader.preload();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Drops both drawables so the view no longer holds their images after the activity is
        // destroyed.
        if (this.imageView != null) {
            this.imageView.setImageDrawable(null);
            this.imageView.setBackgroundDrawable(null);
            this.imageView = null;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final MenuInflater menuInflater = getMenuInflater();

        if (null != menuInflater) {
            menuInflater.inflate(R.menu.dashboard_options_menu, menu);
        }

        // Added after inflation, so the share item joins the items from the XML menu and is always
        // shown as an action.
        final MenuItem shareItem = menu.add(0, R.id.share, 0, R.string.options_menu_share);
        if (shareItem != null) {
            shareItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            shareItem.setIcon(R.drawable.ic_share_black_24dp);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int menuItemId = item.getItemId();

        // Share is handled here and always reported as consumed; other items go to MenuActions
        // first and reach the superclass only if it returns false.
        return menuItemId == R.id.share
                ? processShareIntent()
                : ((MenuActions.handleOptionsItem(this, item)) || super.onOptionsItemSelected(item));
    }

    private boolean processShareIntent() {
        startActivity(FeatureFlags.createShareIntent(this));
        return true;
    }

    protected abstract boolean isActionBarHidden();

    protected abstract boolean shouldShowAd();
}
