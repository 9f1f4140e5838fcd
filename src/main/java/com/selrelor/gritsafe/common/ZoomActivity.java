/*
 * Base activity with pinch zoom for its window. The controller attaches on resume and detaches on
 * pause. Each touch goes to the scale detector before normal dispatch.
 */
package com.selrelor.gritsafe.common;

import android.view.MotionEvent;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public class ZoomActivity extends SherlockFragmentActivity {
  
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
    // The detector is created by attach in onResume. The event then passes on unchanged, so child
    // views still get it.
    zoomController.scaleDetector.onTouchEvent(event);
    return super.dispatchTouchEvent(event);
  }
}
