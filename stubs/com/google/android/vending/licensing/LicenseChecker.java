// Stand-in for the License Verification Library's LicenseChecker: a licence server that always
// refuses. checkAccess answers "not allowed" (NOT_LICENSED) and never asks the policy.
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {

	/** The reason given with the refusal: not licensed (not 291, which asks for a retry). */
	private static final int NOT_LICENSED = 0x0231;

	private final Context context;
	private final Policy policy;
	private final String publicKey;

	public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
		this.context = context;
		this.policy = policy;
		this.publicKey = encodedPublicKey;
	}

	public synchronized void checkAccess(LicenseCheckerCallback callback) {
		// This answers synchronously here. The real check answers later.
		callback.b(NOT_LICENSED);
	}

	/** Releases the checker; there is no service connection to close. */
	public synchronized void a() {
	}
}
