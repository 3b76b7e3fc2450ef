package com.lanrobex.sdk.word.demo.office.word.layout;

/**
 * Told how loading a document goes; asked for the password of an encrypted one.
 */
public interface DocumentLoadListener {
    void notifyLoad(int progress);

    void finished();

    void canceled();

    /**
     * The Throwable that ended loading is handed here instead of being thrown to the caller.
     */
    void finishedWithError(Throwable error);

    /**
     * Null when there is no password.
     */
    String providePassword();
}
