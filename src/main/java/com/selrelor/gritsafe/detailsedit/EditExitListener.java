package com.selrelor.gritsafe.detailsedit;

/**
 * Closes the card editor without saving.
 */
public interface EditExitListener {
	void finishWithoutSaving();
}
