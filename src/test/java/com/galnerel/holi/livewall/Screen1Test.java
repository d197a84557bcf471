/*
 * Robolectric tests of the launcher screen Screen1. They cover the loading dialog and banner at
 * start, the buttons it reveals after a delay, the intents its buttons and back dialog start, and
 * cache deletion. Ad classes answer one second after a load on the main looper, so tests run that
 * looper with settle(). The reveal tests also sleep in real time before settling and then check
 * the dialog and buttons. Screen2Test reuses settle().
 */
package com.galnerel.holi.livewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Screen1Test {
	/**
	 * The Robolectric application, used for its package manager, its cache and files directories
	 * and its shadow's activity checks.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	/** Runs the main thread for a second: the ads answer and dialogs draw. */
	static void settle() {
		// idleFor moves the paused main looper's clock forward one second and runs every task due
		// by then, which covers the one-second delay AdView and InterstitialAd wait before calling
		// their listeners.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}

	/** Starts the manifest's launcher activity of the package, as a launcher does. */
	private Screen1 launch() throws Exception {
		// Resolving the launch intent checks that the manifest makes Screen1 the launcher: the
		// cast below throws ClassCastException if it names another activity, and setup() runs
		// create, start and resume.
		Intent intent = app.getPackageManager().getLaunchIntentForPackage("com.galnerel.holi.livewall");
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return (Screen1) Robolectric.buildActivity(type, intent).setup().get();
	}

	private Intent click(Activity activity, View view) {
		view.performClick();
		// Returns the next intent the activity started, or null if the click started none; each
		// call takes one intent off the shadow's queue.
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void launch_showsAdsAndRevealsButtonsAfterDelay() throws Exception {
		Screen1 screen = launch();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals("Please wait ads loading.", shadowOf(dialog).getMessage().toString());
		LinearLayout bottom = screen.findViewById(R.id.rootViewGroupbottom);
		// The banner must be the first child of the bottom layout and use the smart size.
		assertEquals(AdSize.SMART_BANNER, ((AdView) bottom.getChildAt(0)).getAdSize());
		assertEquals(View.GONE, screen.setas.getVisibility());

		// After one settled second the ads have answered; a close toast appears only if show() ran
		// on a loaded interstitial, so both toasts together mean it loaded and was shown.
		settle();
		assertTrue(ShadowToast.showedToast("Ad loaded"));
		assertTrue(ShadowToast.showedToast("Ad closed"));

		// Sleeps past the screen's reveal delay, then settles so any work it queued on the main
		// thread runs.
		Thread.sleep(8500);
		settle();
		assertFalse(dialog.isShowing());
		assertEquals(View.VISIBLE, screen.setings.getVisibility());
		assertEquals(View.VISIBLE, screen.setas.getVisibility());
		assertEquals(View.VISIBLE, screen.more.getVisibility());
	}

	@Test
	public void launch_rotatedDuringDelay_closesOldDialogAndNewScreenRevealsButtons() throws Exception {
		ActivityController<Screen1> controller = Robolectric.buildActivity(Screen1.class).setup();
		Dialog old = ShadowDialog.getLatestDialog();
		// recreate() destroys and rebuilds the activity as a rotation does; the old dialog must be
		// dismissed, and the new instance must still reveal its buttons after the delay.
		controller.recreate();
		assertFalse(old.isShowing());

		Thread.sleep(8500);
		settle();
		assertEquals(View.VISIBLE, controller.get().setas.getVisibility());
	}

	@Test
	public void buttons_openSettingsWallpaperChooserAndDeveloperPage_andSetAsWithoutChooserIsOnlyLogged() throws Exception {
		Screen1 screen = launch();
		assertEquals(Screen2.class.getName(), click(screen, screen.setings).getComponent().getClassName());
		assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", click(screen, screen.setas).getAction());
		Intent more = click(screen, screen.more);
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=livewallstore&hl=en", more.getDataString());

		// With checking on, starting an intent nothing resolves throws; no wallpaper chooser is
		// registered, so the set-as click must start nothing and must not crash, leaving null.
		shadowOf(app).checkActivities(true);
		assertEquals(null, click(screen, screen.setas));
	}

	/**
	 * Each back press must show a dialog; returns the latest one after asserting it is showing.
	 */
	private Dialog back(Screen1 screen) {
		screen.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	@Test
	public void back_showsGridOfCrossApps_andCellOpensMarket() throws Exception {
		Screen1 screen = launch();
		GridView grid = back(screen).findViewById(R.id.grid);
		// Four cross apps: each cell the adapter builds must match the screen's name and icon
		// arrays at the same index.
		assertEquals(4, grid.getAdapter().getCount());
		for (int i = 0; i < 4; i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			assertEquals(screen.crossapps[i], ((TextView) cell.findViewById(R.id.grid_text)).getText().toString());
			ImageView icon = cell.findViewById(R.id.grid_image);
			assertEquals(screen.crossicons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
		}
		// Clicking position 2 opens the market page of that entry's package.
		grid.performItemClick(null, 2, 2);
		assertEquals("market://details?id=com.livewallstore.peacock.photoframes",
				shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void searchonPlay_withoutMarketHandler_opensWebStorePage() throws Exception {
		Screen1 screen = launch();
		String web = "https://play.google.com/store/apps/details?id=com.livewallstore.peacock.photoframes";
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// A browser is registered for the web page only and checking is then turned on, so the
		// market link has no handler and the screen must fall back to the web page of the same
		// package.
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
		shadowOf(app).checkActivities(true);
		((GridView) back(screen).findViewById(R.id.grid)).performItemClick(null, 2, 2);
		assertEquals(web, shadowOf(screen).getNextStartedActivity().getDataString());
	}

	@Test
	public void popUpButtons_rateCancelAndExit() throws Exception {
		Screen1 screen = launch();
		Dialog dialog = back(screen);
		// Rate opens the app's own market page and must also dismiss the dialog.
		Intent rate = click(screen, dialog.findViewById(R.id.rateme));
		assertEquals("market://details?id=com.galnerel.holi.livewall", rate.getDataString());
		assertFalse(dialog.isShowing());

		dialog = back(screen);
		dialog.findViewById(R.id.cancelBtn).performClick();
		assertFalse(dialog.isShowing());
		// Cancel only closes the dialog, while exit also finishes the activity.
		assertFalse(screen.isFinishing());

		dialog = back(screen);
		dialog.findViewById(R.id.exitBtn).performClick();
		assertFalse(dialog.isShowing());
		assertTrue(screen.isFinishing());
	}

	@Test
	public void trimCache_deletesCacheTree_andDeleteDirDeletesPlainFile() throws Exception {
		// A nested tree under the cache directory checks that deletion recurses; the plain file in
		// the files directory checks that deleteDir also removes a non-directory and returns true.
		File nested = new File(app.getCacheDir(), "a/b");
		assertTrue(nested.mkdirs());
		assertTrue(new File(nested, "c.tmp").createNewFile());
		File plain = new File(app.getFilesDir(), "plain.tmp");
		assertTrue(plain.createNewFile());

		Screen1.trimCache(app);
		assertFalse(new File(app.getCacheDir(), "a").exists());
		assertTrue(Screen1.deleteDir(plain));
		assertFalse(plain.exists());
	}
}
