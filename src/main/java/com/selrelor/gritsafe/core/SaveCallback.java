/*
 * Called once the save delay timed by SaveDelayManager has elapsed.
 */
package com.selrelor.gritsafe.core;

public interface SaveCallback {
    public abstract void onSaveDue();

}
