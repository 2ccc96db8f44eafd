/*
 * Declares four playback states; the class itself cannot be instantiated.
 */
package com.mivorio.dev623844.app683653;

final class AudioService {

    enum State {
        Stopped, Preparing, Playing, Paused
    }

    private AudioService() {
    }
}
