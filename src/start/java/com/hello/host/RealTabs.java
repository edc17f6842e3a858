/*
 * Robolectric shadow classes that AppStart and AppCase list in their Config. The four tab shadows
 * implement no methods, so calls reach the framework's own code; NoSandbox answers false for every
 * intent to the SDK sandbox check, so each started activity is handled as an ordinary one.
 */
package com.hello.host;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own shadows of the tab classes only record the tabs. These empty ones let the real
 * TabActivity create, resume and draw each tab's activity, as a phone does.
 */
public final class RealTabs {
	/**
	 * Never built; only the nested classes are used.
	 */
	private RealTabs() {
	}

	@Implements(TabActivity.class)
	public static class Tab extends ShadowActivity {
	}

	@Implements(ActivityGroup.class)
	public static class Group extends ShadowActivity {
	}

	@Implements(TabHost.class)
	public static class Host extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class Spec {
	}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority")
	public static class NoSandbox {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
