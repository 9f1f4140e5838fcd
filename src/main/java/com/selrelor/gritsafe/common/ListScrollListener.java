/*
 * Reapplies the controller's current scale to a list's attached rows on every scroll, so rows that
 * come into view match the rest of the text.
 */
package com.selrelor.gritsafe.common;

import android.widget.AbsListView;

class ListScrollListener implements AbsListView.OnScrollListener {

  final ZoomController zoomController;

  ListScrollListener(ZoomController zoomController) {
    this.zoomController = zoomController;
  }
  
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem,
      int visibleItemCount, int totalItemCount) {
    // Only attached children are visited, and applyScaleToView posts nothing for a text view
    // already at its target size.
    int count = view.getChildCount();
    for (int i = 0; i < count; i++) {
      zoomController.applyScaleToView(view.getChildAt(i), zoomController.scale);
    }
  }

  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {
  }
}
