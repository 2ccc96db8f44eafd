/*
 * Maps an ad policy string to a yes-or-no answer on showing ads.
 */
package com.mivorio.dev623844.app683653;

import android.app.Activity;

final class AdPolicy {

    /**
     * "none" shows no ads.
     */
    boolean allowsAds(Activity activity, String policy) {
        return !"none".equals(policy);
    }
}
