/*
 * Small replacement for the outside storage service's AndroidAuthSession (com.dropbox.client2):
 * sign-in goes through the stand-in AuthActivity; the session is linked while it holds access
 * tokens.
 */
package com.dropbox.client2.android;

import android.content.Context;
import android.content.Intent;

import com.dropbox.client2.session.AccessTokenPair;
import com.dropbox.client2.session.AppKeyPair;
import com.dropbox.client2.session.Session;

public class AndroidAuthSession implements Session {
    private final AppKeyPair appKeyPair;
    private AccessTokenPair accessTokenPair;

    public AndroidAuthSession(AppKeyPair appKeyPair, AccessType type) {
        this(appKeyPair, type, null);
    }

    public AndroidAuthSession(AppKeyPair appKeyPair, AccessType type, AccessTokenPair accessTokenPair) {
        this.appKeyPair = appKeyPair;
        this.accessTokenPair = accessTokenPair;
    }

    /**
     * No user step follows: the stub AuthActivity closes at once with random tokens, whereas the
     * library's AuthActivity opens the official app or a browser for sign-in.
     */
    public void startAuthentication(Context context) {
        AuthActivity.result = null;
        Intent intent = new Intent(context, AuthActivity.class);
        intent.putExtra("app_key", appKeyPair.key);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public boolean authenticationSuccessful() {
        return AuthActivity.result != null;
    }

    public void finishAuthentication() throws IllegalStateException {
        if (AuthActivity.result == null) {
            throw new IllegalStateException("sign-in has not completed");
        }
        accessTokenPair = AuthActivity.result;
        AuthActivity.result = null;
    }

    public AccessTokenPair getAccessTokenPair() {
        return accessTokenPair;
    }

    @Override
    public boolean isLinked() {
        return accessTokenPair != null;
    }

    public void unlink() {
        accessTokenPair = null;
    }
}
