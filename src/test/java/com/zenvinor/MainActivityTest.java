/*
 * Starts MainActivity with two stored jokes dated on a leap day, one with a picture on the local
 * test server and one without. The tests check the loaded settings, the row texts and picture
 * sizing, the share chooser's contents, and the collect button moving a joke into and out of the
 * collection. Each test gets a new server and activity in start, and stop shuts the server down.
 */
package com.zenvinor;

import static com.zenvinor.TestSupport.joke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.config.properties.impl.SystemConfig;
import com.zenvinor.dao.DownlineContentDao;
import com.zenvinor.dao.MyCollectContentDao;
import com.zenvinor.itinsomniakaixin100.R;
import com.zenvinor.utils.LoadImg;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private TestSupport server;
	private MainActivity activity;
	private ListView list;
	private String pictureUrl;

	@Before
	public void start() throws Exception {
		server = new TestSupport();
		pictureUrl = server.url("/img/joke.png");
		// GregorianCalendar months start at zero, so 1 is February; in the default zone this
		// formats as 2024-02-29.
		long leapDay = new GregorianCalendar(2024, 1, 29, 12, 0).getTimeInMillis();
		// Stored before setup because onCreate reads the offline table once.
		DownlineContentDao.getInstance().insert(RuntimeEnvironment.getApplication(), Arrays.asList(
				joke(1, "with picture", leapDay, pictureUrl), joke(2, "text only", leapDay, null)));
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@After
	public void stop() {
		server.stop();
	}

	private View row(int position, int id) {
		return list.getChildAt(position).findViewById(id);
	}

	@Test
	public void startLoadsSettingsAndBindsTheRows() throws Exception {
		SystemConfig settings = AppContext.getinstance().getPropertiesConfig().getSystemConfig();
		// Page sizes from the settings MainActivity loaded from the assets in onCreate.
		assertEquals(20, settings.getOnlinePageNum());
		assertEquals(50, settings.getDownlinePageNum());
		assertEquals(10, settings.getNicePageNum());

		assertEquals("with picture", ((TextView) row(0, R.id.Item_MainText)).getText().toString());
		assertEquals("2024-02-29", ((TextView) row(0, R.id.Item_time_text)).getText().toString());
		ImageView picture = (ImageView) row(0, R.id.Item_MainImg);
		// 90% of the 320 px screen, keeping the 40 x 30 picture's ratio.
		TestSupport.await(() -> picture.getLayoutParams().width == 288);
		// 216 keeps the ratio: 288 × 30 / 40.
		assertEquals(216, picture.getLayoutParams().height);
		// The download also left the picture in the cache, under the path the share action uses.
		assertTrue(new File(new LoadImg(activity).getFileCachePath(pictureUrl)).isFile());
		// A joke with no picture URL hides its image view.
		assertEquals(View.GONE, row(1, R.id.Item_MainImg).getVisibility());
	}

	@Test
	public void shareOpensTheChooserWithTheJokeAndItsPicture() {
		row(0, R.id.Item_Share).performClick();
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("分享", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The text puts a fixed prefix before the joke and a link line after it.
		assertEquals("[笑话分享]with picture\nhttp://jokes.example", send.getStringExtra(Intent.EXTRA_TEXT));
		Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream names LoadImg's cache file for the picture's URL.
		assertEquals(new LoadImg(activity).getFileCachePath(pictureUrl), picture.getPath());

		// A joke without a picture shares text only.
		row(1, R.id.Item_Share).performClick();
		send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void collectSavesThenRemoves() {
		// The same button toggles: a first tap saves the joke, a second deletes it, each with its
		// own toast.
		row(0, R.id.Item_Collect).performClick();
		assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, MyCollectContentDao.getInstance().select(activity).get(0).getId());

		row(0, R.id.Item_Collect).performClick();
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertTrue(MyCollectContentDao.getInstance().select(activity).isEmpty());
	}
}
