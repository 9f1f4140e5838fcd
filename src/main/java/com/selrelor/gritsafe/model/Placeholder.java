/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.selrelor.gritsafe.model;

class Placeholder {
}
