/*
 * Serves a picture from the local test server. The first load must return null, write the cache
 * file and deliver the 40 by 30 bitmap through the callback; a second load must return the cached
 * bitmap directly.
 */
package com.zenvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.zenvinor.utils.LoadImg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LoadImgTest {
	@Test
	public void downloadsOnceThenReturnsTheCachedPicture() throws Exception {
		TestSupport server = new TestSupport();
		try {
			LoadImg loadImg = new LoadImg(RuntimeEnvironment.getApplication());
			ImageView view = new ImageView(RuntimeEnvironment.getApplication());
			String url = server.url("/img/joke.png");
			// A one-slot array lets the lambda hand the bitmap back to the test thread.
			Bitmap[] delivered = new Bitmap[1];

			assertNull(loadImg.loadImage(view, url, (imageView, bitmap) -> delivered[0] = bitmap));
			TestSupport.await(() -> delivered[0] != null);
			assertEquals(40, delivered[0].getWidth());
			assertTrue(new File(loadImg.getFileCachePath(url)).isFile());

			// Any call to this callback fails the test, proving the second load never downloads.
			Bitmap cached = loadImg.loadImage(view, url, (imageView, bitmap) -> {
				throw new AssertionError("downloaded again");
			});
			assertEquals(30, cached.getHeight());
		} finally {
			server.stop();
		}
	}
}
