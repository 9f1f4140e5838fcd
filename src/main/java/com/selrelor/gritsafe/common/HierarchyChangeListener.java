/*
 * Keeps zoom hooks on every view group and list view under a window's content view, so views added
 * later are scaled too. attachListeners walks a subtree recursively, making this object the
 * hierarchy listener of each group and putting the controller's scroll listener on each list.
 * detachListeners walks the same way and clears both. A newly added child gets its hooks first and
 * then the controller's current scale over its whole subtree.
 */
package com.selrelor.gritsafe.common;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

class HierarchyChangeListener implements ViewGroup.OnHierarchyChangeListener {
  
  final ZoomController zoomController;

  HierarchyChangeListener(ZoomController zoomController) {
    this.zoomController = zoomController;
  }

  @Override
  public void onChildViewAdded(View parent, View child) {
    attachListeners(child);
    // Uses the scale field as it stands when the child arrives, so it matches the text already on
    // screen.
    zoomController.applyScaleToView(child, zoomController.scale);        
  }

  @Override
  public void onChildViewRemoved(View parent, View child) {
    detachListeners(child);
  }
  
  final void attachListeners(View view) {
    // Setting the scroll listener replaces any other one the list had.
    if (view instanceof AbsListView) {
      ((AbsListView) view).setOnScrollListener(zoomController.scrollListener);
    }
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      viewGroup.setOnHierarchyChangeListener(this);
      int count = viewGroup.getChildCount();
      for (int i = 0; i < count; i++) {
        attachListeners(viewGroup.getChildAt(i));
      }
    }
  }
  
  final void detachListeners(View view) {
    if (view instanceof AbsListView) {
      ((AbsListView) view).setOnScrollListener(null);
    }
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      viewGroup.setOnHierarchyChangeListener(null);
      int count = viewGroup.getChildCount();
      for (int i = 0; i < count; i++) {
        detachListeners(viewGroup.getChildAt(i));
      }
    }
  }
}
