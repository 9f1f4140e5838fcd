package com.selrelor.gritsafe;

import android.app.Activity;
import android.app.ProgressDialog;

import com.selrelor.gritsafe.core.ProgressListener;

/**
 * A modal progress popup for possibly long-running jobs. The popup is shown again when an
 * activity is attached while a job is still running.
 */
public class ProgressPopup implements ProgressListener {

	private ProgressDialog dialog = null;
	private Activity activity = null;
	/**
	 * Records that a job is running, so attach can show the dialog again on the next activity.
	 */
	private boolean showPending = false;
	private final int messageId;

	private ProgressPopup(int messageId) {
		this.messageId = messageId;
	}

	/**
	 * "Saving" message
	 */
	public static ProgressPopup forSaving() {
		return new ProgressPopup(StringIds.popup_saving);
	}

	/**
	 * "Loading" message
	 */
	public static ProgressPopup forLoading() {
		return new ProgressPopup(StringIds.popup_loading);
	}
	
	@Override
	public void onStart() {
		showDialog();
		// Set even when no activity is attached, so the next attach shows the dialog.
		showPending = true;
	}

	@Override
	public void onEnd() {
		dismissDialog();
		showPending = false;
	}
	
	/**
	 * Forgets the attached activity.
	 */
	public void detach() {
		// Only the dialog goes; showPending keeps the job state for the next attach.
		dismissDialog();
		activity = null;
	}
	
	/**
	 * Attaches the activity the popup is shown on.
	 */
	public void attach(Activity activity) {
		this.activity = activity;
		if (showPending) {
			showDialog();
		}
	}
	
	private synchronized void showDialog() {
		if (activity != null) {
			// Indeterminate and not cancelable, so the user cannot close it while the job runs.
			dialog = ProgressDialog.show(activity, "", activity.getResources().getString(messageId), true, false);
		}
	}

	private synchronized void dismissDialog() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
		}
	}

}
