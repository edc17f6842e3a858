/*
 * Keeps the app's activities and services alive under Robolectric by replaying what the app has
 * started. open builds an activity through setup and records its controller and screen; step
 * drains the started services and activities recorded on the application shadow, opens or stores
 * each, tears down activities that called finish, and idles the looper before and after. created
 * limits each service class to one instance, so later starts of the same service are not delivered
 * again. close is meant to run last so that services and remaining screens are destroyed.
 */
package com.hello.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

/**
 * Plays the phone's part under Robolectric, which only records startActivity and startService:
 * creates each activity and service of this app that the app starts, destroys finished
 * activities, and idles the main looper so that Handler messages and AsyncTask results arrive.
 * Intents for other apps (dialler, settings, share, installer) are kept in {@link #elsewhere}.
 */
public class Phone {
	public final Application app = RuntimeEnvironment.getApplication();
	public final List<Activity> screens = new ArrayList<>();
	public final List<Intent> elsewhere = new ArrayList<>();
	/**
	 * Called with each activity right after open has set it up and idled; AppStart uses it to
	 * capture screens.
	 */
	public Consumer<Activity> onScreen = activity -> {
	};
	/**
	 * One controller per opened activity, so step and close can drive each one's later lifecycle.
	 */
	private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();
	private final List<ServiceController<? extends Service>> services = new ArrayList<>();
	/**
	 * Class names of services already built.
	 */
	private final Set<String> created = new HashSet<>();

	/** The phone starts on Wi-Fi. */
	public Phone() {
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
		// Set directly so getTypeName answers WIFI for code that checks the network's type by
		// name.
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		setNetwork(wifi);
	}

	/** Sets the active network; null means none. */
	public void setNetwork(NetworkInfo network) {
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
	}

	/** Opens the launcher, found through the package manager's launch intent. */
	public Activity launch() {
		return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	@SuppressWarnings("unchecked")
	public <T extends Activity> T open(Intent intent) {
		// setup runs create, start, postCreate, resume and visible, so a HelloActivity has already
		// called onReady when it is recorded.
		ActivityController<? extends Activity> controller = Robolectric
				.buildActivity(classOf(intent).asSubclass(Activity.class), intent).setup();
		controllers.add(controller);
		screens.add(controller.get());
		// Lets messages posted during setup run before onScreen sees the screen.
		idle();
		onScreen.accept(controller.get());
		return (T) controller.get();
	}

	/** Lets the app work until done holds, for at most millis; answers whether it holds. */
	public boolean waitFor(BooleanSupplier done, long millis) {
		// The condition is checked at least once even with zero millis; each round steps and then
		// sleeps 50 ms, so a 500 ms wait makes about ten steps.
		long end = System.currentTimeMillis() + millis;
		while (true) {
			step();
			if (done.getAsBoolean())
				return true;
			if (System.currentTimeMillis() > end)
				return false;
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				// An interrupt ends the wait as not done.
				return false;
			}
		}
	}

	/** The newest screen that is still open. */
	@SuppressWarnings("unchecked")
	public <T extends Activity> T top() {
		// Searches from the newest end, so a finished screen on top is passed over for the one
		// beneath; null when every screen has finished.
		for (int i = screens.size() - 1; i >= 0; i--)
			if (!screens.get(i).isFinishing())
				return (T) screens.get(i);
		return null;
	}

	public void step() {
		idle();
		Intent intent;
		// Only the first start of each service class builds a service; startCommand(0, 1) delivers
		// that intent with no flags and start id 1.
		while ((intent = shadowOf(app).getNextStartedService()) != null)
			if (created.add(intent.getComponent().getClassName()))
				services.add(Robolectric.buildService(classOf(intent).asSubclass(Service.class), intent)
						.create().startCommand(0, 1));
		// Intents without a component or aimed at another package go to elsewhere; activities that
		// open itself starts are picked up by this same loop.
		while ((intent = shadowOf(app).getNextStartedActivity()) != null)
			if (intent.getComponent() != null && app.getPackageName().equals(intent.getComponent().getPackageName()))
				open(intent);
			else
				elsewhere.add(intent);
		// Finishing alone leaves an activity undestroyed here, so pause, stop and destroy are run,
		// which lets HelloActivity drop it from MainService.activities.
		for (ActivityController<? extends Activity> controller : controllers)
			if (controller.get().isFinishing() && !controller.get().isDestroyed())
				controller.pause().stop().destroy();
		// Delivers what those lifecycle calls and the new services posted.
		idle();
	}

	/** Stops the services, so that their worker threads end, and closes every screen. */
	public void close() {
		for (ServiceController<? extends Service> service : services)
			service.destroy();
		// Screens already destroyed by step are skipped.
		for (ActivityController<? extends Activity> controller : controllers)
			if (!controller.get().isDestroyed())
				controller.pause().stop().destroy();
		idle();
	}

	public static void idle() {
		// Runs every task now due on the main looper, including Handler messages and AsyncTask
		// results posted from other threads.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Class<?> classOf(Intent intent) {
		try {
			// The intent must be explicit; only its component's class name is used.
			return Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}
}
