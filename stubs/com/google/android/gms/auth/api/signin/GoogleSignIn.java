// Stand-in for Google Sign-In (play-services-auth's GoogleSignIn): no Google account service here, so the signed-in account is the one a test or the start run names.
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Signing in answers with the account whose email setAccountEmail named; with none named, signing
 * in fails as a cancelled sign-in does and no account is signed in. No network, no Play service.
 */
public final class GoogleSignIn {
    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED: what the real client answers when nobody signs in. */
    private static final int SIGN_IN_CANCELLED = 12501;

    private static volatile String accountEmail;

    private GoogleSignIn() {
    }

    /** Names the account that signing in answers with; null: nobody signs in. */
    public static void setAccountEmail(String email) {
        accountEmail = email;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        String email = accountEmail;
        return email == null ? null : new GoogleSignInAccount(email);
    }

    /** The sign-in screen's result: the named account, or a cancelled sign-in. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        GoogleSignInAccount account = getLastSignedInAccount(null);
        if (account == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED, "no account signed in")));
        }
        return Tasks.forResult(account);
    }
}
