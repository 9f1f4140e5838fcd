package com.selrelor.gritsafe.common;

/**
 * A notification that an operation has completed.
 */
public interface CompletionCallback
{
    /**
     * Called when the operation has completed.
     */
    public void onComplete();
}
