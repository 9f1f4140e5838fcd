package com.selrelor.gritsafe.overview;

import com.selrelor.gritsafe.model.Card;

/**
 * Reports the fragment, the last selected card and whether any card is still selected after a
 * selection change.
 */
public interface OverviewStateListener {
	public void onStateChanged(final OverviewFragment fragment,
			final Card lastSelectedCard,
			final boolean hasSelectedCards);
}
