/*
 * A read-only content provider that maps a URI path, without its leading slash, to a file in the
 * app's assets. query returns one row holding the name, the type, the name again as data, and the
 * size when it could be read. openAssetFile and openTypedAssetFile return a descriptor from the
 * AssetManager set up in onCreate. Writes change nothing, and getType reports image/jpeg for every
 * URI.
 */
package com.mivorio.dev623844.app683653;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Serves image files from Android assets, so that asset images can be used by external apps.
 */
public class FileAssetProvider extends ContentProvider {

    /**
     * Set in onCreate and used by every read method below.
     */
    private AssetManager assetManager;

    @Override
    public boolean onCreate() {
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {

        // A path such as /img/a.jpg becomes the asset path img/a.jpg.
        String assetPath = uri.getPath().substring(1);
        long fileSize = 0;

        // The content type is always reported as 'image/jpeg'

        if (assetPath != null) {
            try {
                // openFd only works for assets stored uncompressed; a compressed or missing asset
                // throws IOException, which leaves the size at 0.
                AssetFileDescriptor afd = assetManager.openFd(assetPath);
                if (afd != null) {
                    fileSize = afd.getLength();
                    try {
                        afd.close();
                    } catch (IOException ignore) {
                    }
                }
            } catch (IOException ignore) {}
        }

        // A size of 0 means unknown, so the SIZE column is left out instead of reporting 0; each
        // row below must match its column list.
        String[] registeredColumns = (fileSize == 0L)
                ? new String[] {OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA}
                : new String[] {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};

        MatrixCursor cursor = new MatrixCursor(registeredColumns);

        if (fileSize == 0L) {
            // The last path segment serves as both display name and data, e.g. img/a.jpg gives
            // a.jpg.
            cursor.addRow(new Object[] {uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            cursor.addRow(new Object[] {uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment()});
        }
        return cursor;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {

        String assetPath = uri.getPath().substring(1);
        if (assetPath == null) {
            throw new FileNotFoundException(getErrorMessage(uri));
        }

        try {
            // Any read failure surfaces as FileNotFoundException, the only checked exception this
            // method declares.
            return assetManager.openFd(assetPath);
        } catch (IOException e) {
            throw new FileNotFoundException(getErrorMessage(uri));
        }
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {

        // Same lookup as openAssetFile; mimeTypeFilter and opts are ignored.
        String assetPath = uri.getPath().substring(1);
        if (assetPath == null) {
            throw new FileNotFoundException(getErrorMessage(uri));
        }

        try {
            return assetManager.openFd(assetPath);
        } catch (IOException e) {
            throw new FileNotFoundException(getErrorMessage(uri));
        }
    }

    /**
     * The message comes from the application's string resource, with the URI as its format
     * argument.
     */
    private static String getErrorMessage(Uri uri) {
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    /* Boilerplate methods */

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Insert, update and delete change nothing and report null or zero rows.
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return null;
    }
}
