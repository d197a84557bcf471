/*
 * Robolectric tests of the settings screen Screen2. They cover its loading dialog and large
 * banner, the two preference rows, how the list preference is stored and read back by a new
 * instance, back behaviour, and an interstitial that answers after a pause. A final test drives
 * ToastAdListener directly through a failed load, a successful load and a show.
 */
package com.galnerel.holi.livewall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Screen2Test {
	private final Application app = RuntimeEnvironment.getApplication();

	private ActivityController<Screen2> open() {
		// Opens with an explicit intent and runs create, start and resume.
		return Robolectric.buildActivity(Screen2.class, new Intent(app, Screen2.class)).setup();
	}

	private ListView list(Screen2 screen) {
		// Runs the main looper before reading the list, so queued work, ad answers included, has
		// run.
		Screen1Test.settle();
		return screen.getListView();
	}

	@Test
	public void open_showsPrefsAndAds_andCancelsDialogAfterDelay() throws Exception {
		Screen2 screen = open().get();
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("Please wait ads loading...", shadowOf(dialog).getMessage().toString());
		LinearLayout bottom = screen.findViewById(R.id.rootViewGroupbottom);
		assertEquals(AdSize.LARGE_BANNER, ((AdView) bottom.getChildAt(0)).getAdSize());
		// Two rows: the list preference at position 0 and the market preference at position 1.
		assertEquals(2, list(screen).getAdapter().getCount());
		assertTrue(ShadowToast.showedToast("Ad closed"));

		Thread.sleep(8500);
		Screen1Test.settle();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void listPref_storesChosenValue_andNextScreenReadsIt() {
		Screen2 screen = open().get();
		// With nothing stored yet, the field holds the default of 2000.
		assertEquals("2000", screen.ListPreference);
		ListView list = list(screen);
		// Row 0 opens the list preference's choice dialog; choosing item 2 must store 5000, and a
		// freshly opened screen must read that stored value.
		list.performItemClick(null, 0, 0);
		Screen1Test.settle();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		Screen1Test.settle();
		assertEquals("5000", PreferenceManager.getDefaultSharedPreferences(app).getString("listPref", null));
		assertEquals("5000", open().get().ListPreference);
	}

	@Test
	public void marketpref_opensDeveloperPage() {
		Screen2 screen = open().get();
		list(screen).performItemClick(null, 1, 1);
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=livewallstore&hl=en", intent.getDataString());
	}

	@Test
	public void back_finishesAtOnce() {
		Screen2 screen = open().get();
		ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
		screen.onBackPressed();
		assertTrue(screen.isFinishing());
		// Back finishes at once without opening another dialog, so the latest dialog is still the
		// progress one.
		assertEquals(progress, ShadowDialog.getLatestDialog());
	}

	@Test
	public void interstitialLoadedAfterPause_isNotShown() {
		// Pausing before the one-second answer: the load is still reported, but a paused screen
		// must not show the ad, so no close toast appears.
		open().pause();
		Screen1Test.settle();
		assertTrue(ShadowToast.showedToast("Ad loaded"));
		assertFalse(ShadowToast.showedToast("Ad closed"));
	}

	@Test
	public void toastAdListener_toastsEachEventTheAdsReport() {
		// No unit id, so this load fails with code 1; the listener is set after loadAd but before
		// the delayed answer runs, and since the answer reads the listener when it runs, the
		// listener still gets the event.
		InterstitialAd failing = new InterstitialAd(app);
		failing.loadAd(new AdRequest.Builder().build());
		failing.setAdListener(new ToastAdListener(app));
		InterstitialAd ad = new InterstitialAd(app);
		ad.setAdUnitId("unit");
		ad.loadAd(new AdRequest.Builder().build());
		ad.setAdListener(new ToastAdListener(app));
		Screen1Test.settle();
		assertTrue(ShadowToast.showedToast("Ad failed to load, error code 1"));
		assertTrue(ShadowToast.showedToast("Ad loaded"));
		// show() on a loaded ad reports close at once, so the close toast must be the latest one.
		ad.show();
		assertEquals("Ad closed", ShadowToast.getTextOfLatestToast());
	}
}
