package com.selrelor.gritsafe;

import com.selrelor.gritsafe.detailsedit.EditCardDetailsActivity;
import com.selrelor.gritsafe.detailsview.ViewCardDetailsActivity;
import com.selrelor.gritsafe.login.LoginActivity;
import com.selrelor.gritsafe.prefs.GRITSafePrefsActivity;
import com.selrelor.gritsafe.tags.EditTagsActivity;

/**
 * Activity classes are kept here so callers can start them without importing each class.
 */
public class Constants {
	/**
	 * Timeout values kept as strings; 60 * 2 becomes "120".
	 */
	public static final String TIMEOUT_LONG = Integer.toString(60 * 2);
	public static final String TIMEOUT_SHORT  = Integer.toString(30);
	/**
	 * The login activity.
	 */
    @SuppressWarnings("rawtypes")
	public static final Class LOGIN_ACTIVITY = LoginActivity.class;
	/**
	 * Re-authentication activity.
	 */
    @SuppressWarnings("rawtypes")
	public static final Class REAUTH_ACTIVITY = ReauthenticateActivity.class;
    /**
     * The main activity, which shows the card overviews.
     */
    @SuppressWarnings("rawtypes")
	public static final Class MAIN_ACTIVITY = MainActivity.class;
    /**
     * Editor activity for tags.
     */
    @SuppressWarnings("rawtypes")
	public static final Class EDIT_TAGS_ACTIVITY = EditTagsActivity.class;
    /**
     * Activity for general GRITSafe settings.
     */
    @SuppressWarnings("rawtypes")
	public static final Class PREFS_ACTIVITY = GRITSafePrefsActivity.class;
    /**
     * View the details of a card.
     */
    @SuppressWarnings("rawtypes")
	public static final Class VIEW_CARD_ACTIVITY = ViewCardDetailsActivity.class;
    /**
     * Edit the details of a card.
     */
    @SuppressWarnings("rawtypes")
	public static final Class EDIT_CARD_ACTIVITY = EditCardDetailsActivity.class;

}
