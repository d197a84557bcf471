/*
 * Shows the settings screen, built from the prefs XML resource inside a layout that also holds a
 * large banner ad. As in the entry screen, an interstitial is requested in onCreate and shown from
 * its listener the moment it loads. A non-cancelable progress dialog blocks for eight seconds and
 * is then cancelled on the UI thread. The list preference is read once into a field, and the
 * market preference opens the developer's store page. Leaving the screen nulls the interstitial
 * field so that a late load shows nothing.
 */
package com.galnerel.holi.livewall;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.Preference.OnPreferenceClickListener;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Screen2 extends PreferenceActivity implements Preference.OnPreferenceClickListener {
	/**
	 * Holds the "listPref" value read once in onCreate, defaulting to "2000"; later edits on this
	 * screen do not update it.
	 */
	String ListPreference;
	SharedPreferences sp;
	private AdView adView;
	private InterstitialAd mInterstitial = null;

	ProgressDialog pDialog;
	AdRequest adRequest;
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// With the field null, a load that completes later reaches showads and is skipped.
		mInterstitial=null;
		Log.e("on destroy", "on null ");
	}
	@Override
	protected void onPause()
	{
		super.onPause(); 
			// The interstitial is never requested again on resume, because loadads runs only from
			// onCreate.
			mInterstitial=null;
			Log.e("on destroy", "on null ");
	}
	/**
	 * Must run after adRequest is built in onCreate; onAdLoaded calls showads straight away.
	 */
	public void loadads()
	{
		mInterstitial = new InterstitialAd(this);
		mInterstitial.setAdUnitId(getResources().getString(R.string.app_AD_intrestialid));
		mInterstitial.loadAd(adRequest);
		mInterstitial.setAdListener(new ToastAdListener(this) {
			@Override
			public void onAdLoaded() {
			super.onAdLoaded();
			Log.d(getClass().getName(), "add loaded!!!!");
			showads();
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
			super.onAdFailedToLoad(errorCode);
			}
		
			@Override
			public void onAdClosed() {
			Log.v("devonnnnn", "add closed!!!!");
			super.onAdClosed();
			}
		});
	}
	/**
	 * Shows the ad only if the field is set and the ad has loaded; exceptions are swallowed.
	 */
	public void showads()
	{try{
		 
		Log.e("bhhhhhh","showads");
		if (mInterstitial != null) {
			if (mInterstitial.isLoaded()) {
				Log.e("bhhhhhh","isLoaded");
				mInterstitial.show();
			} else {
				Log.e("Check Devon", "Ad is not loaded,Again you are requesting");
			}
		}
	}
		catch(Exception e)
	{}
	}
	@Override
    public void onBackPressed() {
		
		// Unlike the entry screen, back closes this screen normally, and the field is then
		// cleared.
		super.onBackPressed();
        mInterstitial =null;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preferences are inflated from XML before the layout holding the ad container is set.
        addPreferencesFromResource(R.xml.prefs);
        setContentView(R.layout.preference_main);
	    adView = new AdView(this);
		adView.setAdUnitId(getResources().getString(R.string.app_AD_bannerid));
		// Uses a fixed large banner here, whereas the entry screen uses a smart banner.
		adView.setAdSize(AdSize.LARGE_BANNER);
		adView.setAdListener(new ToastAdListener(this));
		LinearLayout l = (LinearLayout) findViewById(R.id.rootViewGroupbottom);
		RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
	            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		l.addView(adView, param);
		adRequest = new AdRequest.Builder()
				.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.addTestDevice("54CBDEE468C9BC558663F31AA6C88D2E")
				.addTestDevice("")
				.addTestDevice("")
				.build();
		adView.loadAd(adRequest);
		loadads();
		pDialog = ProgressDialog.show(Screen2.this, "", "Please wait ads loading...",false, false);
		// Dismiss the progress dialog once the ad loading delay is over
		Thread d = new Thread(new Runnable() {
						public void run() {
		                try {
		                    // Fixed 8000 ms wait; there are no hidden controls to reveal, so only
		                    // the dialog is cancelled.
		                    Thread.sleep(8000);
		                } catch (Exception e) {
		                    e.printStackTrace();
		                }
		                runOnUiThread(new Runnable() {
		                    public void run() {
		                    	if(pDialog!=null)pDialog.cancel();
		                    	
		                    }
		                });
		            }
		        });
			d.start();
        // Reads from the app's default shared preferences file.
        this.ListPreference = PreferenceManager.getDefaultSharedPreferences(getBaseContext()).getString("listPref", "2000");
        Preference marketPref = findPreference("marketpref");
        marketPref.setOnPreferenceClickListener(new OnPreferenceClickListener() {
        	 @Override
        	 public boolean onPreferenceClick(Preference preference) {
        		 Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=livewallstore&hl=en");
		            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
		            startActivity(intent);
		            
        	  // Returning false reports the click as not handled, but the store intent has already
        	  // been started.
        	  return false;
        	 }
        	});

    }
	/**
	 * Returns false for any preference and takes no action.
	 */
	@Override
	public boolean onPreferenceClick(Preference preference) {
		return false;
	}

	
}
