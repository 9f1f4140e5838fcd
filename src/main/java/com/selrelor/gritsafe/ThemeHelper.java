/*
 * Static helpers for UI settings: the theme style chosen in preferences, whether the device has
 * telephony, and a comma-separated label of tag names.
 */
package com.selrelor.gritsafe;

import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.selrelor.gritsafe.model.Tag;

import java.util.Collection;

/**
 * Returns style IDs which depend on user settings.
 */
public class ThemeHelper {

	/**
	 * Filled on the first hasTelephony call and reused after that for the rest of the process.
	 */
	private static Boolean telephonyCache = null;
	
	static public int getThemeResource(Context context) {
		String themeName = PreferenceManager.getDefaultSharedPreferences(context).getString("com.selrelor.gritsafe.theme", "");
		// Only the value dark selects the dark theme; a missing preference reads as empty and
		// gives the light theme.
		return themeName.equals("dark") ? StyleIds.GRITSafeThemeDark : StyleIds.GRITSafeThemeLight;
	}
	
	public static boolean hasTelephony(Context context) {
		if (telephonyCache == null) {
			PackageManager packageManager = context.getPackageManager();
			telephonyCache = packageManager.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
		}
		return telephonyCache;
	}
	
	public static void setNamesText(TextView view, Collection tags, int blankMessageId) {
		// An empty collection shows the blank message instead. Otherwise each element must be a
		// Tag; for example, names Work and Home become "Work, Home".
		if (tags.isEmpty()) {
			view.setText(blankMessageId);
		} else {
			StringBuilder tagLabels = new StringBuilder();
			for (Object tag: tags) {
				if (tagLabels.length() > 0) {
					tagLabels.append(", ");
				}
				tagLabels.append(((Tag)tag).getName());
			}
			view.setText(tagLabels);
		}
	}


}
