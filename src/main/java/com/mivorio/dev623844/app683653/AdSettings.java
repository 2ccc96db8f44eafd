/*
 * Holds the ad placement kinds; CONTENT is the only one declared.
 */
package com.mivorio.dev623844.app683653;

final class AdSettings {

    enum AdPlacement {
        CONTENT
    }

    private AdSettings() {
    }
}
