package com.selrelor.gritsafe.common;

/**
 * Listener for a change to a pair of indices.
 */
public interface IndexPairListener
{
    void onIndexPairChanged(int primary, int secondary);
}
