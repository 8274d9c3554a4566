/*
 * Checks network state and loads ads: updateAdsView finds the banner view in a given view or in
 * the activity, shows it only when online and requests an ad, while showFullScreenAd requests an
 * interstitial and shows it as soon as it loads.
 */
package com.zv.copa2015.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.zv.copa2015.R;

public class ZavlaUtils {
	/**
	 * True when an active network is connected or connecting; no active network gives false.
	 */
	public static boolean isOnline(Context context) {
	    ConnectivityManager cm =
	        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
	        return true;
	    }
	    return false;
	}
	
	/**
	 * A null view makes the banner lookup use the activity's layout.
	 */
	public static void updateAdsView(Activity activity) {
		ZavlaUtils.updateAdsView(activity, null);
	}
	public static void updateAdsView(Activity activity, View view) {
		try{
			int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity.getApplicationContext());
			// Any Play services status other than SUCCESS leaves the banner untouched.
			if (status == ConnectionResult.SUCCESS) {
				AdView adMobView;
				if(view != null){
					adMobView = (AdView) view.findViewById(R.id.adMobView);
				}
				else {
					adMobView = (AdView) activity.findViewById(R.id.adMobView);
				}
				// Offline the banner is set GONE, taking no space, yet an ad is still requested.
				adMobView.setVisibility((isOnline(activity))?View.VISIBLE:View.GONE);
				AdRequest adRequest = new AdRequest.Builder().build();
				adMobView.loadAd(adRequest);
			}
		}
		catch(Exception e){
			// A missing banner view or one of another type ends up here and is only logged.
			e.printStackTrace();
			Log.d("ADMOB", e.getMessage());
		}    	
	}
	
	public static void showFullScreenAd(Context context){
		final InterstitialAd interstitialAd = new InterstitialAd(context);
		interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

		// The ad is shown straight from onAdLoaded; a load failure is ignored, so nothing appears.
		interstitialAd.setAdListener(new AdListener() {
		   @Override
		   public void onAdLoaded() {
		      interstitialAd.show();
		   }

		   @Override
		   public void onAdFailedToLoad(int errorCode){
		   }
		});

		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}
	 
}
