/*
 * Starts the app from its launcher or opens single screens, and checks the start path through
 * ErrorActivity to the tab host, the upgrade dialog, the home tab's galleries, switching tabs, the
 * exit question, the network toast and the crash handler. startToHome waits on several conditions
 * at once because the home screen, its name text and the five MovieItems fill in at different
 * times. upgradeOffered starts offline and dismisses the network dialog, then feeds a one-entry
 * update list straight to VersionCheckTask.onPostExecute, so each upgrade test begins at the same
 * dialog.
 */
package com.hello.mainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.provider.Settings;
import android.view.KeyEvent;
import android.widget.Gallery;

import com.hello.crash.CrashHandler;
import com.hello.database.CityDataLoader;
import com.hello.host.Phone;
import com.hello.model.Badge;
import com.hello.model.MovieItem;
import com.hello.service.MainService;
import com.hello.util.MyApplication;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app's shell: start, upgrade, home tab, exit, network toast and crash handler. */
public class ShellTest extends AppCase {

	private HomeActivity startToHome() {
		phone.launch();
		// Ready when HomeActivity is registered, the queue is empty, the name text is filled and
		// MovieItem.items holds five; 300 ms more lets results still being posted arrive.
		waitFor(() -> MainService.findActivity("HomeActivity") != null && MainService.taskQueue.isEmpty()
				&& ((HomeActivity) MainService.findActivity("HomeActivity")).nameText.getText().length() > 0
				&& MovieItem.items.size() == 5);
		phone.waitFor(() -> false, 300);
		return (HomeActivity) MainService.findActivity("HomeActivity");
	}

	@Test
	public void startStoresNewPostersAndOpensTheHomeTab() {
		HomeActivity home = startToHome();
		opened(HelloBufferActivity.class);
		// A first start stores all five posters in the database.
		assertEquals(5, new CityDataLoader(app).loadIds().size());
		int selected = HomeActivity.upGallery.getSelectedItemPosition();
		// The name text shows the description of whichever item the big gallery has selected.
		assertEquals(((MovieItem) MovieItem.items.get(selected)).getDescription(), home.nameText.getText().toString());
	}

	@Test
	public void startFetchesNoStoredPosterAgainAndDropsThoseTheIndexNoLongerNames() {
		startToHome();
		MovieItem stale = new MovieItem();
		stale.setName("gone");
		stale.setDescription("old show");
		// An item that the index does not list is stored before a second launch.
		new CityDataLoader(app).insertItem(stale);
		phone.launch();
		// Waits until the second launch has also reached its second screen, four screens in all.
		waitFor(() -> phone.screens.size() == 4);
		// With all five posters already stored nothing is queued to fetch, and the unlisted item
		// has been removed.
		assertTrue(MainService.taskQueue.isEmpty());
		assertEquals(5, new CityDataLoader(app).loadIds().size());
		assertFalse(new CityDataLoader(app).loadIds().contains("gone"));
	}

