/*
 * Receives a true or false outcome; NO_OP serves callers that need none.
 */
package com.selrelor.gritsafe.core;

public interface ResultCallback {

    ResultCallback NO_OP = new NoOpCallback();

    void onResult(boolean result);
}
