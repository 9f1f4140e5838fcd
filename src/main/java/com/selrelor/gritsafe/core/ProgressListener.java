/*
 * Brackets background work: the tasks call onStart before it and onEnd after it.
 */
package com.selrelor.gritsafe.core;

public interface ProgressListener {
    void onStart();
    void onEnd();
}
