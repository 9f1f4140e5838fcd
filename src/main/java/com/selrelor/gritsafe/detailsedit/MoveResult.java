/*
 * Pairs a moved row with its target; the constructor takes the moved row first.
 */
package com.selrelor.gritsafe.detailsedit;

import android.view.View;

public class MoveResult {
	public final View target, moved;

	public MoveResult(View moved, View target) {
		this.target = target;
		this.moved = moved;
	}
}
