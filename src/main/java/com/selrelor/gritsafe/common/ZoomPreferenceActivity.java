/*
 * Preference-screen base with the same wiring as ZoomActivity: attach on resume, detach on pause,
 * and touches fed to the scale detector.
 */
package com.selrelor.gritsafe.common;

import android.view.MotionEvent;

import com.actionbarsherlock.app.SherlockPreferenceActivity;

public class ZoomPreferenceActivity extends SherlockPreferenceActivity {
  
  private final ZoomController zoomController = new ZoomController(this);
  
  @Override
  protected void onResume() {
    super.onResume();
    
    zoomController.attach(getWindow());
  }

  @Override
  protected void onPause() {
    super.onPause();

    zoomController.detach();
  }  

  @Override
  public boolean dispatchTouchEvent(MotionEvent event) {
    // The detector exists only after onResume has run attach.
    zoomController.scaleDetector.onTouchEvent(event);
    return super.dispatchTouchEvent(event);
  }
}
