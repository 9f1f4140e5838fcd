/*
 * Receives the local lock broadcast for LockManager and, when the intent equals LOCK_INTENT, asks
 * the manager to show the lock screen.
 */
package com.selrelor.gritsafe.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LockReceiver extends BroadcastReceiver {
    final LockManager manager;

    LockReceiver(LockManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.equals(LockManager.LOCK_INTENT)) {
            manager.launchLockScreen();
        }       
    }

   
}
