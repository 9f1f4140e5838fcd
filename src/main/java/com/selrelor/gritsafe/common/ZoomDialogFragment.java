/*
 * Gives a dialog's window the same scale handling, with a new controller built for it on each
 * resume and detached on pause. Touches are not passed to its detector here, so it follows only
 * loaded and broadcast scales.
 */
package com.selrelor.gritsafe.common;

import com.actionbarsherlock.app.SherlockDialogFragment;

public class ZoomDialogFragment extends SherlockDialogFragment {
  
  private ZoomController zoomController;

  @Override
  public void onResume() {
    super.onResume();
    
    zoomController = new ZoomController(getActivity());
    zoomController.attach(getDialog().getWindow());
  }

  @Override
  public void onPause() {
    super.onPause();
    
    zoomController.detach();
  }
}
