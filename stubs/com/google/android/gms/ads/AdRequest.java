// Stand-in for the Google Mobile Ads AdRequest and its Builder: it only carries the test devices
// the trial names; no request goes anywhere.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * The real DEVICE_ID_EMULATOR is a different id.
 */
public final class AdRequest {

	/** The test device id that stands for an emulator. */
	public static final String DEVICE_ID_EMULATOR = "emulator";

	final List<String> testDevices;

	private AdRequest(List<String> testDevices) {
		this.testDevices = testDevices;
	}

	public static final class Builder {
		private final List<String> testDevices = new ArrayList<String>();

		/** Adds a test device. */
		public Builder addTestDevice(String deviceId) {
			testDevices.add(deviceId);
			return this;
		}

		public AdRequest build() {
			return new AdRequest(new ArrayList<String>(testDevices));
		}
	}
}
