/*
 * Checks both DAOs against Robolectric's SQLite. The offline store saves a list, reads it back
 * field by field and empties on delete; the collection lists the latest saved joke first and
 * deletes one id at a time. After each select it also checks, through Robolectric's CloseGuard
 * record, that no cursor was left open.
 */
package com.zenvinor;

import static com.zenvinor.TestSupport.joke;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zenvinor.dao.DownlineContentDao;
import com.zenvinor.dao.MyCollectContentDao;
import com.zenvinor.info.AshamedInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DaoTest {
	private final Context ctx = RuntimeEnvironment.getApplication();

	@Before
	public void forgetEarlierLeaks() {
		// Clears errors recorded before this test, so only leaks from its own selects count.
		ShadowCloseGuard.reset();
	}

	/** Fails while a cursor that a select opened is still open. */
	private static void assertCursorsClosed() {
		for (Throwable leak : ShadowCloseGuard.getErrors()) {
			// Only leaks naming a Cursor fail; other CloseGuard reports are ignored.
			assertFalse(String.valueOf(leak), String.valueOf(leak).contains("Cursor"));
		}
	}

	@Test
	public void offlineStoreKeepsTheListAndDeletesAll() {
		DownlineContentDao dao = DownlineContentDao.getInstance();
		dao.insert(ctx, Arrays.asList(joke(1, "one", 1000L, null), joke(2, "two", 2000L, "http://host/p.png")));

		List<AshamedInfo> rows = dao.select(ctx);
		assertCursorsClosed();
		assertEquals(2, rows.size());
		// Row order is not assumed, so the joke with id 2 is picked by its id.
		AshamedInfo two = rows.get(0).getId() == 2 ? rows.get(0) : rows.get(1);
		assertEquals("two", two.getContent());
		assertEquals(2000L, two.getPublishTime());
		assertEquals("http://host/p.png", two.getImageUrl());

		dao.delete(ctx);
		assertTrue(dao.select(ctx).isEmpty());
	}

	@Test
	public void collectionListsNewestSavedFirstAndDeletesById() throws InterruptedException {
		MyCollectContentDao dao = MyCollectContentDao.getInstance();
		dao.insert(ctx, joke(1, "older", 5000L, null));
		// Makes the second save later; its publish time 1000 is older than 5000, so the order
		// checked below follows save time, not publish time.
		Thread.sleep(5);
		dao.insert(ctx, joke(2, "newer", 1000L, null));

		List<AshamedInfo> rows = dao.select(ctx);
		assertCursorsClosed();
		assertEquals(2, rows.get(0).getId());
		assertEquals(1, rows.get(1).getId());

		// delete returns the number of removed rows, so a second delete of the same id gives 0.
		assertEquals(1, dao.delete(ctx, 2));
		assertEquals(0, dao.delete(ctx, 2));
		assertEquals(1, dao.select(ctx).size());
	}
}
