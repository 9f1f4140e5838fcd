// Stand-in for the License Verification Library's Policy: the type LicenseChecker is given. The
// refusing LicenseChecker stand-in never asks it anything, so it has no members.
package com.google.android.vending.licensing;

public interface Policy {
}
