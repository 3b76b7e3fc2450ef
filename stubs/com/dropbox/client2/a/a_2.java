/*
 * Small replacement for the outside storage service's exception (com.dropbox.client2.a.a_2): a
 * storage call failed.
 */
package com.dropbox.client2.a;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }

    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
