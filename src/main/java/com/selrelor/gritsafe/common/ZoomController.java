/*
 * Scales the text of every TextView in a window by one factor, which default shared preferences
 * keep between screens. attach wires the listeners, loads the scale and applies it to the whole
 * tree; a scale tagged on the content view wins over the preference. applyScale stores a new
 * factor, tags it on the content view and rescales. Each text view keeps its unscaled size in a
 * tag, so every rescale multiplies that base rather than the last result.
 */
package com.selrelor.gritsafe.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.selrelor.gritsafe.ViewIdResources;

class ZoomController {

  private HierarchyChangeListener hierarchyListener;
  /**
   * Pinches keep this between 1.0 and 2.0; a loaded preference is used as stored.
   */
  float scale;
  private final Context context;
  private Window window;
  ListScrollListener scrollListener;
  private ScalePreferenceListener preferenceListener;
  ScaleGestureDetector scaleDetector;

  ZoomController(Context context) {
    this.context = context;
  }

  void applyScale(float scale) {
    this.scale = scale;
    View contentView = tagContentView(scale);
    applyScaleToView(contentView, scale);
  }

  final void applyScaleToView(View view, float scale) {
    if (view instanceof TextView) {
      TextView textView = (TextView) view;
      // For example, 20 px at scale 1.5 becomes 30 px, and a later 2.0 gives 40 px, not 60.
      Float originalTextSize = (Float) textView.getTag(ViewIdResources.zoom_original_font_size);
      if (originalTextSize == null) {
        originalTextSize = textView.getTextSize();
        // A zero size is not stored, so the base is read again on the next pass.
        if (originalTextSize > 0) {
          textView.setTag(ViewIdResources.zoom_original_font_size, originalTextSize);
        }
      }
      float scaledTextSize = originalTextSize * scale;
      // Skipping matching sizes keeps the repeated passes from scrolling cheap.
      if (scaledTextSize != textView.getTextSize()) {
        textView.post(new TextSizeTask(this, textView, scaledTextSize));
      }
    }
    if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      int count = viewGroup.getChildCount();
      for (int i = 0; i < count; i++) {
        applyScaleToView(viewGroup.getChildAt(i), scale);
      }
    }
  }

  private float loadSavedScale() {
    View contentView = findContentView();
    // Within one view tree the tagged scale holds. detach clears it, so the next attach reads the
    // preference.
    Float currentScale = (Float) contentView.getTag(ViewIdResources.zoom_current_scale);
    if (currentScale == null) {
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
      return preferences.getFloat("com.selrelor.gritsafe.common.scale", 1.0f);
    }
    return currentScale;
  }

  private View tagContentView(float scale) {
    View contentView = findContentView();
    contentView.setTag(ViewIdResources.zoom_current_scale, scale);
    return contentView;
  }

  private View findContentView() {
    // Needs the window from attach.
    return window.getDecorView().findViewById(android.R.id.content);
  }
  
  final void saveScale(float scale) {
    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    SharedPreferences.Editor edit = prefs.edit();
    edit.putFloat("com.selrelor.gritsafe.common.scale", scale);
    // commit writes synchronously. When the value changed, it notifies every registered listener,
    // this controller's own among them.
    edit.commit();
  }

  void attach(Window window) {
    this.window = window;
    preferenceListener = new ScalePreferenceListener(this);
    scrollListener = new ListScrollListener(this);
    // This listener gets its controller through a field, not a constructor.
    ZoomScaleListener scaleListener = new ZoomScaleListener();
    scaleListener.zoomController = this;
    scaleDetector = new ScaleGestureDetector(context, scaleListener);

    // Must come after scrollListener is created, because attachListeners installs that field on
    // list views.
    attachTo(findContentView());

    PreferenceManager.getDefaultSharedPreferences(context)
        .registerOnSharedPreferenceChangeListener(preferenceListener);
  }

  void detach() {
    View contentView = findContentView();

    // hierarchyListener exists only if attachTo found a content view.
    hierarchyListener.detachListeners(contentView);
    // Dropped, so a scale saved elsewhere while this screen is away applies when it is back.
    contentView.setTag(ViewIdResources.zoom_current_scale, null);

    PreferenceManager.getDefaultSharedPreferences(context)
        .unregisterOnSharedPreferenceChangeListener(preferenceListener);
    
    // attach builds fresh ones on the next resume.
    preferenceListener = null;
    scrollListener = null;
  }

  private void attachTo(View contentView) {
    if (contentView != null) {
      if (hierarchyListener == null) {
        hierarchyListener = new HierarchyChangeListener(this);
      }
      // Loaded before hooks go on and the tree is scaled, so every view starts from the same
      // factor.
      scale  = loadSavedScale();
      hierarchyListener.attachListeners(contentView);
      applyScaleToView(contentView, scale);
    }
  }
}
