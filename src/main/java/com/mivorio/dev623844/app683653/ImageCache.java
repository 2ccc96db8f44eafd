/*
 * Keeps one process-wide cache of decoded asset photos. loadBitmap answers from the LRU map at
 * once, or queues a decode on a single background thread. decode reads the image bounds first,
 * picks a power-of-two sample size that fits TextureSizeLimits, then decodes and wraps the bitmap.
 * The finished drawable is put into the cache and handed to the callback on the main thread, so
 * cache writes happen only there.
 */
package com.mivorio.dev623844.app683653;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Asset photos decoded off the main thread, no larger than TextureSizeLimits, and kept in memory.
 */
final class ImageCache {

    /**
     * Created lazily by getInstance and never reset, so it lives as long as the process.
     */
    private static ImageCache instance;

    private final AssetManager assets;
    private final Resources resources;
    /**
     * One worker thread, so decodes run one at a time in the order they were requested.
     */
    private final Executor executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    // An eighth of the heap, counted in bytes.
    private final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                // Counting bytes makes the entries use the same unit as the maxMemory / 8
                // capacity: a 256 MB heap allows 32 MB, and a 1000 by 1000 bitmap at four bytes a
                // pixel costs 4,000,000 of it.
                @Override
                protected int sizeOf(String key, BitmapDrawable value) {
                    return value.getBitmap().getByteCount();
                }
            };

    private ImageCache(Context context) {
        this.assets = context.getAssets();
        this.resources = context.getResources();
    }

    static synchronized ImageCache getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton holds no activity.
            instance = new ImageCache(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Returns the cached drawable, or null after starting a load whose result reaches the callback
     * on the main thread.
     */
    BitmapDrawable loadBitmap(final String assetPath, final ImageLoadCallback callback) {
        BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        // Two requests for the same uncached path each decode; the later put replaces the earlier
        // entry.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final BitmapDrawable drawable = decode(assetPath);
                // A failed decode posts nothing, so the callback never runs and the view keeps
                // whatever it showed.
                if (drawable != null) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            cache.put(assetPath, drawable);
                            callback.onImageLoaded(drawable);
                        }
                    });
                }
            }
        });
        return null;
    }

    private BitmapDrawable decode(String assetPath) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass fills only outWidth and outHeight and returns no pixels.
            options.inJustDecodeBounds = true;
            InputStream in = assets.open(assetPath);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            // Halve the size until it fits the largest texture.
            options.inSampleSize = 1;
            // A 5000 by 3000 image with 2048 limits: sample 1 gives 5000, too wide; 2 gives 2500,
            // still too wide; 4 gives 1250 by 750, which fits, so decoding uses 4.
            while (options.outWidth / options.inSampleSize > TextureSizeLimits.maxWidth
                    || options.outHeight / options.inSampleSize > TextureSizeLimits.maxHeight) {
                options.inSampleSize *= 2;
            }
            // The pixel pass opens the asset again, since the bounds pass has already read through
            // the first stream.
            options.inJustDecodeBounds = false;
            in = assets.open(assetPath);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            // decodeStream yields null for data it cannot decode, and that becomes a null result.
            return bitmap == null ? null : new BitmapDrawable(resources, bitmap);
        } catch (IOException e) {
            // A missing or unreadable asset also ends as null, just like a failed decode.
            return null;
        }
    }
}
