/*
 * Waits the given delay, then calls the save callback. SaveDelayManager creates it with an
 * interval equal to the delay, so onTick adds no work.
 */
package com.selrelor.gritsafe.core;

import android.os.CountDownTimer;

class SaveDelayTimer extends CountDownTimer {
	final SaveDelayManager manager;
	final SaveCallback callback;

	SaveDelayTimer(SaveDelayManager manager, long millisInFuture,
			long countDownInterval, SaveCallback callback) {
		super(millisInFuture, countDownInterval);
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void onFinish() {
		callback.onSaveDue();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// nothing to do
	}
}
