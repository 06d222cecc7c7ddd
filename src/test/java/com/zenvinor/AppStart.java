/*
 * Runs the app once under Robolectric and prints what a user would see instead of asserting it. It
 * seeds two offline jokes, one with a picture on the configured host, starts MainActivity, waits
 * for the picture download, then prints the ad switch, each visible row, the share intent and the
 * toasts from two Collect taps.
 */
package com.zenvinor;

import static com.zenvinor.TestSupport.joke;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvinor.config.properties.impl.SystemConfig;
import com.zenvinor.dao.DownlineContentDao;
import com.zenvinor.itinsomniakaixin100.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The app's start on this machine, where Robolectric is its host (see README): stores two jokes for
 * offline reading, opens the launcher activity, prints its first screen, then taps Share and
 * Collect on the first row. Not part of the test run; `mvn test -Dtest=AppStart` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
	@Test
	public void start() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Read here so the picture URL uses the same host as the app's own settings.
		SystemConfig system = new SystemConfig("system.properties");
		system.load(app.getAssets());
		long now = System.currentTimeMillis();
		// Inserted before the activity starts, since onCreate reads the offline table once.
		DownlineContentDao.getInstance().insert(app, Arrays.asList(
				joke(1, "看图：一块蓝色的板。", now, "http://" + system.getHostUrl() + "/img/joke.png"),
				joke(2, "老师：你为什么迟到？学生：路上的牌子写着“学校前方，慢行”。", now, null)));

		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Gives LoadImg's download thread time to finish; idle then runs the callbacks it posted
		// to the main looper.
		Thread.sleep(2000);
		shadowOf(Looper.getMainLooper()).idle();
		// MainActivity sets the ListView itself as content, so it is the content frame's only
		// child.
		ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		System.out.println("ad_open: " + AppContext.getinstance().getPropertiesConfig().getParamConfig().getAdOpen());
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			ImageView picture = (ImageView) row.findViewById(R.id.Item_MainImg);
			System.out.println(((TextView) row.findViewById(R.id.Item_time_text)).getText() + "  "
					+ ((TextView) row.findViewById(R.id.Item_MainText)).getText() + "  picture: "
					+ (picture.getVisibility() == View.GONE ? "none"
							: picture.getLayoutParams().width + "x" + picture.getLayoutParams().height));
		}

		list.getChildAt(0).findViewById(R.id.Item_Share).performClick();
		// The share action starts a chooser; the send intent itself travels inside it as
		// EXTRA_INTENT.
		Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		System.out.println("Share: " + send.getStringExtra(Intent.EXTRA_TEXT) + "  " + send.getParcelableExtra(Intent.EXTRA_STREAM));
		// The same button toggles, the first tap collecting the joke and the second removing it,
		// so each tap prints its own toast.
		for (int tap = 0; tap < 2; tap++) {
			list.getChildAt(0).findViewById(R.id.Item_Collect).performClick();
			System.out.println("Collect: " + ShadowToast.getTextOfLatestToast());
		}
	}
}
