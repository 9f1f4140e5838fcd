/*
 * Applies a new zoom scale whenever its shared preference key changes, so a scale saved by one
 * attached controller reaches the others; other keys are ignored.
 */
package com.selrelor.gritsafe.common;

import android.content.SharedPreferences;

class ScalePreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {

  final ZoomController zoomController;
  
  ScalePreferenceListener(ZoomController zoomController) {
    this.zoomController = zoomController;
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, 
      String key) {
    if ("com.selrelor.gritsafe.common.scale".equals(key)) {
      // The default 1.0 means unscaled text if the key was removed.
      float scale = sharedPreferences.getFloat(key, 1.0f);

      zoomController.applyScale(scale);
    }
  }
}
