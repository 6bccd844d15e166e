// Stand-in for play-services-auth's GoogleSignInClient: hands out the sign-in intent; its result is read by the stand-in GoogleSignIn.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

import java.util.ArrayList;

public class GoogleSignInClient {
    /** The action of the real sign-in screen; nothing here answers it, the caller's result is read as is. */
    static final String SIGN_IN_ACTION = "com.google.android.gms.auth.GOOGLE_SIGN_IN";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(SIGN_IN_ACTION)
                .putExtra("requestEmail", options.email)
                .putStringArrayListExtra("scopes", new ArrayList<>(options.scopes));
    }
}
