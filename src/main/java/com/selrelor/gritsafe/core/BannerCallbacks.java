/*
 * Defines the hooks a screen uses to add, pause, resume and destroy an ad banner in a layout, and
 * to check Play services availability, build an error dialog and pass activity results on.
 */
package com.selrelor.gritsafe.core;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;

/**
 * Ad banner and Play services hooks for the screens that show the banner.
 */
public interface BannerCallbacks {
    
    public abstract void destroyBanner();

    public abstract void resumeBanner();

    public abstract void pauseBanner();
    
    public abstract void addBanner(Activity callingActivity, LinearLayout menuLayout);

    public abstract Dialog createErrorDialog(Activity callingActivity);

    public abstract boolean isPlayServicesAvailable(Activity callingActivity);

    public abstract void onActivityResult(Activity callingActivity, int requestCode,
            int resultCode);

   
}
