// Stand-in for the License Verification Library's AESObfuscator: only the constructor the app
// calls; it keeps its inputs and obfuscates nothing.
package com.google.android.vending.licensing;

public class AESObfuscator {

	private final byte[] salt;
	private final String applicationId;
	private final String deviceId;

	/**
	 * This only keeps the arguments. The real one derives an AES key from them.
	 */
	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
		this.salt = salt;
		this.applicationId = applicationId;
		this.deviceId = deviceId;
	}
}
