package com.selrelor.gritsafe.core;

import android.app.Activity;
import android.app.Dialog;
import android.widget.LinearLayout;

/**
 * Callback hooks for lock menu / activity sync hooks to activity.
 */
public interface LockMenuCallbacks {
    
    public abstract void onCreate();

    public abstract void onResume();

    public abstract void onPause();
    
    public abstract void attachTo(Activity callingActivity, LinearLayout menuLayout);

    public abstract Dialog createDialog(Activity callingActivity);

    public abstract boolean onMenuItem(Activity callingActivity);

    public abstract void onActivityResult(Activity callingActivity, int requestCode,
            int resultCode);

   
}
