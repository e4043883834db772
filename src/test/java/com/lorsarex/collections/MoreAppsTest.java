/*
 * Robolectric tests drive the MoreApps activity against the local stub service, which is started
 * once for the class and stopped after it. Each test resets the static settings in CCOfMoreApps
 * and runs AsyncTask work inline. It then opens the activity and drains the main looper so loading
 * has finished before it asserts on the grid, progress bar, clicks and toasts.
 */
package com.lorsarex.collections;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubs.MoreAppsService;

@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest
{
	/**
	 * Defaults are read once at class load, so setUp can restore them after a test changes the
	 * static URL or category.
	 */
	static final String URL = CCOfMoreApps.moreAppUrl, CATEGORY = CCOfMoreApps.catName;
	static HttpServer service;
	MoreApps activity;

	@BeforeClass
	public static void startService() throws Exception
	{
		service = MoreAppsService.start();
	}

	@AfterClass
	public static void stopService()
	{
		service.stop(0);
	}

	@Before
	public void setUp()
	{
		// These statics outlive each activity, so without this reset a loaded list or changed URL
		// from one test would leak into the next.
		CCOfMoreApps.records = null;
		CCOfMoreApps.moreAppUrl = URL;
		CCOfMoreApps.catName = CATEGORY;
		// AsyncTask background work runs on the calling thread; the idle in open then delivers its
		// results on the main looper.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	GridView open()
	{
		activity = Robolectric.buildActivity(MoreApps.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity.findViewById(R.id.gridView1);
	}

	@Test
	public void opensWithItsViews()
	{
		open();
		assertNotNull(activity.findViewById(R.id.tv_exitmsg).getAnimation());
		assertTrue(((ProgressBar) activity.findViewById(R.id.google_progress)).isIndeterminate());
	}

	@Test
	public void loadsTheAppsOfTheCategoryWithTheirLogos() throws Exception
	{
		GridView grid = open();
		assertEquals(View.GONE, activity.findViewById(R.id.google_progress).getVisibility());
		assertEquals(3, grid.getAdapter().getCount());
		View cell = grid.getAdapter().getView(1, null, grid);
		assertEquals("Blue Puzzle", ((TextView) cell.findViewById(R.id.item_text)).getText().toString());
		ImageView logo = cell.findViewById(R.id.item_image);
		// Polls until the logo drawable is set, for at most 100 rounds of a 50 ms sleep plus 300
		// ms of looper time.
		for (int i = 0; i < 100 && logo.getDrawable() == null; i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		}
		assertNotNull(logo.getDrawable());
	}

	@Test
	public void tappingAnAppViewsItsLinkUnlessItIsEmpty()
	{
		GridView grid = open();
		// Position 2 is the stub's Yellow Quiz, whose link is empty, so nothing starts; position 0
		// is Red Racer.
		grid.performItemClick(null, 2, 2);
		assertNull(shadowOf(activity).getNextStartedActivity());
		grid.performItemClick(null, 0, 0);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.example.racer", intent.getDataString());
	}

	@Test
	public void aServiceThatIsDownOrHasNoAppsLeavesTheGridEmpty()
	{
		// Nothing listens on port 1, so the request fails and the grid gets no adapter; an unknown
		// category instead yields an empty frontlink list.
		CCOfMoreApps.moreAppUrl = "http://localhost:1/moreapps";
		assertNull(open().getAdapter());
		assertFalse(activity.isFinishing());
		CCOfMoreApps.moreAppUrl = URL;
		CCOfMoreApps.catName = "unknown";
		assertNull(open().getAdapter());
		assertEquals(0, CCOfMoreApps.records.size());
	}

	@Test
	public void openingAgainShowsTheLoadedRecordsWithNoRequest()
	{
		RecordName record = new RecordName();
		record.setLogo(URL);
		ArrayList<RecordName> records = new ArrayList<RecordName>();
		records.add(record);
		CCOfMoreApps.records = records;
		assertEquals(1, open().getAdapter().getCount());
		assertSame(records, CCOfMoreApps.records);
	}

	@Test
	public void noNetworkToastsAndAsksNothing()
	{
		Context app = RuntimeEnvironment.getApplication();
		// With no active network the activity toasts and skips the request, so records stay null.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertNull(open().getAdapter());
		assertEquals("Check your Internet connection! try again", ShadowToast.getTextOfLatestToast());
		assertNull(CCOfMoreApps.records);
	}

	@Test
	public void noOpensClassNameAndYesOrBackClose()
	{
		open();
		activity.findViewById(R.id.iv_no).performClick();
		assertEquals(CCOfMoreApps.className, shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(activity.isFinishing());
		open();
		activity.findViewById(R.id.iv_yes).performClick();
		assertTrue(activity.isFinishing());
		open();
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
