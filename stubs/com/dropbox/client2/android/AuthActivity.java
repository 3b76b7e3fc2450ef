/*
 * Plain stand-in for the outside storage service's sign-in screen (com.dropbox.client2): it
 * completes at once, leaves new access tokens for AndroidAuthSession to pick up, and closes.
 */
package com.dropbox.client2.android;

import android.app.Activity;
import android.os.Bundle;

import com.dropbox.client2.session.AccessTokenPair;

import java.util.UUID;

public class AuthActivity extends Activity {
    static AccessTokenPair result;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        result = new AccessTokenPair(UUID.randomUUID().toString(), UUID.randomUUID().toString());
        finish();
    }
}
