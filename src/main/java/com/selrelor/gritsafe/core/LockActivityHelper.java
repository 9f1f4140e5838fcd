package com.selrelor.gritsafe.core;

import android.app.Activity;

/**
 * Helper class to manage the interaction between WalletApplication and Activity sync
 * hooks. Provides most of the wrapping logic, but wrapping activities ultimately
 * controls the lock flags.
 */
public class LockActivityHelper {
    private final WalletApplication application;
    private final boolean lockOnResume;
    
    public LockActivityHelper(Activity activity){
        this(activity, true);
    }
    
    public LockActivityHelper(Activity activity, boolean lockOnResume){
        this.application = (WalletApplication)activity.getApplication();
        this.lockOnResume = lockOnResume;
    }
    
    protected WalletApplication getApplicationState(){
        return application;
    }

    public void attach(Activity activity) {
        application.setActivity(activity, lockOnResume);
    }

    public void detach() {
        if (application.isAuthenticated()) application.saveToStorage(false, null, null);
        application.setActivity(null, false);
    }
    
    
}
