// Stand-in for google-api-client-android's UserRecoverableAuthIOException: the stand-in credential's "ask the user for consent" answer, with the intent to start.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.content.Intent;

import java.io.IOException;

public class UserRecoverableAuthIOException extends IOException {
    private final Intent intent;

    public UserRecoverableAuthIOException(Intent intent) {
        super("the user's consent is needed");
        this.intent = intent;
    }

    public final Intent getIntent() {
        return new Intent(intent);
    }
}
