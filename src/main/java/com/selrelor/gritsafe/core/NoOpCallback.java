/*
 * Discards the result; it backs ResultCallback.NO_OP for callers that need no answer.
 */
package com.selrelor.gritsafe.core;

final class NoOpCallback implements ResultCallback {
    @Override
    public void onResult(boolean result) {
    }
}
