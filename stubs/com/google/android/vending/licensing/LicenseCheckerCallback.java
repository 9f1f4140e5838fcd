// Stand-in for the License Verification Library's LicenseCheckerCallback: the answers of a
// licence check.
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {

	/** Access is allowed. */
	void a(int reason);

	/** Access is not allowed (reason 291 means: try again). */
	void b(int reason);

	/** The check itself failed with the given error code. */
	void c(int errorCode);
}
