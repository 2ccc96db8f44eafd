/*
 * Shows a grid or list of photos bundled as app assets, lets a tap open a detail screen, and
 * offers a long-press menu to set a photo as wallpaper or share it. onCreate sizes square
 * thumbnails from the display and hands them to PhotoAdapter, whose view holders send clicks back
 * through onPhotoClick and build the context menu that onContextItemSelected handles. The
 * wallpaper path checks storage permission, copies the asset into the public Pictures folder,
 * registers it in MediaStore and offers an "attach data" chooser, with WallpaperManager.setStream
 * as a fallback. wallpaperPending is shared with WallpaperReceiver, which is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.mivorio.dev623844.app683653;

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
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Gallery107571 extends MivorioActivity implements PhotoClickListener {
	/**
	 * Static so the nested static PhotoViewHolder can read them; wallpaperEnabled is evaluated
	 * once, when the class loads.
	 */
	private static boolean wallpaperEnabled = !FeatureFlags.isWallpaperDisabled();
	private static boolean shareEnabled = true;
    private static AdPolicy adPolicy = new AdPolicy();
	/**
	 * -1 means not yet set; onCreate fills it from MenuActions.
	 */
	int sourceIndex = -1;
	private int pendingIndex = -1;
	/**
	 * Set to true just before WallpaperManager.setStream and cleared on failure or by
	 * WallpaperReceiver after it shows the success toast.
	 */
	private boolean wallpaperPending = false;
	private final BroadcastReceiver wallpaperReceiver = new WallpaperReceiver();
	private int thumbnailSize = 0;
	private int columnCount = 0;
	/**
	 * 1 selects a grid with spacing decoration; 0 and any other value fall back to a single-column
	 * list.
	 */
	private int layoutMode = 1;
	protected RecyclerView recyclerView;
	PhotoAdapter adapter;
	protected RecyclerView.LayoutManager layoutManager;

    @Override
    protected final boolean shouldShowAds() {
        return adPolicy.allowsAds(this, "none");
    }

    @Override
	public final String [] getActivityClasses() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
    protected final String getActivityTitle() {
		return getString(R.string.Gallery107571_activity_title);
	}

	@Override
    protected final void setActivityLayout() {
		setContentView(R.layout.photo_index_main);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter wallpaperFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Paired with the unregister in onDestroy; the receiver reports a wallpaper change
		// triggered by setStream.
		this.registerReceiver(this.wallpaperReceiver, wallpaperFilter);
		// On a fresh instance this is always -1, so the index is read from MenuActions on every
		// creation.
		if (this.sourceIndex == -1) {
			this.sourceIndex = MenuActions.getSourceIndex(this);
		}
		initializeActivity();
		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null) {
            Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            // Starts from a third of the shorter side, then adds a column when the width leaves a
            // remainder. For a 1000x1920 display: min(333, 640) = 333, 1000 / 333 = 3, and 1000 /
            // 333.0 ≈ 3.003 > 3, so 4 columns.
            thumbnailSize = Math.min(display.getWidth() / 3, display.getHeight() / 3);
			columnCount = display.getWidth() / thumbnailSize;
            if (columnCount < (double) display.getWidth() / thumbnailSize) { // Can fit an extra column
                columnCount++;
            }
            // Spreads the whole width across the columns. In the example above this gives 1000 / 4
            // = 250 px; on 1080x1920 it stays at 3 columns of 360 px.
            thumbnailSize = display.getWidth() / columnCount;
			recyclerView.setHasFixedSize(true);
			switch (this.layoutMode) {
				case 0:
					layoutManager = new LinearLayoutManager(this);
					break;
				case 1:
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}
			recyclerView.setLayoutManager(layoutManager);
			// The activity is passed as the PhotoClickListener, so taps on a row come back to
			// onPhotoClick.
			adapter = new PhotoAdapter(this, thumbnailSize, this);
			if (this.layoutMode == 1) {
				recyclerView.addItemDecoration(new SpacingItemDecoration(this, 4));
			}
			recyclerView.setAdapter(adapter);
		}
		// Runs even when no recycler view is found in the layout.
		AdLoader.loadBannerAd(this, findViewById(R.id.contentAdLayout), AdSettings.AdPlacement.CONTENT);
	}
	
	@Override
    public void onDestroy() {
    	super.onDestroy();
        // Unregistering a receiver that was never registered throws IllegalArgumentException, so
        // this relies on the registration in onCreate.
        this.unregisterReceiver(this.wallpaperReceiver);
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
	public final void reloadContentAd() {
		super.reloadContentAd();
		AdLoader.loadBannerAd(this, findViewById(R.id.contentAdLayout), AdSettings.AdPlacement.CONTENT);
	}

    /**
     * Holds the permission request code used by the rationale dialog's listener; it is set to 2 to
     * match the case handled in onRequestPermissionsResult.
     */
    int requestCode;
    /**
     * Remembers the chosen photo across the asynchronous permission request, so
     * onRequestPermissionsResult can apply the wallpaper to the same photo.
     */
    private int selectedPosition;

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The item id carries the adapter position and the group id the action (1 wallpaper, 3
        // share), as added in PhotoViewHolder.onCreateContextMenu. A position of -1 goes straight
        // to the superclass.
        int position = item.getItemId();
        if (position != -1) {
            switch (item.getGroupId()) {
                case 1:
                    if (wallpaperEnabled) {
                        requestCode = 2;
                        this.selectedPosition = position;
                        // Without the permission, the code either explains the request in a yes/no
                        // dialog first (when the system says a rationale should be shown) or asks
                        // directly. With it, the wallpaper is applied at once.
                        if (ContextCompat.checkSelfPermission(this,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                != PackageManager.PERMISSION_GRANTED) {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                String message = getString(R.string.file_save_permission_request);
                                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                                    public final void onClick(DialogInterface dialog, int which) {
                                        // The same listener serves both buttons, so only the
                                        // positive one requests the permission.
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            ActivityCompat.requestPermissions(Gallery107571.this,
                                                    new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                                    requestCode);
                                        }
                                    }
                                };
                                (new AlertDialog.Builder(this)).setMessage(message).setPositiveButton(android.R.string.yes, listener).setNegativeButton(android.R.string.no, listener).create().show();
                            } else {
                                ActivityCompat.requestPermissions(this,
                                        new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        2);
                            }
                        } else {
                            this.applyWallpaper(this.selectedPosition);
                        }
                    }
                    // The event is consumed even when wallpaper support is off.
                    return true;
                case 2:
                    // Consumed without any action; the view holder only adds items in groups 1 and
                    // 3.
                    return true;
                case 3:
                    if (shareEnabled) {
                        Intent shareIntent = null;
                        if (shareEnabled) {
                            // Points the share at the app's content provider using the
                            // asset-relative path of the photo; when the photo entry is empty, no
                            // chooser is started.
                            shareIntent = new Intent(Intent.ACTION_SEND);
                            shareIntent.setType("image/jpeg");
                            String path = this.getPhotoPath(position);
                            if (path != "") {
                                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("content://com.mivorio.dev623844.app683653.provider.FileAssetProvider/" + path));
                                shareIntent = Intent.createChooser(shareIntent, getString(R.string.share_using));
                            } else {
                                shareIntent = null;
                            }
                        }
                        if (shareIntent != null) {
                            this.startActivity(shareIntent);
                        }
                    }
                    return true;
                default:
                    break;
            }
            return super.onContextItemSelected(item);
        } else {
            return super.onContextItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 2:
                // grantResults can be empty if the request was interrupted, so the length is
                // checked before reading the first result.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    applyWallpaper(selectedPosition);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Looks the position up in the photo_files array, which must line up index for index with the
	 * photo_index_files array the adapter displays. Returns "" for an empty entry and throws for a
	 * position outside the array.
	 */
	private String getPhotoPath(int position) {
		String files[] = this.getResources().getStringArray(R.array.Gallery107571_photo_files);
		return !"".equals(files[position]) ? "Gallery107571/gallery_683653_623844_107571/" + files[position] : "";
	}

    private void applyWallpaper(int position) {
        if (wallpaperEnabled) {
            // On Gingerbread and later the chooser path is always taken; setting the stream
            // directly only happens on older builds without chooser support.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperHelper.supportsChooser()) {
                this.openSetAsChooser(position);
                return;
            }
            String path = this.getPhotoPath(position);
            if (path != "") {
                try {
                	// Marked before setStream so that the WALLPAPER_CHANGED broadcast it causes is
                	// reported as a success by WallpaperReceiver.
                	this.wallpaperPending = true;
                    InputStream stream = getResources().getAssets().open(path);
                    WallpaperManager.getInstance(this).setStream(stream);
                    stream.close();
                    return;
                } catch (IOException e) {
                	this.wallpaperPending = false;
                    Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                    return;
                }
            }
        }
    }

    private void openSetAsChooser(int position) {
        if (wallpaperEnabled) {
            String bitmapPath = this.getPhotoPath(position);
            if (bitmapPath != "") {
                Uri uri = this.saveImageToGallery(position, wallpaperEnabled);
                Uri mediaUri = getMediaUri(this, new File(uri.getPath()));
                if (mediaUri != null) {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.setDataAndType(mediaUri, "image/*");
                    intent.putExtra("mimeType", "image/*");
                    // The receiving app may read and write the URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    intent = Intent.createChooser(intent, this.getString(R.string.set_as_chooser_title));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        this.startActivity(intent);
                    } catch (ActivityNotFoundException notFound) {
                        if (WallpaperHelper.hasAlternateHandler()) {
                        	WallpaperHelper.openAlternateHandler(this);
                        } else {
                        	try {
                        		if (bitmapPath != "") {
                                    try {
                                    	this.wallpaperPending = true;
                                        InputStream stream = getResources().getAssets().open(bitmapPath);
                                        WallpaperManager.getInstance(this).setStream(stream);
                                        stream.close();
                                        return;
                                    } catch (IOException e) {
                                    	this.wallpaperPending = false;
                                        Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                }
                        	} catch (NullPointerException e) {
                        		
                        	}
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the MediaStore row whose DATA column equals the file's absolute path; for an id of 42
     * the result is EXTERNAL_CONTENT_URI/42. If there is no row but the file exists, a row holding
     * only DATA is inserted and its URI returned; otherwise it returns null.
     */
    private static Uri getMediaUri(Context context, File file) {
        String filePath = file.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] { MediaStore.Images.Media._ID },
                MediaStore.Images.Media.DATA + "=? ",
                new String[] { filePath },
                null
        );
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            // The cursor is closed before returning on both the found and not-found branches.
            cursor.close();
            return Uri.withAppendedPath(baseUri, String.valueOf(id));
        } else {
            if (cursor != null)
                cursor.close();
            if (file.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

	private Uri saveImageToGallery(int position, boolean asWallpaper) {
		String path = this.getPhotoPath(position);
		File dstFile = null;
		Uri dstUri = null;
        if (path != "") {
            Uri uri = Uri.parse(path);
            if (uri != null) {
                String filename = uri.getLastPathSegment();
                // The extension keeps its leading dot, e.g. ".jpg", because the substring starts
                // at the last dot.
                String fileExtension = filename.substring(filename.lastIndexOf("."));
                String albumName = "Harley Wallpaper";
                if (asWallpaper) {
                    if (filename != null && !"".equals(filename)) {
                        fileExtension = filename.substring(filename.lastIndexOf("."));
                        filename = "wallpaper";
                    } else {
                        filename = "wallpaper";
                        fileExtension = ".jpg";
                    }
                } else if (filename == null || "".equals(filename)) {
                    filename = "image";
                    fileExtension = ".jpg";
                }

                File dstFolder;
                // From Froyo on, the public Pictures directory comes from the platform API;
                // earlier builds join the same parts by hand under external storage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                    dstFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            File.separator + albumName);
                } else {
                    dstFolder = new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_PICTURES + File.separator + albumName);
                }

                if (!dstFolder.exists()) {
                    // Creates any missing parent folders so the FileOutputStream in
                    // copyAssetToFile can open the destination.
                    dstFolder.mkdirs();
                }

                String dstPath = dstFolder.getAbsolutePath();
                if (dstPath != null) {
                    dstPath = uniqueFileUri(dstPath, filename, fileExtension);
                }

                if (dstPath != null) {
                    dstUri = Uri.parse(dstPath);
                    if (dstUri != null) {
                        dstFile = new File(dstUri.getPath());
                    }
                }

                if (dstFile != null) {
                    try {
                        // openFd needs the asset stored uncompressed in the package; otherwise it
                        // throws a FileNotFoundException, which is caught below.
                        AssetFileDescriptor descriptor = getResources().getAssets().openFd(path);
                        copyAssetToFile(descriptor, dstFile);
                        // Asks the media scanner to index the new file so gallery apps and
                        // MediaStore can see it.
                        Intent scanMediaIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, dstUri);
                        sendBroadcast(scanMediaIntent);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

		return dstUri;
	}

    private static String uniqueFileUri(String prefix, String filename, String fileExtension) {
        int uniqueId = 0;

        String newFilename = filename + fileExtension;

        File file;
        for(file = new File(prefix, newFilename); file.exists(); file = new File(prefix, newFilename)) {
            ++uniqueId;
            newFilename = filename + uniqueId + fileExtension;
        }

        return "file://" + prefix + File.separator + newFilename;
    }

    /**
     * Streams the asset into the file in 8 KB chunks until read returns -1. Both streams are
     * closed in finally, and any IOException is logged and rethrown to the caller.
     */
    private static void copyAssetToFile(AssetFileDescriptor src, File dstFile) throws IOException {
        InputStream in = null;
        OutputStream out = null;

        try {
            byte[] buffer = new byte[8192];
            in = new BufferedInputStream(src.createInputStream());
            out = new BufferedOutputStream(new FileOutputStream(dstFile));

            int count;
            while((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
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
            } catch (IOException closeError) {
                closeError.printStackTrace();
                throw closeError;
            }
        }
    }

	/**
	 * The detail activity is looked up by class name at run time, and the tapped position is
	 * passed as "index_position". CLEAR_TOP removes activities stacked above an existing instance.
	 * If the class is absent, the tap does nothing.
	 */
	@Override
	public final void onPhotoClick(int position) {
		Intent intent = null;
		try {
			Class<?> contentClass = Class.forName("com.mivorio.dev623844.app683653.Gallery107571_Content");
			intent = new Intent(this, contentClass);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("index_position", position);
			Navigator.launch(this, intent);
		} catch (ClassNotFoundException e) {
		}
	}

    /**
     * One row per entry of the index-files array, each inflated from the grid entry layout with a
     * square thumbnail of the size onCreate computed.
     */
    public static final class PhotoAdapter extends RecyclerView.Adapter {
    	private ImageCache imageCache = null;
    	Resources resources;
    	String [] photoPaths;
    	private int thumbnailSize;
    	/**
    	 * Read only in the constructor, so changing it afterwards does not change the displayed
    	 * list.
    	 */
    	int fileArrayId = R.array.Gallery107571_photo_index_files;
        private final LayoutInflater inflater;
        private PhotoClickListener clickListener;
 
    	public PhotoAdapter(Context context, int thumbnailSize, PhotoClickListener listener) {
            this.inflater = LayoutInflater.from(context);
    		this.imageCache = ImageCache.getInstance(context);
    		this.resources = context.getResources();
    		this.photoPaths = this.resources.getStringArray(this.fileArrayId);
    		this.thumbnailSize = thumbnailSize;
            this.clickListener = listener;
    	}

    	@Override
        public final int getItemCount() {
    		return this.photoPaths.length;
    	}

    	@Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.index_grid_entry, parent, false);
            return new PhotoViewHolder(view, this.thumbnailSize, this.clickListener);
    	}
    	
    	@Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    		PhotoViewHolder viewHolder = (PhotoViewHolder)holder;
            if (viewHolder != null) {
               if (viewHolder.thumbnail != null) {
                  // The path is stored as the view's tag before the cache lookup. When the cache
                  // returns a bitmap at once, it is shown and the tag cleared; otherwise the tag
                  // keeps the path handed to ImageLoadCallback.
                  String path = "Gallery107571/gallery_683653_623844_107571/" + this.photoPaths[position];
                  ImageLoadCallback callback = new ImageLoadCallback(viewHolder.thumbnail, path);
                  viewHolder.thumbnail.setTag(path);
                  BitmapDrawable cachedBitmap = this.imageCache.loadBitmap(path, callback);
                  if (cachedBitmap != null) {
                     viewHolder.thumbnail.setImageDrawable(cachedBitmap);
                     viewHolder.thumbnail.setTag(null);
                  }
               }
               
            }
         }

        /**
         * Forwards row clicks to the listener and builds the long-press menu. The context menu
         * listener is only attached when wallpaper or share is enabled.
         */
        public static final class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener {
        	ImageView thumbnail = null;
            private PhotoClickListener clickListener;
            
        	public PhotoViewHolder(View view, int thumbnailSize, PhotoClickListener listener) {
                super(view);
                this.clickListener = listener;
        		view.setOnClickListener(this);
                if (wallpaperEnabled || shareEnabled) {
                    view.setOnCreateContextMenuListener(this);
                }
                this.thumbnail = view.findViewById(R.id.thumbnail);
                if (this.thumbnail != null) {
                    // Forces every thumbnail to a square of the computed size, so all grid cells
                    // match.
                    this.thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbnailSize, thumbnailSize));
                }
        	}

			public final void onClick(View view) {
				// getAdapterPosition returns RecyclerView.NO_POSITION (-1) while a layout is
				// pending; it is passed on unchanged.
				int position = this.getAdapterPosition();
               if (this.clickListener != null) {
            	   this.clickListener.onPhotoClick(position);
               }
			}

			public final void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
				int position = this.getAdapterPosition();
				menu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperEnabled) {
					// The group id picks the action and the item id carries the position;
					// onContextItemSelected decodes both.
					menu.add(1, position, 0, R.string.photo_context_menu_wallpaper);
				}
				if (shareEnabled) {
					menu.add(3, position, 0, R.string.photo_context_menu_share);
				}
			}
        }
    }

    final class WallpaperReceiver extends BroadcastReceiver {
        private WallpaperReceiver() {
        }

		public final void onReceive(Context context, Intent intent) {
			// Only shows a toast while a setStream from this activity is pending, so wallpaper
			// changes from elsewhere stay silent.
			if (Gallery107571.this.wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				Gallery107571.this.wallpaperPending = false;
			}
		}
    }

	@Override
	protected final boolean isTitleEnabled() {
		return false;
	}
	
	@Override
	protected final String getAnalyticsScreenName() {
		// Every instance reports the same fixed screen name, whatever sourceIndex holds.
		return "Photo Index";
	}
}
