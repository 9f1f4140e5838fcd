/*
 * Declares an empty package-private class with no members.
 */
package com.selrelor.gritsafe.license;

class LicenseStub {
    // NOP
}
