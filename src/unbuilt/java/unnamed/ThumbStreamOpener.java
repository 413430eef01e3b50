/*
 * Opens the MediaStore mini thumbnail for a content uri as an InputStream for a DataFetcher
 * pipeline. create() gathers header parsers, keyValueStore and the content resolver into a
 * HeaderParserReader; openThumbStream queries the thumbnail path through its ContentQuerier, opens
 * that file, and reads the EXIF orientation from the original uri. loadData stores the result so
 * that cleanup can close it.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class ThumbStreamOpener implements DataFetcher<InputStream> {
	public final Uri uri;
	public final HeaderParserReader thumbnailLoader;
	public InputStream stream;

	/**
	 * Selects the DATA column of the MINI_KIND video thumbnail whose VIDEO_ID equals the uri's
	 * last path segment, so a uri ending in video/media/42 looks up id "42".
	 */
	public static class VideoThumbQuery implements ContentQuerier {
		public static final String[] projection =
				new String[] { MediaStore.Video.Thumbnails.DATA };
		public final ContentResolver resolver;

		public VideoThumbQuery(ContentResolver contentResolver) {
			this.resolver = contentResolver;
		}

		@Override
		public Cursor queryUri(Uri uri) {
			String uriString = uri.getLastPathSegment();
			@SuppressWarnings("deprecation")
			String selection = MediaStore.Video.Thumbnails.KIND + " = "
					+ MediaStore.Video.Thumbnails.MINI_KIND + " AND "
					+ MediaStore.Video.Thumbnails.VIDEO_ID + " = ?";
			// The id is bound to the ? placeholder rather than spliced into the selection text.
			String[] selectionArgs = new String[] { uriString };
			return resolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, projection,
					selection, selectionArgs, null);
		}
	}

	/**
	 * Same query for images, matching IMAGE_ID in the image thumbnails table.
	 */
	public static class ImageThumbQuery implements ContentQuerier {
		public static final String[] projection =
				new String[] { MediaStore.Images.Thumbnails.DATA };
		public final ContentResolver resolver;

		public ImageThumbQuery(ContentResolver contentResolver) {
			this.resolver = contentResolver;
		}

		@Override
		public Cursor queryUri(Uri uri) {
			String uriString = uri.getLastPathSegment();
			String selection =
					MediaStore.Images.Thumbnails.KIND + " = " + MediaStore.Images.Thumbnails.MINI_KIND
							+ " AND " + MediaStore.Images.Thumbnails.IMAGE_ID + " = ?";
			String[] selectionArgs = new String[] { uriString };
			return resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection,
					selection, selectionArgs, null);
		}
	}

	/**
	 * Builds the reader from the ImageLoader obtained for this context, so the parsers and
	 * keyValueStore come from that instance.
	 */
	public static ThumbStreamOpener create(Context context, Uri uri, ContentQuerier query) {
		ImageLoader glide = ImageLoader.get(context);
		KeyValueStore keyValueStore = glide.keyValueStore;
		HeaderParserReader loader = new HeaderParserReader(
				glide.registry.getHeaderParsers(), query, keyValueStore, context.getContentResolver());

		return new ThumbStreamOpener(uri, loader);
	}

	@VisibleForTesting
	public ThumbStreamOpener(Uri uri, HeaderParserReader thumbnailStreamOpener) {
		this.uri = uri;
		this.thumbnailLoader = thumbnailStreamOpener;
	}

	@Override
	public void loadData(
			@NonNull Priority priority,
			@NonNull DataFetcher.DataCallback<? super InputStream> callback) {
		try {
			// Only FileNotFoundException becomes onLoadFailed; when no thumbnail is found,
			// openThumbStream returns null and that null is handed to onDataReady.
			stream = openThumbStream();
		} catch (FileNotFoundException e) {
			Log.isLoggable("MediaStoreThumbFetcher", Log.DEBUG);
			callback.onLoadFailed(e);
			return;
		}
		callback.onDataReady(stream);
	}

	public final InputStream openThumbStream() throws FileNotFoundException {
		// Look up the path of the thumbnail file for the content uri.
		String path = null;
		Cursor cursor = null;
		try {
			cursor = thumbnailLoader.query.queryUri(uri);
			if (cursor != null && cursor.moveToFirst()) {
				// Column 0 is DATA, the only projected column, and only the first row is read.
				path = cursor.getString(0);
			}
		} catch (SecurityException e) {
			if (Log.isLoggable("ThumbStreamOpener", Log.DEBUG)) {
				String message = "Failed to query for thumbnail for Uri: " + uri;
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}

		InputStream inputStream = null;
		if (!TextUtils.isEmpty(path)) {
			File file = new File(path);
			// A missing or zero-length file is treated as no thumbnail.
			if (file.exists() && 0L < file.length()) {
				Uri thumbnailUri = Uri.fromFile(file);
				try {
					inputStream = thumbnailLoader.contentResolver.openInputStream(thumbnailUri);
				} catch (NullPointerException e) {
					throw (FileNotFoundException) new FileNotFoundException("NPE opening uri: " + uri + " -> "
							+ thumbnailUri).initCause(e);
				}
			}
		}

		// The orientation is read from the original uri; -1 means it is unknown.
		int exifOrientation = -1;
		// Orientation is read only when a thumbnail was opened, and from the original uri, not
		// from the thumbnail file.
		if (inputStream != null) {
			InputStream orientationStream = null;
			try {
				orientationStream = thumbnailLoader.contentResolver.openInputStream(uri);
				exifOrientation = HeaderParserUtils.getOrientation(
						thumbnailLoader.parsers, orientationStream, thumbnailLoader.keyValueStore);
			} catch (IOException | NullPointerException e) {
				if (Log.isLoggable("ThumbStreamOpener", Log.DEBUG)) {
					String message = "Failed to open uri: " + uri;
				}
			} finally {
				if (orientationStream != null) {
					try {
						orientationStream.close();
					} catch (IOException e) {
						// Ignored
					}
				}
			}
		}
		return exifOrientation != -1
				? new ExifOrientationStream(inputStream, exifOrientation)
				: inputStream;
	}

	@Override
	public void cleanup() {
		// Closes only the stream from the most recent loadData, and ignores close errors.
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				// Ignored
			}
		}
	}

	@Override
	public void cancel() {
		// Do nothing.
	}

	@Override
	@NonNull
	public Class<InputStream> getDataClass() {
		return InputStream.class;
	}

	@Override
	@NonNull
	public DataSource getDataSource() {
		// The bytes come from the device's MediaStore and local files.
		return DataSource.LOCAL;
	}
}
