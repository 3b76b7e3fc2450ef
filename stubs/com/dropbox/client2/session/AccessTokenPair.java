/*
 * Small replacement for the outside storage service's AccessTokenPair (com.dropbox.client2): the
 * tokens a completed sign-in gives.
 */
package com.dropbox.client2.session;

public class AccessTokenPair extends TokenPair {
    public AccessTokenPair(String key, String secret) {
        super(key, secret);
    }
}
