/*
 * Builds the launcher screen in one pass: loads the app settings from the assets, then fills a
 * plain ListView with the jokes stored for offline reading and makes that list the whole content
 * view.
 */
package com.zenvinor;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ListView;

import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.zenvinor.adapter.MyListAdapter;
import com.zenvinor.dao.DownlineContentDao;

/**
 * The launcher: loads the settings, then lists the jokes kept for offline reading.
 */
public class MainActivity extends Activity {
	private static final Logger logger = LoggerFactory.getLogger();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A failed settings load is only logged, so the offline list below still shows.
		try {
			AppContext.getinstance().init(getAssets());
		} catch (Exception e) {
			logger.error("load config exception", e);
		}
		ListView listView = new ListView(this);
		listView.setAdapter(new MyListAdapter(this, DownlineContentDao.getInstance().select(this)));
		setContentView(listView);
	}
}
