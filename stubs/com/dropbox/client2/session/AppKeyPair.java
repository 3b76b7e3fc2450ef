/*
 * Small replacement for the outside storage service's AppKeyPair (com.dropbox.client2): the app's
 * key and secret, here settings of the local stand-in (manifest meta-data).
 */
package com.dropbox.client2.session;

public class AppKeyPair extends TokenPair {
    public AppKeyPair(String key, String secret) {
        super(key, secret);
    }
}
