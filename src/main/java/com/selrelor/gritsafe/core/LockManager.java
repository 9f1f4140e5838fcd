/*
 * Keeps the application's lock state as a flag plus a deadline after which an unlocked safe counts
 * as locked. Unlocking starts a LockTimer for the timeout set in preferences; when it finishes it
 * sets the flag and broadcasts the lock intent locally, and the LockReceiver registered in the
 * constructor turns that into starting the lock screen over the current activity, if one is set.
 */
package com.selrelor.gritsafe.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.selrelor.gritsafe.Constants;

/**
 * Application-scope locking control
 */
public class LockManager {
   
    public static final Intent LOCK_INTENT = new Intent("com.selrelor.gritsafe.ACTION_LOCK_SAFE");
    public static final IntentFilter LOCK_FILTER = new IntentFilter("com.selrelor.gritsafe.ACTION_LOCK_SAFE");
    final Context context;
    /**
     * Starts true, so the safe stays locked until setLocked(false).
     */
    boolean locked = true;
    private long unlockDeadline = 0;
    private CountDownTimer lockTimer = null;
    private Activity activity = null;

    public LockManager(Context context) {
        this.context = context;
        LocalBroadcastManager.getInstance(this.context).registerReceiver(new LockReceiver(this), LOCK_FILTER);
    }
    
    void setActivity(Activity activity){
        this.activity = activity;
    }
    
    public boolean isLocked() {
        // The deadline check makes the state read as locked once the timeout passes, even before
        // the timer fires.
        return locked || (unlockDeadline != 0 && System.currentTimeMillis() > unlockDeadline);
    }

    /**
     * Update lock status. Locking is immediate (and triggers lock screen to be shown) unlocking begins a timeout.
     */
    public void setLocked(boolean locked) {
        // Only a change of state acts, so locking an already locked safe does not relaunch the
        // lock screen.
        if (locked != isLocked()){
            this.locked = locked;
            if (!locked){
                scheduleLock();
            } else {
                cancelLockTimer();
                launchLockScreen();
            }
        }
    }
    /**
     * Synchronized timeout trigger; if an activity is running when the timeout is reached, the activity should be locked/overlaid.
     */
    synchronized void scheduleLock(){
        cancelLockTimer();
        if (!isLocked()){
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (prefs.getBoolean("com.selrelor.gritsafe.lockifinactive", true)){
                // The preference holds seconds as a string: "30" gives 30000 ms. A non-numeric
                // value throws NumberFormatException.
                long lockTimeout = Integer.valueOf(prefs.getString("com.selrelor.gritsafe.locktimeout", Constants.TIMEOUT_LONG)) * 1000;
                unlockDeadline = System.currentTimeMillis() + lockTimeout;
                lockTimer = new LockTimer(this, lockTimeout, lockTimeout);
                lockTimer.start();
            }
        }
    }
    
    /**
     * Synchronized timer cancellation/reset.
     */
    private synchronized void cancelLockTimer(){
        if (lockTimer != null){
            lockTimer.cancel();
            lockTimer = null;
        }
        // Resetting the deadline stops a cancelled timeout from still forcing isLocked to true.
        unlockDeadline = 0;
    }

    /**
     * Refreshes current lock state. 
     */
    void refreshLock(){
        if (isLocked()){
            launchLockScreen();
        } else {
            scheduleLock();
        }
    }
    
    /**
     * Open lock screen activity (if an activity is active).
     */
    final void launchLockScreen(){
        // With no activity set the request is dropped; refreshLock on the next attach launches the
        // screen instead.
        if (activity != null){
            Intent intent = new Intent(activity, Constants.REAUTH_ACTIVITY);
            activity.startActivity(intent);
        }
    }
  

  
}
