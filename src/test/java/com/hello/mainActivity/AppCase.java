/*
 * Base class for the app's Robolectric tests: each test gets fresh static state and a new Phone on
 * Wi-Fi, and helpers open screens, wait on conditions and read toasts, dialogs and texts. freshApp
 * resets MainService's queue, screens and flag and each loader's cached lists before Phone is
 * built, so nothing left by an earlier test can change a result. closeApp destroys services and
 * screens so their worker threads do not run into the next test.
 */
package com.hello.mainActivity;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.hello.data.CacheCleaner;
import com.hello.data.CityLoader;
import com.hello.data.MessageLoader;
import com.hello.data.PhotoLoader;
import com.hello.data.ShowIndexLoader;
import com.hello.data.ShowLoader;
import com.hello.data.ShowScheduleLoader;
import com.hello.data.SiteFilterLoader;
import com.hello.data.SiteLoader;
import com.hello.host.Phone;
import com.hello.host.RealTabs;
import com.hello.model.Article;
import com.hello.model.MovieItem;
import com.hello.service.MainService;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Each test starts the app's statics afresh on a new phone, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTabs.Tab.class, RealTabs.Group.class, RealTabs.Host.class, RealTabs.Spec.class,
		RealTabs.NoSandbox.class })
public abstract class AppCase {
	protected Phone phone;
	protected Application app;

	@Before
	public void freshApp() {
		// Cleared first so no task queued by an earlier test runs during this one.
		MainService.taskQueue.clear();
		MainService.activities.clear();
		MainService.running = false;
		CacheCleaner.clearAll();
		Article.recentList = null;
		ShowLoader.showList = null;
		ShowScheduleLoader.dates = null;
		SiteLoader.sites = null;
		SiteFilterLoader.sites = null;
		ShowIndexLoader.rawShows = null;
		CityLoader.loading = false;
		PhotoLoader.photoItems = null;
		PhotoLoader.seenIds = new HashSet();
		MovieItem.items = new ArrayList();
		ErrorActivity.updateList = null;
		ErrorActivity.pendingUpdates = new ArrayList();
		MessageLoader.message = null;
		CityActivity.searchText = null;
		// Built after the reset; its constructor sets the network to a connected Wi-Fi.
		phone = new Phone();
		app = phone.app;
	}

	@After
	public void closeApp() {
		phone.close();
	}

	/** Opens a screen of the app with extras given as name, value pairs. */
	protected <T extends Activity> T open(Class<T> screen, Object... extras) {
		Intent intent = new Intent(app, screen);
		// extras come in name, value pairs: an odd count fails on the last name, Integer values
		// become int extras and anything else is cast to String; open(TypeChildActivity.class,
		// "typeId", 1) puts the int 1 under typeId.
		for (int i = 0; i < extras.length; i += 2)
			if (extras[i + 1] instanceof Integer)
				intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
			else
				intent.putExtra((String) extras[i], (String) extras[i + 1]);
		// phone.open sets the screen up and idles, so its onReady has run when this returns.
		return phone.open(intent);
	}

	protected void waitFor(BooleanSupplier done) {
		// A wait that runs out fails the test here with a clear message instead of at a later
		// assert.
		assertTrue("the app did not get there in time", phone.waitFor(done, 20000));
	}

	/** Waits until the app has done its queued tasks and their results have arrived. */
	protected void settle() {
		waitFor(MainService.taskQueue::isEmpty);
		// The queue can be empty before a task's result has been posted back, so 300 ms more of
		// steps lets it arrive.
		phone.waitFor(() -> false, 300);
	}

	protected static String text(Activity screen, int id) {
		// id must name a TextView on that screen, or findViewById gives null or the cast fails.
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	protected <T extends Activity> T opened(Class<T> screen) {
		T top = phone.top();
		// Checks the newest unfinished screen, so after a step it names the screen just opened.
		assertTrue("expected " + screen.getSimpleName() + ", top is " + top, screen.isInstance(top));
		return top;
	}
}