	@Test
	public void offlineStartShowsTheNetworkDialog() {
		phone.setNetwork(null);
		ErrorActivity launcher = (ErrorActivity) phone.launch();
		AlertDialog dialog = dialog();
		assertTrue(dialog.isShowing());
		// Offline, the launcher's dialog is titled internet_wrong; its positive button sends the
		// wireless settings intent, which Phone puts in elsewhere.
		assertEquals(launcher.getString(R.string.internet_wrong), shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		phone.step();
		assertEquals(Settings.ACTION_WIRELESS_SETTINGS, phone.elsewhere.get(0).getAction());
		assertEquals(launcher.getString(R.string.exit), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
	}

	private ErrorActivity upgradeOffered() {
		phone.setNetwork(null);
		ErrorActivity launcher = (ErrorActivity) phone.launch();
		dialog().dismiss();
		Badge badge = new Badge();
		badge.setTag("7");
		badge.setLabel("update/hello.apk");
		ErrorActivity.updateList = Arrays.asList(badge);
		// Called directly with updateList set beforehand, so the upgrade dialog comes from the
		// task's result handling alone.
		new VersionCheckTask(launcher).onPostExecute(null);
		phone.step();
		assertEquals(launcher.getString(R.string.Version_to_upgrade), shadowOf(dialog()).getTitle().toString());
		return launcher;
	}

	@Test
	public void upgradeDownloadsAndDeletesAFileThatIsNotThisAppThenGoesOn() {
		// External storage must report mounted for the download to start.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		ErrorActivity launcher = upgradeOffered();
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.idle();
		// The positive button replaces the dialog with a ProgressDialog while the download runs.
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		waitFor(() -> phone.top() instanceof HelloBufferActivity);
		assertTrue(ShadowToast.showedToast(launcher.getString(R.string.wzdhdxsb)));
		// The start still reaches the tab host, the wzdhdxsb toast was shown and no updata.apk is
		// left behind.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "updata.apk").exists());
	}

	@Test
	public void cancellingTheUpgradeGoesOnAtOnce() {
		upgradeOffered();
		// Cancelling goes to the tab host on the next step without any download.
		dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		phone.step();
		opened(HelloBufferActivity.class);
	}

	@Test
	public void homeTabSelectsShowsDetailsAndCity() {
		HomeActivity home = startToHome();
		Gallery small = (Gallery) home.findViewById(R.id.gallery);
		assertEquals(5, small.getAdapter().getCount());
		HomeActivity.upGallery.setSelection(3);
		// The wait lets the gallery's selection listener run; the name text and the small gallery
		// then follow item 3.
		phone.waitFor(() -> false, 200);
		MovieItem fourth = (MovieItem) MovieItem.items.get(3);
		assertEquals(fourth.getDescription(), home.nameText.getText().toString());
		assertEquals(3, small.getSelectedItemPosition());
		home.findViewById(R.id.chakanxq).performClick();
		phone.step();
		// The details button opens ParityActivity with the selected item's name as showId.
		assertEquals(fourth.getName(), opened(ParityActivity.class).showId);
		home.findViewById(R.id.city_home_btn).performClick();
		phone.step();
		opened(CityActivity.class);
	}

	@Test
	public void tabHostSwitchesTabsByItsButtons() {
		HelloBufferActivity host = open(HelloBufferActivity.class);
		assertEquals("TS_HOME", host.tabHost.getCurrentTabTag());
		// Each radio button switches tab; the tab's activity is created by the real TabActivity
		// and registers itself, so findActivity finds it.
		host.findViewById(R.id.radio_button2).performClick();
		assertEquals("TS_SEARCH", host.tabHost.getCurrentTabTag());
		assertTrue(MainService.findActivity("Gridview") != null);
		host.findViewById(R.id.radio_button4).performClick();
		assertTrue(MainService.findActivity("MoreActivity") != null);
		host.findViewById(R.id.radio_button1).performClick();
		assertEquals("TS_MSG", host.tabHost.getCurrentTabTag());
	}

	@Test
	public void homeTabReloadsBothGalleriesOnResultOne() {
		HomeActivity home = open(HomeActivity.class);
		// Opened alone, the home tab toasts fiale_load yet its big gallery still holds five
		// entries.
		assertEquals(home.getString(R.string.fiale_load), toast());
		assertEquals(5, HomeActivity.upGallery.getAdapter().getCount());
		MovieItem item = new MovieItem();
		item.setName("s999");
		item.setDescription("新演出");
		item.setPosterBytes(new byte[0]);
		item.setThumbBytes(new byte[0]);
		new CityDataLoader(app).insertItem(item);
		// onMessage(1, null) reloads both galleries from the database, which now holds only the
		// one inserted item.
		home.onMessage(1, null);
		assertEquals(1, HomeActivity.upGallery.getAdapter().getCount());
		assertEquals(1, ((Gallery) home.findViewById(R.id.gallery)).getAdapter().getCount());
	}

	@Test
	public void backOnTheTabHostAsksBeforeExit() {
		HelloBufferActivity host = open(HelloBufferActivity.class);
		host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog ask = dialog();
		assertEquals(host.getString(R.string.niqueding), shadowOf(ask).getTitle().toString());
		assertEquals(R.drawable.question, shadowOf(ask).getIconId());
		// The negative button leaves the tab host open and starts nothing.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Phone.idle();
		assertFalse(host.isFinishing());
		assertNull(shadowOf(app).getNextStartedActivity());
		host.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.idle();
		// Read before any step, which would take the intent off the queue and open LogoutActivity.
		Intent logout = shadowOf(app).getNextStartedActivity();
		assertEquals(LogoutActivity.class.getName(), logout.getComponent().getClassName());
		assertEquals("t", logout.getStringExtra("f"));
		assertTrue(host.isFinishing());
	}

	@Test
	public void tabHostToastsWhenTheNetworkGoes() {
		open(HelloBufferActivity.class);
		phone.setNetwork(null);
		// Clearing the network is not noticed by itself; the connectivity broadcast must be sent,
		// and step idles so the toast appears.
		app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		phone.step();
		assertEquals("未检测到网络连接", toast());
	}

	@Test
	public void crashHandlerIsTheDefaultOne() {
		// The application installs CrashHandler as the default handler at start, and
		// MyApplication.getInstance returns the running application.
		assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
		assertSame(app, MyApplication.getInstance());
	}
}
