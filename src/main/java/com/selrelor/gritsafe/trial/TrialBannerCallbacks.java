/*
 * Shows an ad banner, restricted to test devices, in a given layout, and ties the banner to the
 * activity's resume, pause and destroy calls. addBanner must run before resumeBanner or
 * pauseBanner, because those two use the view it creates. When Play services are unavailable,
 * createErrorDialog returns either the library's recovery dialog or a plain cancellable alert, and
 * cancelling either one finishes the activity. If recovery then fails, onActivityResult receives
 * the same request code and also finishes the activity.
 */
package com.selrelor.gritsafe.trial;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.selrelor.gritsafe.StringIds;
import com.selrelor.gritsafe.core.BannerCallbacks;

public class TrialBannerCallbacks implements BannerCallbacks {
	private AdView adView;
	
	@Override
    public void addBanner( Activity activity, LinearLayout layout )
    {
      // Create the adView.
        adView = new AdView( activity );
        adView.setAdSize( AdSize.BANNER );

        adView.setAdUnitId( "YOUR_AD_UNIT_ID" );

        // Add the adView to it.
        layout.addView( adView );

        // Initiate a generic request to load it with an ad.
        AdRequest adRequest = new AdRequest.Builder()
          .addTestDevice( AdRequest.DEVICE_ID_EMULATOR )
          .addTestDevice("015d25781608180e")
          .build();
        adView.loadAd( adRequest );
       
    }
	
	@Override
	public void resumeBanner()
	{ 
		adView.resume();
	}

	@Override
	public void pauseBanner() 
	{ 
		adView.pause();
	}
	
	@Override
	public void destroyBanner()
	{
		// The null check covers an activity that is destroyed before addBanner has run.
		if( adView != null )
		{
			adView.removeAllViews(); 
			adView.destroy();
		}
	}
	
	@Override
    public boolean isPlayServicesAvailable( Activity activity )
    {
		final int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
        
		// Zero is the library's success code, and any other value is an error code.
		return errorCode == 0;
    }
    
    @Override
    public Dialog createErrorDialog( Activity activity )
    {
    	final int errorCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
    	
    	if( errorCode == 0 )
    	{
    		// Null tells the caller that no dialog is needed.
    		return null;
    	}
    	
    	if( GooglePlayServicesUtil.isUserRecoverableError(errorCode ))
    	{
    		return GooglePlayServicesUtil.getErrorDialog(errorCode,activity, 53470, new PlayServicesCancelListener(this, activity ));
        }
    	else
    	{
    	  return new AlertDialog.Builder(activity)
              .setMessage(StringIds.gps_sign_in_error)
              .setCancelable(true)
              .setOnCancelListener( new ErrorDialogCancelListener(this, activity)).create();
    	}
    }

    @Override
    public void onActivityResult(Activity activity, int request, int result)
    {
    	// Only the request code passed to getErrorDialog is handled here. Any result other than
    	// RESULT_OK, such as the user backing out of recovery, finishes the activity.
    	if (request == 53470) {
            if (result != Activity.RESULT_OK) {
            	activity.finish();
            }
        }
    }
}
