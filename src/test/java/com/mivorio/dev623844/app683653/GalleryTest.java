/*
 * Robolectric tests of the photo index Gallery107571 over the three images bundled under FOLDER.
 * The tests cover thumbnail loading, a tap opening the pager at that position, sharing through the
 * asset content provider, and the wallpaper flow for each permission state and for a device with
 * no set-as app. Before each test the ImageCache singleton is cleared by reflection and a new
 * activity is built. contextItem drives the long-press menu, while read and asset let the tests
 * compare bytes. assertWallpaperChooser checks the chooser, the MediaStore insert and the copied
 * file together.
 */
package com.mivorio.dev623844.app683653;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v7.app.AlertDialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.view.menu.ContextMenuBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /**
     * Asset path relative to the assets root; the trailing slash lets file names be appended
     * directly.
     */
    static final String FOLDER = "Gallery107571/gallery_683653_623844_107571/";

    private Gallery107571 gallery;

    @Before
    public void openTheIndexWithNothingCached() throws Exception {
        // The cache outlives a test in this host, as it never would an app's start.
        Field cache = ImageCache.class.getDeclaredField("instance");
        // The field is static, so both the get target and the set target are null, and private,
        // hence setAccessible.
        cache.setAccessible(true);
        cache.set(null, null);
        gallery = Robolectric.buildActivity(Gallery107571.class).setup().get();
    }

    /**
     * Relies on the recycler having been laid out by setup(); an unbound position returns null.
     */
    private View cell(int position) {
        return gallery.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Picks the context menu item of the given group that the view's long press offers. */
    static MenuItem contextItem(View view, int group) {
        // ContextMenuBuilder is an internal Android menu class; createContextMenu lets the view's
        // registered creator fill it. The tests use group 1 for the wallpaper item and group 3 for
        // share.
        ContextMenuBuilder menu = new ContextMenuBuilder(view.getContext());
        view.createContextMenu(menu);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getGroupId() == group) {
                return menu.getItem(i);
            }
        }
        throw new AssertionError("no item in group " + group);
    }

    static byte[] read(InputStream in) throws Exception {
        // Fills one 64 KiB buffer. The loop ends when read returns -1 at end of stream, or 0 once
        // the buffer is full and zero bytes are requested. The result is trimmed to the bytes
        // actually read.
        byte[] buffer = new byte[1 << 16];
        int length = 0;
        for (int n; (n = in.read(buffer, length, buffer.length - length)) > 0; ) {
            length += n;
        }
        in.close();
        return Arrays.copyOf(buffer, length);
    }

    static byte[] asset(String name) throws Exception {
        return read(RuntimeEnvironment.getApplication().getAssets().open(FOLDER + name));
    }

    /** The ATTACH_DATA chooser started for a copy of the photo in Pictures/Harley Wallpaper. */
    static void assertWallpaperChooser(Activity activity, String photo) throws Exception {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the real ATTACH_DATA intent in EXTRA_INTENT.
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // The data must be a child of the external images URI, that is, a row of the MediaStore
        // insert.
        assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
        // The shadow resolver records inserts; the first one carries the copied file's path in the
        // DATA column.
        ContentValues row = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
        File copy = new File(row.getAsString(MediaStore.Images.Media.DATA));
        assertEquals(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Harley Wallpaper"), copy.getParentFile());
        // The copy on disk must match the bundled asset byte for byte.
        assertArrayEquals(asset(photo), read(new java.io.FileInputStream(copy)));
    }

    @Test
    public void indexShowsEveryThumbnailOnceLoaded() throws Exception {
        assertEquals(3, gallery.recyclerView.getAdapter().getItemCount());
        for (int position = 0; position < 3; position++) {
            ImageView thumbnail = (ImageView) cell(position).findViewById(R.id.thumbnail);
            // Thumbnails load off the main thread. This loop polls up to 200 times at 10 ms, about
            // two seconds in all, idling the main looper each time so posted results reach the
            // view.
            for (int i = 0; i < 200 && thumbnail.getDrawable() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(thumbnail.getDrawable());
            assertNull(thumbnail.getTag());
        }
    }

    @Test
    public void tapOpensThePagerAtThatPhoto() {
        cell(2).performClick();
        Intent intent = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Gallery107571_Content.class.getName(), intent.getComponent().getClassName());
        // The extra carries the adapter position; the -1 default makes a missing extra fail the
        // assertion.
        assertEquals(2, intent.getIntExtra("index_position", -1));
    }

    @Test
    public void shareOffersTheAssetThroughTheProvider() throws Exception {
        gallery.onContextItemSelected(contextItem(cell(1), 3));
        Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The provider URI is the authority followed by the asset path unchanged, FOLDER included.
        assertEquals("content://com.mivorio.dev623844.app683653.provider.FileAssetProvider/" + FOLDER
                + "green_square.png", uri.toString());
        assertArrayEquals(asset("green_square.png"),
                read(gallery.getContentResolver().openAssetFileDescriptor(uri, "r").createInputStream()));
        assertEquals("image/jpeg", gallery.getContentResolver().getType(uri));
    }

    @Test
    public void wallpaperWithPermissionStartsTheSetAsChooser() throws Exception {
        // With the permission already granted, picking the item goes straight to the copy and
        // chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        gallery.onContextItemSelected(contextItem(cell(0), 1));
        assertWallpaperChooser(gallery, "red_circle.png");
    }

    @Test
    public void wallpaperWithoutPermissionRequestsIt() {
        // Without a grant and without a rationale, only WRITE_EXTERNAL_STORAGE is requested and no
        // dialog appears.
        gallery.onContextItemSelected(contextItem(cell(0), 1));
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(gallery).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void afterTheRationaleAYesRequestsThePermissionAndItsGrantSetsTheWallpaper() throws Exception {
        // Forcing the rationale flag makes the flow show an AlertDialog before any request.
        shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        gallery.onContextItemSelected(contextItem(cell(0), 1));
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(gallery.getString(R.string.file_save_permission_request),
                ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs work that the button click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Discards the next queued started activity, if any, so assertWallpaperChooser reads the
        // one started after the grant.
        shadowOf(gallery).getNextStartedActivity();
        // Replays the system's answer with the request code the activity used, and a grant for the
        // one permission.
        gallery.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertWallpaperChooser(gallery, "red_circle.png");
    }

    @Test
    public void withNoSetAsAppTheWallpaperIsSetDirectlyAndToastedOnce() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With activity checks on, starting an intent that nothing resolves throws, so no set-as
        // app exists and the wallpaper is set directly.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        gallery.onContextItemSelected(contextItem(cell(0), 1));
        // Two WALLPAPER_CHANGED broadcasts, each delivered by idling the looper, still must
        // produce one toast; a second change is not toasted again.
        for (int i = 0; i < 2; i++) {
            gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void providerDescribesTheAssetAndRefusesAMissingOne() throws Exception {
        Uri uri = Uri.parse("content://com.mivorio.dev623844.app683653.provider.FileAssetProvider/" + FOLDER
                + "red_circle.png");
        // The provider answers a query with the display name, byte size and MIME type of the
        // asset.
        Cursor cursor = gallery.getContentResolver().query(uri, null, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals("red_circle.png", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        assertEquals(asset("red_circle.png").length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        assertEquals("image/jpeg", cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.MIME_TYPE)));
        cursor.close();

        // none.png lies outside FOLDER and is not an asset; opening it must raise
        // FileNotFoundException with this exact message.
        Uri missing = Uri.parse("content://com.mivorio.dev623844.app683653.provider.FileAssetProvider/none.png");
        try {
            gallery.getContentResolver().openAssetFileDescriptor(missing, "r");
            fail();
        } catch (FileNotFoundException e) {
            assertEquals("Unable to open file: " + missing, e.getMessage());
        }
    }
}
