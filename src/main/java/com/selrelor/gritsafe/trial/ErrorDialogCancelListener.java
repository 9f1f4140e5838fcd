/*
 * Closes the host activity when the user cancels the plain alert that createErrorDialog shows for
 * an unrecoverable Play services error.
 */
package com.selrelor.gritsafe.trial;

import android.app.Activity;
import android.content.DialogInterface;

class ErrorDialogCancelListener implements DialogInterface.OnCancelListener
{
	final TrialBannerCallbacks owner;
	final Activity activity;
	
	ErrorDialogCancelListener( TrialBannerCallbacks owner, Activity activity)
	{
		this.owner = owner;
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog)
	{
		activity.finish();
    }

};
