/*
 * Counts down one lock timeout; on finishing it sets the manager's locked flag directly and sends
 * the lock broadcast locally, which LockReceiver handles. Ticks do nothing.
 */
package com.selrelor.gritsafe.core;

import android.os.CountDownTimer;
import android.support.v4.content.LocalBroadcastManager;

class LockTimer extends CountDownTimer {
    final LockManager manager;

    LockTimer(LockManager manager, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.manager = manager;
    }

    @Override
    public void onFinish() {
        manager.locked = true;
        LocalBroadcastManager.getInstance(manager.context)
                .sendBroadcast(LockManager.LOCK_INTENT);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // nothing to do
    }
 
}
