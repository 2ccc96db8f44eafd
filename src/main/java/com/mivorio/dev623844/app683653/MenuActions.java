package com.mivorio.dev623844.app683653;

import android.app.Activity;
import android.view.MenuItem;

final class MenuActions {

    private MenuActions() {
    }

    /**
     * The up/home item finishes the screen. Returns whether the item was handled here.
     */
    static boolean handleOptionsItem(Activity activity, MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        return false;
    }

    /**
     * Index of the activity among its activity classes, matched as "<package>.Name", or -1.
     */
    static int getSourceIndex(MivorioActivity activity) {
        String[] activities = activity.getActivityClasses();
        String basePackage = activity.getPackageName() + ".";
        for (int i = 0; i < activities.length; i++) {
            if (activity.getClass().getName().equals(basePackage + activities[i])) {
                return i;
            }
        }
        return -1;
    }
}
