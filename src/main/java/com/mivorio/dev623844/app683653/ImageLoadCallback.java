package com.mivorio.dev623844.app683653;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

final class ImageLoadCallback {

    private final ImageView imageView;
    private final String path;

    ImageLoadCallback(ImageView imageView, String path) {
        this.imageView = imageView;
        this.path = path;
    }

    /**
     * Sets the drawable only while the view still waits for this path; a view rebound to another
     * photo keeps its own.
     */
    void onImageLoaded(BitmapDrawable drawable) {
        if (path.equals(imageView.getTag())) {
            imageView.setImageDrawable(drawable);
            imageView.setTag(null);
        }
    }
}
