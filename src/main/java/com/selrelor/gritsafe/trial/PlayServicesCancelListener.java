/*
 * Finishes the host activity when the user cancels the Play services recovery dialog, so backing
 * out of recovery also leaves that screen.
 */
package com.selrelor.gritsafe.trial;

import android.app.Activity;
import android.content.DialogInterface;

class PlayServicesCancelListener implements DialogInterface.OnCancelListener
{
	final TrialBannerCallbacks owner;
	final Activity activity;
	
	PlayServicesCancelListener( TrialBannerCallbacks owner, Activity activity)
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
