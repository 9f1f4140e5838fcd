/*
 * Turns pinch steps into zoom changes. Each step multiplies the factor, clamps it to 1.0 to 2.0
 * and applies it at once. The result is saved when the gesture ends.
 */
package com.selrelor.gritsafe.common;

import android.view.ScaleGestureDetector;

class ZoomScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

  ZoomController zoomController;
  
  @Override
  public boolean onScale(ScaleGestureDetector detector) {
    // For example, 1.8 times 1.2 gives 2.16, clamped to 2.0, and 1.2 times 0.5 gives 0.6, raised
    // to 1.0.
    zoomController.scale *= detector.getScaleFactor();
    zoomController.scale = Math.max(1.0f, 
        Math.min(zoomController.scale, 2.0f));

    zoomController.applyScale(zoomController.scale);
    // Returning true has the detector measure the next factor from this event, so steps don't
    // compound.
    return true;
  }
  
  @Override
  public void onScaleEnd(ScaleGestureDetector detector) {
    zoomController.saveScale(zoomController.scale);
  }
}
