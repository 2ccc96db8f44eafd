/*
 * Each test opens the content pager at position 1 through a fresh controller. The tests check the
 * page texts, the captions toggle, the context and options menus, and the share and wallpaper
 * flows. Pages are reached through the adapter's fragment references, and asset, contextItem, read
 * and assertWallpaperChooser come from GalleryTest.
 */
package com.mivorio.dev623844.app683653;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;

import static com.mivorio.dev623844.app683653.GalleryTest.asset;
import static com.mivorio.dev623844.app683653.GalleryTest.contextItem;
import static com.mivorio.dev623844.app683653.GalleryTest.read;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {

    /**
     * A field initializer, so JUnit's new instance per test gives every test its own activity;
     * index_position chooses the starting page.
     */
    private final ActivityController<Gallery107571_Content> controller = Robolectric.buildActivity(
            Gallery107571_Content.class, new Intent().putExtra("index_position", 1)).setup();

    /**
     * Returns the live view of the fragment the adapter holds at that position.
     */
    private static View page(Gallery107571_Content content, int position) {
        return content.pagerAdapter.fragmentRefs.get(position).get().getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void opensAtTheIndexWithItsTitleAndCaption() {
        Gallery107571_Content content = controller.get();
        // The pager starts on the page the extra asked for.
        assertEquals(1, content.pager.getCurrentItem());
        assertEquals("Green Square", text(page(content, 1), R.id.title));
        assertEquals("A green square on grey.", text(page(content, 1), R.id.caption));
    }

    @Test
    public void captionsItemHidesThemOnEveryLivePageAndRecreationKeepsIt() {
        // true means the captions item was handled by the activity.
        assertTrue(controller.get().onOptionsItemSelected(new RoboMenuItem(R.id.captions)));
        // Positions 0 to 2 are the current page and the one neighbour on each side that ViewPager
        // keeps by default.
        for (int position = 0; position < 3; position++) {
            assertEquals(View.GONE, page(controller.get(), position).findViewById(R.id.caption_layout).getVisibility());
        }
        // recreate rebuilds the activity and its fragments; the hidden state survives because it
        // is kept in the fragment arguments.
        controller.recreate();
        assertEquals(View.GONE, page(controller.get(), 1).findViewById(R.id.caption_layout).getVisibility());
    }

    @Test
    public void longPressOffersWallpaperAndShareAndShareGivesTheFileProviderUri() throws Exception {
        Gallery107571_Content content = controller.get();
        View photo = page(content, 1).findViewById(R.id.photo);
        // Context item 1 is the wallpaper entry.
        assertEquals("Set as wallpaper", contextItem(photo, 1).getTitle());
        // Selecting item 3 shares the photo, which starts a chooser carrying the send intent as
        // its EXTRA_INTENT.
        content.onContextItemSelected(contextItem(photo, 3));

        Intent send = shadowOf(content).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI must come from the app's FileProvider authority.
        assertEquals("com.mivorio.dev623844.app683653.provider", uri.getAuthority());
        // The read grant lets the receiving app open the URI.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // The bytes read back through the provider must equal the original asset.
        assertArrayEquals(asset("green_square.png"), read(content.getContentResolver().openInputStream(uri)));
    }

    @Test
    public void shareItemStartsNothingWhenTheCopyFails() throws Exception {
        Gallery107571_Content content = controller.get();
        File files = content.getFilesDir();
        // The folder must be empty before delete can remove it.
        for (File file : files.listFiles()) {
            file.delete();
        }
        // A plain file where the files folder was, so the copy cannot be written.
        assertTrue(files.delete() && files.createNewFile());
        Menu menu = shadowOf(content).getOptionsMenu();
        // The item still counts as handled even though the share fails.
        assertTrue(content.onOptionsItemSelected(menu.findItem(R.id.share)));
        // null shows that no chooser or other activity was started.
        assertNull(shadowOf(content).getNextStartedActivity());
    }

    @Test
    public void wallpaperItemStartsTheSetAsChooserForTheCurrentPhoto() throws Exception {
        // Granting the storage permission keeps the wallpaper path from stopping at a permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Menu menu = shadowOf(controller.get()).getOptionsMenu();
        assertTrue(controller.get().onOptionsItemSelected(menu.findItem(R.id.set_as_wallpaper)));
        // Checks that the started chooser targets the current page's photo, green_square.png at
        // position 1.
        GalleryTest.assertWallpaperChooser(controller.get(), "green_square.png");
    }
}
