/*
 * Issues increasing int ids from one synchronized counter, starting at 2.
 */
package com.selrelor.gritsafe.model;

public class IdGenerator {
    private static int counter = 1;

    public static synchronized int nextId() {
        return ++counter;
    }
}
