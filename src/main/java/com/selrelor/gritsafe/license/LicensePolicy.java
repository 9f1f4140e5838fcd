package com.selrelor.gritsafe.license;

import android.app.Activity;

import com.google.android.vending.licensing.AESObfuscator;
import com.google.android.vending.licensing.Policy;

/**
 * The Policy given to the licence checker, built from the activity and the obfuscator.
 */
class LicensePolicy implements Policy {

    LicensePolicy(Activity activity, AESObfuscator obfuscator) {
    }
}
