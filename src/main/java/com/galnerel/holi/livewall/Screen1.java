/*
 * Runs the app's entry screen, which shows ads and then offers the wallpaper actions. onCreate
 * builds one ad request and uses it for a smart banner and an interstitial, whose listener shows
 * it as soon as it loads. A progress dialog that cannot be cancelled covers the screen for eight
 * seconds, and after that a UI-thread callback reveals the settings, set-wallpaper and more-apps
 * buttons. The back key opens a dialog instead of leaving: it lists other apps linking to the
 * store, and has rate, cancel and exit buttons. onPause, onDestroy and onBackPressed null the
 * interstitial field so that showads skips a late-loading ad.
 */
package com.galnerel.holi.livewall;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class Screen1 extends Activity {
	protected static final int REQUEST_SET_LIVE_WALLPAPER = 0;
	public Animation zoomin, zoomout;
	String PACKAGE_NAME;
	private AdView adView;
	private InterstitialAd mInterstitial=null;
	static int clicked = 0;
	AlertDialog alertDialog =null;
	AlertDialog shareDialog;
	Uri uri;
	ProgressDialog pDialog ;
	AdRequest adRequest;
	final Context context = this;
	/**
	 * crossapps, crossicons and packages are parallel arrays indexed by grid position, so they
	 * must keep the same length and order; position 2, for example, pairs the third title with
	 * app3 and the third package.
	 */
	String[] crossapps = { "Peacock Clock",
	"Garden Photo Frames", "Peacock Photo Frames", "Birds Photo Frames"};
	int[] crossicons = { R.drawable.app1,R.drawable.app2,R.drawable.app3,R.drawable.app4};
	String[] packages={"com.livewallstore.peacock.clock",
			"com.livewallstore.garden.photoframes",
			"com.livewallstore.peacock.photoframes",
			"com.livewallstore.birds.photoframes"};
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// The wait dialog goes with the screen; the late cancel then finds null.
		if(pDialog!=null)pDialog.dismiss();
		pDialog=null;
		// Clearing the field makes a late onAdLoaded call showads with null, so no interstitial
		// appears over a closed screen.
		mInterstitial=null;
		Log.e("on destroy", "on null ");
	}
	@Override
	protected void onPause()
	{
		super.onPause(); 
			// loadads runs only from onCreate, so an interstitial nulled here is not requested
			// again when the screen resumes.
			mInterstitial=null;
			Log.e("on destroy", "on null ");
	}
	/**
	 * Needs adRequest to be built first, which is why onCreate calls this after building it. Each
	 * call replaces the field with a new ad, and its listener shows that ad as soon as it has
	 * loaded.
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
	 * Shows the interstitial only if the field is still set and the ad has loaded, and swallows
	 * any exception thrown by show.
	 */
	public void showads()
	{
		try{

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
	/**
	 * Tries the market: scheme first; if no app handles it, startActivity throws and the https
	 * store page for the same package id is opened instead. The fallback call is not wrapped, so a
	 * failure there propagates.
	 */
	public void searchonPlay(String s){
		 
		 
			try {
			    String url = "market://details?id=" +s;
			    Intent i1 = new Intent(Intent.ACTION_VIEW);
			    i1.setData(Uri.parse(url));
			    startActivity(i1);
			} catch (Exception e) {
				String url = "https://play.google.com/store/apps/details?id=" +s ;
			    
			    Intent i1 = new Intent(Intent.ACTION_VIEW);
			    i1.setData(Uri.parse(url));
			    startActivity(i1);
			        
			         
			}
	}
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buttons);
		setings = (Button) findViewById(R.id.settings);
		setas = (Button) findViewById(R.id.setas);
		more = (Button) findViewById(R.id.more);

		// Buttons stay hidden until the delay thread reveals them.
		setas.setVisibility(View.GONE);
		setings.setVisibility(View.GONE);
		more.setVisibility(View.GONE);
		PACKAGE_NAME = getApplicationContext().getPackageName();
		adView = new AdView(this);
		adView.setAdUnitId(getResources().getString(R.string.app_AD_bannerid));
		adView.setAdSize(AdSize.SMART_BANNER);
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
		// The last argument false makes the dialog non-cancelable, so the user waits the full
		// delay.
		pDialog = ProgressDialog.show(Screen1.this, "", "Please wait ads loading.",false, false);
		// Show the buttons once the ad loading delay is over
		Thread d = new Thread(new Runnable() {
						public void run() {
		                try {
		                    // Fixed 8000 ms wait that does not depend on whether the ads have
		                    // loaded.
		                    Thread.sleep(8000);
		                } catch (Exception e) {
		                    e.printStackTrace();
		                }
		                runOnUiThread(new Runnable() {
		                    public void run() {
		                    	// pDialog is null if onDestroy ran during the wait.
		                    	if(pDialog!=null)pDialog.cancel();
		                    	setas.setVisibility(View.VISIBLE);
		                		setings.setVisibility(View.VISIBLE);
		                		more.setVisibility(View.VISIBLE);
		                    }
		                });
		            }
		        });
			d.start();
		setings.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View arg0) {
				Intent intent = new Intent(getApplicationContext(), Screen2.class);
				startActivity(intent);
			}
		});
		setas.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				try{
					Intent intent = new Intent();
					// Opens the system live wallpaper chooser; if no activity handles the action,
					// the exception is only printed.
					intent.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
					startActivity(intent);
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		});
		
		more.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=livewallstore&hl=en");
				
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
			}
		});
	}

	Button setings, setas, more;
	@Override
	public void onBackPressed() {
		 // super is not called, so back never closes the screen directly; only the dialog's exit
		 // button calls finish.
		 showDailog();
		 mInterstitial =null;
	    }
	public void showDailog() {
        final Dialog dialog = new Dialog(Screen1.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pop_up);
        GridView grid = (GridView)dialog.findViewById(R.id.grid);
        CustomGridAdapter adapter = new CustomGridAdapter(this, crossapps,crossicons);
        grid.setOnItemClickListener(new GridView.OnItemClickListener() {
        	  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        	    // position comes from the grid adapter built over crossapps, so it indexes
        	    // packages in the same order.
        	    searchonPlay(packages[position]);
        	  }}); 
        grid.setAdapter(adapter);
        Button exitBtn=(Button)dialog.findViewById(R.id.exitBtn);
        exitBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
              
                    dialog.dismiss();
                    finish();
                }
        });
        Button cancelBtn=(Button)dialog.findViewById(R.id.cancelBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

        	public void onClick(View v) {
        		dialog.dismiss();
        	}
        });
        Button Ratebutton=(Button)dialog.findViewById(R.id.rateme);
        Ratebutton.setOnClickListener(new View.OnClickListener() {
			
        	public void onClick(View v) {
        		// Opens the store page for this app's own package.
        		searchonPlay(getPackageName());
				dialog.dismiss();
        	}
        });
        dialog.show();
    }
	   
	 
	  /**
	   * Deletes the app's cache directory tree; any exception is ignored.
	   */
	  public static void trimCache(Context context) {
	        try {
	            File dir = context.getCacheDir();
	            if (dir != null && dir.isDirectory()) {
	                deleteDir(dir);
	            }
	        } catch (Exception e) {
	        }
	    }

	    /**
	     * Deletes depth-first and returns false at the first entry that cannot be deleted, leaving
	     * the rest in place; a plain file is deleted directly. For cache/a/b.txt, b.txt goes
	     * first, then a, then cache.
	     */
	    public static boolean deleteDir(File dir) {
	        if (dir != null && dir.isDirectory()) {
	            String[] children = dir.list();
	            for (int i = 0; i < children.length; i++) {
	                boolean success = deleteDir(new File(dir, children[i]));
	                if (!success) {
	                    return false;
	                }
	            }
	        }

	        // The directory is now empty so delete it
	        return dir.delete();
	    }
}
