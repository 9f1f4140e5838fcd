package com.selrelor.gritsafe.core;

import android.app.Activity;

/**
 * Locking sync controller for activity.
 */
public final class LockActivityController extends LockActivityHelper {

    public LockActivityController(Activity activity) {
        super(activity);
    }
    
    public void lockNow(){
        LockManager manager= getApplicationState().getSyncManager();
        manager.scheduleLock();
    }

    @Override
    public void attach(Activity activity) {
        super.attach(activity);
        LockManager manager = getApplicationState().getSyncManager();
        manager.setActivity(activity);
        manager.refreshLock();
    }
    
    @Override
    public void detach() {
        super.detach();
        LockManager manager = getApplicationState().getSyncManager();
        manager.setActivity(null);
    }
 
    public void relock(){
        LockManager manager= getApplicationState().getSyncManager();
        manager.scheduleLock();
    }

    
}
