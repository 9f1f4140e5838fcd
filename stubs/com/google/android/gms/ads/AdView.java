// Stand-in for the Google Mobile Ads AdView: a plain placeholder banner (a grey box with the word
// "Ad") shown once an ad is loaded; no ad network is contacted.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

	private AdSize adSize;
	private String adUnitId;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize size) {
		adSize = size;
		float density = getResources().getDisplayMetrics().density;
		setMinimumHeight((int) (size.height * density));
	}

	public void setAdUnitId(String id) {
		adUnitId = id;
	}

	public void loadAd(AdRequest request) {
		if (adSize == null || adUnitId == null) {
			throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
		}
		// This shows the placeholder at once. The real view fetches an ad asynchronously.
		removeAllViews();
		TextView label = new TextView(getContext());
		label.setText("Ad");
		label.setTextColor(Color.WHITE);
		label.setGravity(Gravity.CENTER);
		setBackgroundColor(Color.GRAY);
		addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, getSuggestedMinimumHeight()));
	}

	/** Destroys the banner. */
	public void destroy() {
		removeAllViews();
		setBackgroundColor(Color.TRANSPARENT);
	}

	/** Resumes the banner. */
	public void resume() {
	}

	/** Pauses the banner. */
	public void pause() {
	}
}
