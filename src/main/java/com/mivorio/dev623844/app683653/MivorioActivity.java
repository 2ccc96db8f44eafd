package com.mivorio.dev623844.app683653;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the gallery screens: applies the theme, sets the layout, the title and the up button, and
 * hands options items to MenuActions first.
 */
public abstract class MivorioActivity extends AppCompatActivity {

    protected abstract boolean shouldShowAds();

    public abstract String[] getActivityClasses();

    protected abstract String getActivityTitle();

    protected abstract void setActivityLayout();

    protected abstract boolean isTitleEnabled();

    protected abstract String getAnalyticsScreenName();

    // This overrides ContextThemeWrapper's own getThemeResId, so it is public as that one is.
    @Override
    public int getThemeResId() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme must be set before the window is created in super.onCreate.
        setTheme(getThemeResId());
        super.onCreate(savedInstanceState);
    }

    protected final void initializeActivity() {
        setActivityLayout();
        setTitle(getActivityTitle());
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(isTitleEnabled());
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void reloadContentAd() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return MenuActions.handleOptionsItem(this, item) || super.onOptionsItemSelected(item);
    }
}
