/*
 * Keeps one cache file per URL, named from the MD5 of the URL, and serves pictures from it; a miss
 * starts a download thread that writes a temp file, moves it onto the cache name, decodes it and
 * posts the bitmap to the main thread. Callers call loadImage, use a non-null result at once, and
 * otherwise wait for the callback. getFileCachePath gives the same path to the loader and to code
 * that only needs the file, such as the share action.
 */
package com.zenvinor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.zenvinor.net.DownBitmap;

import java.io.File;
import java.io.InputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Loads pictures by URL through a file cache in the app's cache folder, one file per URL.
 */
public class LoadImg {
	private static final Logger logger = LoggerFactory.getLogger();

	private File cacheDir;
	/**
	 * Bound to the main looper, so callbacks run on the UI thread whichever thread builds this
	 * object.
	 */
	private Handler handler = new Handler(Looper.getMainLooper());

	public interface ImageDownloadCallBack {
		void onImageDownload(ImageView imageView, Bitmap bitmap);
	}

	public LoadImg(Context context) {
		cacheDir = context.getCacheDir();
	}

	/**
	 * The digest is read as a positive BigInteger and printed in hex, so leading zero digits are
	 * dropped and names vary in length (a digest starting 0x0a gives a name starting with a), yet
	 * each URL still maps to one name.
	 */
	public String getFileCachePath(String url) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
			return new File(cacheDir, new BigInteger(1, digest).toString(16)).getPath();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Returns the cached bitmap at once; otherwise returns null, downloads and caches the URL on a
	 * worker thread and hands the bitmap to the callback on the main thread.
	 */
	public Bitmap loadImage(final ImageView imageView, final String url, final ImageDownloadCallBack callBack) {
		final File file = new File(getFileCachePath(url));
		// A hit decodes on the caller's thread and never calls the callback; a cached file that
		// does not decode returns null here and is not downloaded again.
		if (file.exists()) {
			return BitmapFactory.decodeFile(file.getPath());
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				File part = null;
				try {
					// Written aside and moved into place, so a reader never sees half a file.
					part = File.createTempFile("down", null, cacheDir);
					InputStream in = DownBitmap.getInstance().getInputStream(url);
					try {
						Files.copy(in, part.toPath(), StandardCopyOption.REPLACE_EXISTING);
					} finally {
						in.close();
					}
					// REPLACE_EXISTING lets two loads of the same URL both finish, the last move
					// winning.
					Files.move(part.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
					final Bitmap bitmap = BitmapFactory.decodeFile(file.getPath());
					// A body that is not a picture stays in the cache, but the callback is
					// skipped.
					if (bitmap != null) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								callBack.onImageDownload(imageView, bitmap);
							}
						});
					}
				} catch (Exception e) {
					// Only the temp file is removed, so no cache file exists and a later call
					// tries again.
					if (part != null) {
						part.delete();
					}
					logger.error("download image exception: " + url, e);
				}
			}
		}).start();
		return null;
	}
}
