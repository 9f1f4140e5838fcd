/*
 * Maps a storage name to a new storage for undefined, local and dropbox; any other name gives
 * null, and the name must not be null.
 */
package com.selrelor.gritsafe.core;

class StorageFactory {

    public static WalletStorage create(WalletApplication application, String type) {

        WalletStorage storage = null;
        if (type.equals("undefined")) {
            storage = new NullStorage();
        } else if (type.equals("local")) {
            storage = new LocalStorage(application);
        } else if (type.equals("dropbox")) {
            storage = new DropboxStorage(application);
        }
        return storage;
    }
}
