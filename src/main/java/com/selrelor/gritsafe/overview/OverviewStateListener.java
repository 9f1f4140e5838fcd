package com.selrelor.gritsafe.overview;

import com.selrelor.gritsafe.model.Card;

/**
 * Reports a card clicked in an overview, and whether that overview holds templates.
 */
public interface OverviewStateListener {
	public void onStateChanged(final OverviewFragment fragment,
			final Card card,
			final boolean isTemplate);
}
