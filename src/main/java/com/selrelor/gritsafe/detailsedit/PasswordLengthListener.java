package com.selrelor.gritsafe.detailsedit;

import android.widget.SeekBar;

/**
 * Receives seek bar events for the password length slider.
 */
/* package */ class PasswordLengthListener implements SeekBar.OnSeekBarChangeListener {
    final GeneratePasswordActivity activity;

    /* package */ PasswordLengthListener(GeneratePasswordActivity activity) {
        this.activity = activity;
    }

    /**
     * Progress 0 maps to a length of 6, so progress p gives a length of p + 6, and progress 10
     * shows 16.
     */
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            // The slider starts at a length of 6.
            activity.passwordLength = progress + 6;
        }

        // The label is refreshed even for changes made from code, but only a change made by the
        // user writes a new length, so setting the bar from code just redisplays the stored
        // length.
        activity.lengthLabel.setText(Integer.toString(activity.passwordLength));
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
