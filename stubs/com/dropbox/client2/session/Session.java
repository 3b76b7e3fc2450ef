/*
 * Small replacement for the outside storage service's Session (com.dropbox.client2): a sign-in
 * session; the storage calls need it linked.
 */
package com.dropbox.client2.session;

public interface Session {
    enum AccessType {
        DROPBOX
    }

    boolean isLinked();
}
