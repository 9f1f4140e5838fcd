// Stand-in for Google Play services' GooglePlayServicesUtil: answers 0 (services available), and
// gives a plain dialog where an error dialog is asked for.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

public final class GooglePlayServicesUtil {

	private GooglePlayServicesUtil() {
	}

	/** 0 means the services are present and usable. */
	public static int isGooglePlayServicesAvailable(Context context) {
		// This is always 0 here. The real check inspects the installed services.
		return 0;
	}

	/** Missing (1), out of date (2) and disabled (3) can be put right by the user. */
	public static boolean isUserRecoverableError(int errorCode) {
		return errorCode == 1 || errorCode == 2 || errorCode == 3;
	}

	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode,
			DialogInterface.OnCancelListener cancelListener) {
		return new AlertDialog.Builder(activity)
				.setMessage("Google Play services is not available (" + errorCode + ").")
				.setCancelable(true)
				.setOnCancelListener(cancelListener)
				.create();
	}
}
