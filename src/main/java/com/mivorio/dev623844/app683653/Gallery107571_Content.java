/*
 * Shows a pager of photos bundled as app assets, one PhotoViewerFragment per page, built from
 * three parallel string-array resources for file names, titles and captions. A single caption
 * flag, captionsVisible, is saved and restored across recreation and pushed into the visible
 * fragment and into the fragments the adapter tracks by weak reference. The options and context
 * menus lead to two actions. Sharing copies the asset into private storage and sends it through a
 * file provider. Setting the wallpaper checks storage permission first, then either streams the
 * asset into WallpaperManager or copies it to the public Pictures folder, registers it with the
 * media store and opens a chooser. A receiver registered in onCreate and unregistered in onDestroy
 * confirms a wallpaper change that this screen started.
 */
package com.mivorio.dev623844.app683653;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class Gallery107571_Content extends MivorioActivity implements ViewPager.OnPageChangeListener {

	/**
	 * Both pagerAdapter and pager are created in onCreate, and the menu, permission and page
	 * callbacks use them without null checks, so those callbacks rely on onCreate having run.
	 */
	PhotoPagerAdapter pagerAdapter;
	PhotoViewPager pager;
	int currentIndex = -1;
	private static AdPolicy adPolicy = new AdPolicy();

	private boolean useIntentIndex = true;
	/**
	 * Read once at construction; it gates the wallpaper menu items as well as both
	 * wallpaper-setting methods.
	 */
	private boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private boolean shareEnabled = true;
	private int storagePermissionRequestCode;
	private boolean captionsAvailable = true;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperSetReceiver();
	/**
	 * Set just before the asset is streamed into WallpaperManager and cleared on failure or when
	 * the change broadcast arrives, so the success toast only follows a change this activity
	 * requested.
	 */
	private boolean wallpaperPending = false;

	/**
	 * Only an initial value; onCreate always overwrites it from the saved state or from
	 * captionsAvailable.
	 */
	private boolean captionsVisible = captionsAvailable;
	private ImageCache imageCache = null;

	final class WallpaperSetReceiver extends BroadcastReceiver {

		@Override
		public final void onReceive(Context context, Intent intent) {
			// Wallpaper changes made by other apps arrive here too, but they are ignored unless
			// this screen set the flag.
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	@Override
	protected final boolean shouldShowAds() {
		return adPolicy.allowsAds(this, "none");
	}

	@Override
	public final int getThemeResId() {
		int resId = super.getThemeResId();

		// Swaps each unpinned theme variant for its pinned counterpart, for example
		// DetailOverrides_UnpinnedNoImage becomes DetailOverrides_PinnedNoImage; any other theme
		// passes through unchanged.
		if (resId == R.style.DetailOverrides_UnpinnedWithBackgroundImage) {
			return R.style.DetailOverrides_PinnedWithBackgroundImage;
		} else if (resId == R.style.DetailOverrides_UnpinnedNoImage) {
			return R.style.DetailOverrides_PinnedNoImage;
		}

		return resId;
	}

	@Override
	public final String[] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected final String getActivityTitle() {
		return getString(R.string.Gallery107571_activity_title);
	}

	@Override
	protected final void setActivityLayout() {
		setContentView(R.layout.photo_main);
	}

	public final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		/**
		 * Maps a page position to the fragment last instantiated there. The references are weak so
		 * the map does not keep destroyed fragments alive, and the caption toggle uses it to reach
		 * pages that are off screen.
		 */
		Map<Integer, WeakReference<Fragment>> fragmentRefs = new HashMap<>();

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public final int getCount() {
			// The page count comes from the file-name array only, so the title and caption arrays
			// need at least as many entries or getItem will index past their end.
			String[] images = getResources().getStringArray(R.array.Gallery107571_photo_files);
			return images.length;
		}

		@Override
		public final Fragment getItem(int position) {
			PhotoViewerFragment photoFragment = null;

			Resources resources = getResources();
			if (resources != null) {
				String[] images = resources.getStringArray(R.array.Gallery107571_photo_files);
				String[] titles = resources.getStringArray(R.array.Gallery107571_photo_titles);
				String[] captions = resources.getStringArray(R.array.Gallery107571_photo_captions);
				if (images != null && titles != null && captions != null) {
					// Snag the title and description from resources
					String title = titles[position];
					String sourceFile = "Gallery107571/gallery_683653_623844_107571/" + images[position];
					String captionText = captions[position];

					// The current caption flag is passed in, so a newly created page starts in the
					// same caption state as the rest.
					photoFragment = PhotoViewerFragment.newInstance(sourceFile, title, captionText, captionsVisible,
							imageCache);
				}
			}

			return photoFragment;
		}

		@Override
		public final void destroyItem(ViewGroup container, int position, Object object) {
			super.destroyItem(container, position, object);

			// Only the reference is cleared and the map entry stays; later lookups then get null
			// from get() and skip that page.
			WeakReference<Fragment> frag = fragmentRefs.get(position);
			if (frag != null) {
				frag.clear();
			}
		}

		@Override
		public final Object instantiateItem(ViewGroup container, int position) {
			// The superclass returns the fragment the manager already holds for this position, or
			// calls getItem to make one; the cast assumes every page is a PhotoViewerFragment.
			Object ret = super.instantiateItem(container, position);
			if (ret != null) {
				PhotoViewerFragment frag = (PhotoViewerFragment) ret;

				// Grab the current (soon very old) reference to this fragment
				// so we can clear it
				WeakReference<Fragment> oldRef = fragmentRefs.get(position);
				if (oldRef != null) {
					oldRef.clear();
				}

				// Add a weak reference back into our map that basically holds a
				// pointer to our proper fragment instance
				fragmentRefs.put(position, new WeakReference<Fragment>(frag));
			}

			return ret;
		}
	}

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
		initializeActivity();

		// A missing key defaults to visible captions.
		if (state != null)
			captionsVisible = state.getBoolean("CaptionState", true);
		else
			captionsVisible = captionsAvailable;

		// Retrieve an instance of the cache helper
		imageCache = ImageCache.getInstance(this);

		IntentFilter intentFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Must stay paired with unregisterReceiver in onDestroy.
		registerReceiver(wallpaperReceiver, intentFilter);

		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		pager = findViewById(R.id.pager);
		// Converts 16 dp to pixels for the gap between pages, for example 32 px on a screen with
		// density 2.0.
		pager.setPageMargin((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources()
				.getDisplayMetrics()));
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);

		// The launching intent can select a start page through "index_position"; -1, the default,
		// keeps the first page, and the jump is made without animation.
		if (useIntentIndex) {
			int index = -1;
			Bundle extras = getIntent().getExtras();
			if (extras != null)
				index = extras.getInt("index_position", -1);

			if (index != -1)
				pager.setCurrentItem(index, false);
		}

		LinearLayout adLayout = findViewById(R.id.contentAdLayout);
		AdLoader.loadBannerAd(this, adLayout, AdSettings.AdPlacement.CONTENT);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public final void reloadContentAd() {
		super.reloadContentAd();
		LinearLayout adLayout = findViewById(R.id.contentAdLayout);
		AdLoader.loadBannerAd(this, adLayout, AdSettings.AdPlacement.CONTENT);
	}

	/**
	 * Copies the asset into the app's files directory under a new name made of the current time in
	 * milliseconds plus the original extension, then exposes it through FileProviderWrapper with
	 * the authority packageName + ".provider", which has to match the provider declared for the
	 * app. Returns null when sharing is off, when the index has no photo, or when any step of the
	 * copy throws.
	 */
	private Intent buildShareIntent(int index) {
		if (shareEnabled) {
			// create the send intent
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			shareIntent.setType("image/*");
	
			String photoFileName = getPhotoPath(index);
	
			if (photoFileName != "") {
				// The extension keeps its dot, so "photo.png" yields ".png".
				String ext = photoFileName.substring(photoFileName.lastIndexOf("."));
				String newName = System.currentTimeMillis() + ext;
				File tempFile = new File(this.getFilesDir(), newName);
	
				try {
					InputStream myInput = this.getAssets().open(photoFileName);
	
					// Transfer bytes from in to out
					byte[] buffer = new byte[1024];
					FileOutputStream out = new FileOutputStream(tempFile);
	
					int length;
					// Copies in 1024-byte chunks until read reports no more bytes.
					while ((length = myInput.read(buffer, 0, 1024)) > 0) {
						out.write(buffer, 0, length);
					}
					out.close();
					myInput.close();
	
					Uri photoUri = FileProviderWrapper.getUriForFile(this.getApplicationContext(), this.getPackageName()
							+ ".provider", tempFile);
					// Without this grant the receiving app could not open the content URI.
					shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					shareIntent.putExtra(Intent.EXTRA_STREAM, photoUri);
				} catch (Exception e) {
					return null;
				}
	
				return shareIntent;
			}
		}

		return null;
	}

	/**
	 * A null from buildShareIntent passes straight through, and callers only call startActivity on
	 * a non-null result.
	 */
	private Intent createShareChooser(int index) {
		if (shareEnabled) {
			Intent shareIntent = buildShareIntent(index);
			if (shareIntent != null) {
				return Intent.createChooser(shareIntent, this.getString(R.string.share_using));
			}
		}

		return null;
	}

	/**
	 * Returns the asset path for a valid index, or an empty string when the index is outside the
	 * array or the entry is blank.
	 */
	private String getPhotoPath(int index) {
		Resources resources = getResources();
		String[] photos = resources.getStringArray(R.array.Gallery107571_photo_files);
		String photoFileName = "";

		if (index >= 0 && index < photos.length) {
			if (!"".equals(photos[index])) {
				photoFileName = "Gallery107571/gallery_683653_623844_107571/" + photos[index];
			}
		}

		return photoFileName;
	}

	/**
	 * Uses instantiateItem to fetch the existing fragment at the position, or create one, and then
	 * sets its caption visibility. The range check also covers position + 1 on the last page.
	 */
	private void updateFragmentState(int position, boolean captionVisible, boolean animate) {
		// Save some runtime by not even bothering to try if the position is out
		// of range
		if (position >= 0 && position < pagerAdapter.getCount()) {
			PhotoViewerFragment thisFrag = (PhotoViewerFragment) pagerAdapter.instantiateItem(pager, position);
			if (thisFrag != null) // This "shouldn't" happen but can in edge
									// cases
			{
				thisFrag.setCaptionVisible(captionVisible, animate);
			}
		}
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// During a swipe the page and its right-hand neighbour can both be on screen, so both are
		// synced without animation; scrolling from page 3 toward 4 updates pages 3 and 4.
		updateFragmentState(position, captionsVisible, false);
		updateFragmentState(position + 1, captionsVisible, false);
	}

	@Override
	public final void onPageSelected(int position) {
		pager.pageState = null;

		updateFragmentState(position, captionsVisible, false);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.photo_viewer_options_menu, menu);

		if (menu != null) {
			if (!captionsAvailable)
				menu.removeItem(R.id.captions);

			if (!wallpaperEnabled)
				menu.removeItem(R.id.set_as_wallpaper);
		}

		if (shareEnabled) {
			// The share item is added in code instead of coming from the menu resource, and it is
			// always shown in the action bar with an icon.
			MenuItem mi = menu.add(0, R.id.share, 0, R.string.options_menu_share);

			if (mi != null) {
				mi.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				mi.setIcon(R.drawable.ic_share_black_24dp);
			}
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();

		switch (itemId) {
		case R.id.share: {
			final int currentIndex = pager.getCurrentItem();
			Intent menuShareIntent = createShareChooser(currentIndex);
			if (menuShareIntent != null)
				startActivity(menuShareIntent);
			return true;
		}
		case R.id.set_as_wallpaper:
			setWallpaperWithPermission();
			return true;
		// Flips the flag and animates the change on the current page, then applies it without
		// animation to every other page whose fragment is still reachable through fragmentRefs.
		// Pages whose references were cleared pick up the new flag the next time
		// updateFragmentState or getItem reaches them.
		case R.id.captions: {
			captionsVisible = !captionsVisible;
			int curItem = pager.getCurrentItem();
			updateFragmentState(curItem, captionsVisible, true);
			for (int i = 0; i < pagerAdapter.getCount(); i++) {
				WeakReference<Fragment> ref = pagerAdapter.fragmentRefs.get(i);

				Fragment frag = null;
				if (ref != null)
					frag = ref.get();

				PhotoViewerFragment pvf = (PhotoViewerFragment) frag;

				if (i != curItem && pvf != null) {
					pvf.setCaptionVisible(captionsVisible, false);
				}
			}
			return true;
		}
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * When permission is already granted, the wallpaper is set at once. Otherwise the platform is
	 * asked for permission, after a rationale dialog if it requests one, and the wallpaper is then
	 * set from onRequestPermissionsResult.
	 */
	private void setWallpaperWithPermission() {
		storagePermissionRequestCode = 2;

		int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);

		if (permissionCheck != PackageManager.PERMISSION_GRANTED) {
			if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
				String rationale = getString(R.string.file_save_permission_request);
				DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(DialogInterface dialog, int which) {
						// Only the positive button requests permission; the negative button shares
						// this listener and does nothing.
						if (which == DialogInterface.BUTTON_POSITIVE) {
							ActivityCompat.requestPermissions(Gallery107571_Content.this,
									new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
									storagePermissionRequestCode);
						}
					}
				};

				showRationaleDialog(rationale, listener);
			} else {
				ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
			}

		} else {
			setWallpaperFromAssets(pager.getCurrentItem());
		}
	}

	private void showRationaleDialog(String message, DialogInterface.OnClickListener callback) {
		new android.support.v7.app.AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.yes, callback).setNegativeButton(android.R.string.no, callback).create().show();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
		case 2: {
			// If request is cancelled, the result arrays are empty.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				// Uses the page that is current when the result arrives, which can differ from the
				// page shown when the request began.
				setWallpaperFromAssets(pager.getCurrentItem());
			}
			break;
		}

		default: {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
		}

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle(R.string.photo_context_menu_title);

		// Context items are told apart by group id (1 for wallpaper, 3 for share) and all use item
		// id 0, matching the switch in onContextItemSelected.
		if (wallpaperEnabled)
			menu.add(1, 0, 0, R.string.photo_context_menu_wallpaper);

		if (shareEnabled)
			menu.add(3, 0, 0, R.string.photo_context_menu_share);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		final int currentIndex = pager.getCurrentItem();
		if (currentIndex == -1)
			return super.onContextItemSelected(item);

		int groupId = item.getGroupId();

		switch (groupId) {
		case 3: {
			if (shareEnabled) {
				Intent menuShareIntent = createShareChooser(currentIndex);
				if (menuShareIntent != null)
					startActivity(menuShareIntent);
			}

			return true;
		}
		case 2: {
			return true;
		}
		case 1: {
			// Give the wallpaper a try
			if (wallpaperEnabled)
				setWallpaperWithPermission();

			return true;
		}
		}

		return super.onContextItemSelected(item);
	}

	private void setWallpaperFromAssets(int index) {
		if (wallpaperEnabled) {
			// The asset is streamed directly only before Gingerbread and only when WallpaperHelper
			// reports no chooser support; every other case goes through the chooser.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD && !WallpaperHelper.supportsChooser())
			{
				String photoFileName = getPhotoPath(index);

				if (photoFileName != "") {
					try {
						// Set before setStream so the change broadcast finds it already true.
						wallpaperPending = true;
						InputStream myInput = getResources().getAssets().open(photoFileName);
						WallpaperManager wm = WallpaperManager.getInstance(this);
						wm.setStream(myInput);
						myInput.close();
					} catch (IOException e) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			} else {
				setWallpaperViaChooser(index);
			}
		}
	}

	/**
	 * Copies the photo to the public Pictures folder, resolves its media-store content URI and
	 * offers it to other apps through an ACTION_ATTACH_DATA chooser. If no activity can handle the
	 * chooser, it falls back to WallpaperHelper's alternate handler when one exists, and otherwise
	 * streams the asset into WallpaperManager.
	 */
	private void setWallpaperViaChooser(int index) {
		if (wallpaperEnabled) {
			String photoFileName = getPhotoPath(index);

			if (photoFileName != "") {
				Uri fileUri = saveToPictures(index, wallpaperEnabled);
				File wallpaperFile = new File(fileUri.getPath());
				Uri mediaStoreUri = getMediaStoreUri(this, wallpaperFile);
				if (mediaStoreUri != null) {
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(mediaStoreUri, "image/*");
					intent.putExtra("mimeType", "image/*");
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

					Intent chooser = Intent.createChooser(intent, getString(R.string.set_as_chooser_title));
					// The chooser is started in a new task.
					chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

					try {
						startActivity(chooser);
						return;
					} catch (ActivityNotFoundException ex) {
						if (!WallpaperHelper.hasAlternateHandler())
							try {
								if (photoFileName != "") {
									try {
										wallpaperPending = true;
										InputStream myInput = getResources().getAssets().open(photoFileName);
										WallpaperManager wm = WallpaperManager.getInstance(this);
										wm.setStream(myInput);
										myInput.close();
									} catch (IOException e) {
										wallpaperPending = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG)
												.show();
									}
								}
							} catch (NullPointerException npe) {

							}
						else
							WallpaperHelper.openAlternateHandler(this);
					}
				}
			}
		}
	}

	/**
	 * Looks up the image row whose DATA column equals the file's absolute path and builds a
	 * content URI from its _ID, so id 42 gives EXTERNAL_CONTENT_URI/42. When no row matches and
	 * the file exists, a new row is inserted and its URI is returned; a missing file gives null.
	 */
	private static Uri getMediaStoreUri(Context context, File imageFile) {
		String filePath = imageFile.getAbsolutePath();
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.Media._ID }, MediaStore.Images.Media.DATA + "=? ",
				new String[] { filePath }, null);

		if (cursor != null && cursor.moveToFirst()) {
			int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
			cursor.close();
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		} else {
			if (cursor != null)
				cursor.close();
			if (imageFile.exists()) {
				ContentValues values = new ContentValues();
				values.put(MediaStore.Images.Media.DATA, filePath);

				return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			} else {
				return null;
			}
		}
	}

	/**
	 * Names the copy after the asset's last path segment, or "wallpaper" plus the original
	 * extension for wallpapers, picks a name that is not yet taken in the Pictures subfolder,
	 * copies the asset there and asks the media scanner to index it. For example, "photo.jpg"
	 * saved as a wallpaper becomes "wallpaper.jpg", or "wallpaper1.jpg" if that name is taken.
	 */
	private Uri saveToPictures(int index, boolean isWallpaper) {
		String photoFileName = getPhotoPath(index);
		Uri fileUri = null;
		File destfile = null;

		if (photoFileName != "") {
			Uri photoUri = Uri.parse(photoFileName);
			if (photoUri != null) {
				String name = photoUri.getLastPathSegment();
				String ext = name.substring(name.lastIndexOf("."));

				if (isWallpaper) {
					if (name != null && !"".equals(name)) {
						ext = name.substring(name.lastIndexOf("."));
						name = "wallpaper";
					} else {
						name = "wallpaper";
						ext = ".jpg";
					}
				} else {
					if (name == null || "".equals(name)) {
						name = "image";
						ext = ".jpg";
					}
				}

				File pictures;
				// From Froyo on, the platform's public Pictures directory is used; earlier
				// versions build the same path under the external storage root.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
					pictures = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
							File.separator + "Harley Wallpaper");
				else
					pictures = new File(Environment.getExternalStorageDirectory() + File.separator
							+ Environment.DIRECTORY_PICTURES + File.separator + "Harley Wallpaper");

				// Make sure the Pictures directory exists.
				if (!pictures.exists())
					pictures.mkdirs();

				String filePath = pictures.getAbsolutePath();
				String fileUrl = null;
				if (filePath != null) {
					fileUrl = uniqueFileUrl(filePath, name, ext);
					if (fileUrl != null) {
						fileUri = Uri.parse(fileUrl);
						if (fileUri != null) {
							destfile = new File(fileUri.getPath());
						}
					}
				}

				if (destfile != null) {
					try {
						// AssetManager.openFd only works for assets stored uncompressed in the
						// APK; otherwise it throws an IOException, which is caught below.
						copyAssetToFile(getResources().getAssets().openFd(photoFileName), destfile);

						// Notify the media scanner
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, fileUri);
						sendBroadcast(intent);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}

		return fileUri;
	}

	private static String uniqueFileUrl(String filePath, String name, String ext) {
		String result = name + ext;
		File file = new File(filePath, result);

		int dupCount = 0;

		while (file.exists()) {
			dupCount++;

			result = name + dupCount + ext;
			file = new File(filePath, result);
		}

		result = filePath + File.separator + result;
		return "file://" + result;
	}

	/**
	 * Copies through buffered streams with an 8192-byte buffer. Errors are logged and rethrown,
	 * and both streams are closed in finally even when the copy fails.
	 */
	private static void copyAssetToFile(AssetFileDescriptor assetFd, File outputFile) throws IOException {
		InputStream in = null;
		OutputStream out = null;

		try {
			in = new BufferedInputStream(assetFd.createInputStream());
			out = new BufferedOutputStream(new FileOutputStream(outputFile));

			// Transfer bytes from in to out
			byte[] buf = new byte[0x2000];
			int len;
			while ((len = in.read(buf)) != -1) {
				out.write(buf, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (in != null) {
					in.close();
				}
				if (out != null) {
					out.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	@Override
	public void onSaveInstanceState(Bundle state) {
		super.onSaveInstanceState(state);

		if (state != null)
			state.putBoolean("CaptionState", captionsVisible);
	}

	@Override
    protected void onRestoreInstanceState(Bundle state)
    {
        // The flag is restored before calling super, so it is already in place while the
        // superclass restores view state.
        if(state != null)
            captionsVisible = state.getBoolean("CaptionState", true);

        super.onRestoreInstanceState(state);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

	@Override
	protected final boolean isTitleEnabled() {
		return true;
	}

	@Override
	protected final String getAnalyticsScreenName() {
		return "Photo";
	}
}
