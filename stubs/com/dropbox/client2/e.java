/*
 * Small replacement for the outside storage service's media link (com.dropbox.client2.e): a is
 * the link, b when it expires.
 */
package com.dropbox.client2;

import java.util.Date;

public class e {
    public final String a;
    public final Date b;

    e(String url, Date expires) {
        a = url;
        b = expires;
    }
}
