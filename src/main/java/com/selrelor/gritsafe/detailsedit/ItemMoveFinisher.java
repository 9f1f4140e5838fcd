/*
 * Posted by moveSelectedItem; when run, it clears the animating flag and checks the moved row
 * again, restoring the selection the move cleared.
 */
package com.selrelor.gritsafe.detailsedit;

import android.view.View;

class ItemMoveFinisher implements Runnable { /* package */
    final EditDetailsAdapter adapter;
    final View view;

    ItemMoveFinisher(EditDetailsAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void run() {
        adapter.animating = false;
        adapter.setItemChecked(view, true, true);
    }
};
