package com.selrelor.gritsafe.detailsedit;

/**
 * Callback for an action mode that has ended.
 */
public interface ActionModeListener {
	void onActionModeDestroyed();
}
