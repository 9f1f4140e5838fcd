/*
 * Ties an activity's attach and detach to the application's LockManager: attach registers the
 * activity, then shows the lock screen or restarts the timeout, and relock restarts the timeout.
 */
package com.selrelor.gritsafe.core;

import android.app.Activity;

/**
 * Lock controller for an activity.
 */
public final class LockActivityController extends LockActivityHelper {

    public LockActivityController(Activity activity) {
        super(activity);
    }
    
    @Override
    public void attach(Activity activity) {
        super.attach(activity);
        LockManager manager = getApplicationState().getLockManager();
        manager.setActivity(activity);
        manager.refreshLock();
    }
    
    @Override
    public void detach() {
        super.detach();
        LockManager manager = getApplicationState().getLockManager();
        // With no activity set, later timeouts and lock broadcasts start no lock screen until
        // another activity attaches.
        manager.setActivity(null);
    }
 
    public void relock(){
        LockManager manager= getApplicationState().getLockManager();
        manager.scheduleLock();
    }

    
}
