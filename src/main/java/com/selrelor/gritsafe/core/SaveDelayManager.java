/*
 * Holds at most one pending save timer: startTimer arms it with the save delay from preferences,
 * in seconds, and calls the callback when it ends, while isSaveImmediate reports a delay of zero.
 */
package com.selrelor.gritsafe.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;

import com.selrelor.gritsafe.Constants;

public class SaveDelayManager {
	private CountDownTimer timer = null;
	
	public boolean isSaveImmediate(Context context){
	    return readSaveDelay(context) == 0;
	}

	public synchronized void startTimer(Context context, SaveCallback callback){
		// A call while a timer is set is ignored, keeping the first callback and deadline.
		if (timer == null){
		    long delay = readSaveDelay(context) * 1000;
			timer = new SaveDelayTimer(this, delay, delay, callback);
			timer.start();
		}
	}
	
	public  synchronized void cancelTimer(){
		if (timer != null){
			timer.cancel();
			timer = null;
		}
	}

    private int readSaveDelay(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return Integer.valueOf(prefs.getString("com.selrelor.gritsafe.savedelay", Constants.TIMEOUT_SHORT));
    }

}
