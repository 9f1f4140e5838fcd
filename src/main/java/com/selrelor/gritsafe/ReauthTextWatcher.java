package com.selrelor.gritsafe;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Attached to the reauthentication password field; only onTextChanged does any work.
 */
class ReauthTextWatcher implements TextWatcher {

	    final ReauthenticateActivity activity;

	    ReauthTextWatcher(ReauthenticateActivity activity) {
	        this.activity = activity;
	    }
	    
		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Hide the error message as soon as the password is edited
            activity.errorMessage.setVisibility(View.INVISIBLE);
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,	int after) {
			// No interest in handling this callback
		}

		@Override
		public void afterTextChanged(Editable s) {
			// No interest in handling this callback
		}

	}
