/*
 * Single Robolectric test that drives the app from its launcher through Phone and records what it
 * shows. start loops in half-second waits and resets a four-second quiet timer whenever report
 * finds a new toast or dialog, a new screen has opened, or MainService still holds queued tasks.
 * Every screen Phone opens and every dialog report finds goes through show, which prints its
 * visible texts and saves a numbered PNG once the view has a size. The shots counter and the last
 * captured dialog are shared between report and show.
 */
package com.hello.host;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hello.service.MainService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start under Robolectric, its host: opens the launcher as a phone would, lets the app
 * work until it is quiet, and for each screen and dialog it reaches prints the texts it shows and
 * saves a PNG under target/screens. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = { RealTabs.Tab.class, RealTabs.Group.class, RealTabs.Host.class, RealTabs.Spec.class,
		RealTabs.NoSandbox.class })
public class AppStart {
	// Relative to the working directory the test runs in.
	private final File dir = new File("target/screens");
	// shots numbers the PNG files in order; toasts is how many toasts were already printed, so
	// only newer ones are reported.
	private int shots, toasts;
	// The dialog last captured, so the same dialog is not saved again on every pass.
	private Dialog dialog;

	@Test
	public void start() throws IOException {
		dir.mkdirs();
		Phone phone = new Phone();
		phone.onScreen = activity -> show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
		phone.launch();
		long quiet = System.currentTimeMillis();
		// Ends only after four seconds with no news: a screen that opens 3 seconds after the last
		// reset moves the end to 7 seconds.
		while (System.currentTimeMillis() - quiet < 4000) {
			int seen = phone.screens.size();
			// The condition is never true, so this always runs the app for the full 500 ms.
			phone.waitFor(() -> false, 500);
			if (report() || seen != phone.screens.size() || !MainService.taskQueue.isEmpty())
				quiet = System.currentTimeMillis();
		}
		Activity top = phone.top();
		// Captures the top screen again, since it may have changed after it was first shown.
		if (top != null)
			show(top.getClass().getSimpleName() + " (settled)", top.getWindow().getDecorView());
		phone.close();
	}

	/** Prints a new toast or dialog; answers whether there was one. */
	private boolean report() {
		boolean news = false;
		if (ShadowToast.shownToastCount() > toasts) {
			toasts = ShadowToast.shownToastCount();
			System.out.println("[toast] " + ShadowToast.getTextOfLatestToast());
			news = true;
		}
		Dialog latest = ShadowDialog.getLatestDialog();
		// isShowing skips a dialog that was already dismissed before this pass saw it.
		if (latest != null && latest != dialog && latest.isShowing()) {
			dialog = latest;
			show("dialog", latest.getWindow().getDecorView());
			news = true;
		}
		return news;
	}

	private void show(String name, View root) {
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		System.out.println("[screen] " + name + ":" + texts);
		// A view that was never laid out has zero width, and createBitmap rejects a zero size, so
		// only its texts are printed.
		if (root.getWidth() == 0)
			return;
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// \W removes every non-word character, so the third shot of "HomeActivity (settled)" is
		// saved as 03-HomeActivitysettled.png.
		File file = new File(dir, String.format("%02d-%s.png", ++shots, name.replaceAll("\\W", "")));
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		System.out.println("         saved " + file);
	}

	private static void collect(View view, StringBuilder texts) {
		// A hidden or gone view is skipped with its whole subtree, so tabs that are not shown add
		// no text.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.append(" [").append(((TextView) view).getText()).append(']');
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), texts);
	}
}
