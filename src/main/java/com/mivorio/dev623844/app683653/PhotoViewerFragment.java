/*
 * Builds each page from its arguments bundle: newInstance stores the path, title, caption and
 * caption visibility, and onCreateView reads them back. onCreateView then tags the ImageView with
 * the path and asks ImageCache for the bitmap. A cached bitmap is set at once; otherwise
 * ImageLoadCallback sets it later if the tag still matches. setCaptionVisible writes the new state
 * into the arguments before it touches the view, so a page created later or restored reads the
 * same state.
 */
package com.mivorio.dev623844.app683653;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * One page of the pager: the photo, its title and its caption. A long press on the photo opens the
 * screen's context menu.
 */
public class PhotoViewerFragment extends Fragment {

    private static final String ASSET_PATH = "assetPath";
    private static final String TITLE = "title";
    private static final String CAPTION = "caption";
    // Kept in the arguments, so a page restored by the pager keeps its caption state.
    private static final String CAPTION_VISIBLE = "captionVisible";

    private ImageCache imageCache;
    private View captionLayout;

    static PhotoViewerFragment newInstance(String assetPath, String title, String caption, boolean captionVisible,
            ImageCache imageCache) {
        Bundle args = new Bundle();
        args.putString(ASSET_PATH, assetPath);
        args.putString(TITLE, title);
        args.putString(CAPTION, caption);
        args.putBoolean(CAPTION_VISIBLE, captionVisible);
        PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        // The cache is a plain field, not an argument, so a fragment the system recreates comes
        // back without it.
        fragment.imageCache = imageCache;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.photo_page, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        ((TextView) view.findViewById(R.id.caption)).setText(args.getString(CAPTION));
        captionLayout = view.findViewById(R.id.caption_layout);
        // Reads the flag from the arguments, which setCaptionVisible updates, so a rebuilt view
        // keeps the last toggle.
        captionLayout.setVisibility(args.getBoolean(CAPTION_VISIBLE) ? View.VISIBLE : View.GONE);

        // A page restored by the pager was not handed the cache.
        if (imageCache == null) {
            imageCache = ImageCache.getInstance(getActivity());
        }
        ImageView photo = (ImageView) view.findViewById(R.id.photo);
        String path = args.getString(ASSET_PATH);
        // The tag records which path this view waits for; ImageLoadCallback compares against it
        // before setting a drawable.
        photo.setTag(path);
        BitmapDrawable cachedBitmap = imageCache.loadBitmap(path, new ImageLoadCallback(photo, path));
        if (cachedBitmap != null) {
            photo.setImageDrawable(cachedBitmap);
            // Clearing the tag makes a later callback for this path leave the view alone.
            photo.setTag(null);
        }
        // A long press on the photo opens the hosting activity's context menu.
        registerForContextMenu(photo);
        return view;
    }

    void setCaptionVisible(boolean visible, boolean animate) {
        getArguments().putBoolean(CAPTION_VISIBLE, visible);
        // Before onCreateView has run, only the stored argument changes.
        if (captionLayout != null) {
            if (animate) {
                // Fades opacity from 0 to 1 when showing and from 1 to 0 when hiding, over 300 ms;
                // the visibility is set right after the animation starts.
                AlphaAnimation fade = visible ? new AlphaAnimation(0, 1) : new AlphaAnimation(1, 0);
                fade.setDuration(300);
                captionLayout.startAnimation(fade);
            }
            captionLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
