package com.selrelor.gritsafe.core;

/**
 * Told when the stored wallet changed outside the app; changeType tells the kind of change.
 */
public interface SyncListener {
    void onRemoteChange(int changeType);
}
