package com.selrelor.gritsafe.core;

/**
 * The app key and secret the Dropbox account manager is created with.
 */
public class DropboxSettings {
    private final String appKey;
    private final String appSecret;

    /**
     * Both values are stored as given, with no check for null or empty.
     */
    public DropboxSettings(String appKey, String appSecret) {
        this.appKey = appKey;
        this.appSecret = appSecret;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }
}
