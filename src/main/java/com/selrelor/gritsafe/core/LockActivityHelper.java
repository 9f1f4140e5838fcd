package com.selrelor.gritsafe.core;

import android.app.Activity;

/**
 * Helper class to manage the interaction between WalletApplication and Activity sync
 * hooks. Provides most of the wrapping logic, but wrapping activities ultimately
 * controls the lock flags.
 */
public class LockActivityHelper {
    private final WalletApplication application;
    private final boolean watchStorage;
    
    /**
     * Watches storage by default.
     */
    public LockActivityHelper(Activity activity){
        this(activity, true);
    }
    
    public LockActivityHelper(Activity activity, boolean watchStorage){
        // The activity's Application must be a WalletApplication, or this throws
        // ClassCastException.
        this.application = (WalletApplication)activity.getApplication();
        this.watchStorage = watchStorage;
    }
    
    protected WalletApplication getApplicationState(){
        return application;
    }

    public void attach(Activity activity) {
        application.setActivity(activity, watchStorage);
    }

    public void detach() {
        // Saves only while authenticated, and before the activity is detached from the
        // application.
        if (application.isAuthenticated()) application.saveToStorage(false, null, null);
        application.setActivity(null, false);
    }
    
    
}
