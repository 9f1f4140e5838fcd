/*
 * Posted by addItem; when the Handler runs it, it clears the adapter's animating flag.
 */
package com.selrelor.gritsafe.detailsedit;

class ItemAddFinisher implements Runnable { /* package */
    final EditDetailsAdapter adapter;

    ItemAddFinisher(EditDetailsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.animating = false;
    }
};
