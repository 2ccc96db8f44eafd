/*
 * Robolectric tests of the launcher's dashboard activity. Each test builds a fresh instance
 * through launch(). The tests check that the first list entry reads "Photo Gallery" and that one
 * tap starts the gallery exactly once. They also check that the share item starts a chooser around
 * a SEND intent naming the app, that home finishes the activity, and that an unknown item is left
 * unhandled.
 */
package com.mivorio.dev623844.app683653;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Resolves the launcher component through the package manager instead of naming MainActivity,
     * so these tests follow whatever the manifest declares; asSubclass throws ClassCastException
     * if that component is not a MainActivity. setup() runs create, start, resume and visible, so
     * the views are laid out before the tests look them up.
     */
    private MainActivity launch() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        return (MainActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(MainActivity.class), launch)
                .setup().get();
    }

    @Test
    public void launcherListsTheGalleryAndATapOpensItOnce() throws Exception {
        MainActivity dashboard = launch();
        RecyclerView recycler = (RecyclerView) dashboard.findViewById(R.id.recycler);
        // The row at position 0 must already be bound by the layout pass in setup(); an unbound
        // position gives null and fails here with a NullPointerException.
        TextView entry = (TextView) recycler.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Photo Gallery", entry.getText().toString());
        // No entry is selected until the first click, shown by -1.
        assertEquals(-1, dashboard.selectedIndex);

        entry.performClick();
        ShadowActivity shadow = shadowOf(dashboard);
        assertEquals(Gallery107571.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity pops the started-activity queue, so a null on the second call
        // proves the click started exactly one activity.
        assertNull(shadow.getNextStartedActivity());
    }

    @Test
    public void shareItemStartsAChooserThatNamesTheApp() throws Exception {
        MainActivity dashboard = launch();
        MenuItem share = shadowOf(dashboard).getOptionsMenu().findItem(R.id.share);
        assertTrue(dashboard.onOptionsItemSelected(share));

        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the app name, one space, then a market link built from the package
        // id.
        assertEquals("Harley Wallpaper market://details?id=com.mivorio.dev623844.app683653",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void homeFinishesAndAnUnknownItemIsNotHandled() throws Exception {
        MainActivity dashboard = launch();
        // R.id.captions is an item the dashboard's handler does not claim: it returns false and
        // must not finish the activity.
        assertFalse(MenuActions.handleOptionsItem(dashboard, new RoboMenuItem(R.id.captions)));
        assertFalse(dashboard.isFinishing());
        assertTrue(dashboard.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertTrue(dashboard.isFinishing());
    }
}
