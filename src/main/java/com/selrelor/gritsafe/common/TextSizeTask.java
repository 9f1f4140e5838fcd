/*
 * Sets a text view's size in raw pixels when run. The unit must be pixels because the sizes come
 * from getTextSize; sp would scale them a second time.
 */
package com.selrelor.gritsafe.common;

import android.util.TypedValue;
import android.widget.TextView;

class TextSizeTask implements Runnable {

  final ZoomController owner;
  final TextView view;
  final float size;

  TextSizeTask(ZoomController zoomController, TextView view, float size) {
    this.owner = zoomController;
    this.view = view;
    this.size = size;
  }

  @Override
  public void run() {
    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
  }
}
