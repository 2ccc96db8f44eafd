/*
 * Callback that receives the position of a tapped photo.
 */
package com.mivorio.dev623844.app683653;

public interface PhotoClickListener {
    void onPhotoClick(int position);
}
