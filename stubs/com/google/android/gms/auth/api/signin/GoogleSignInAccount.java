// Stand-in for play-services-auth's GoogleSignInAccount: the account the sign-in stand-in (GoogleSignIn) answers with.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

public class GoogleSignInAccount {
    private static final String GOOGLE_ACCOUNT_TYPE = "com.google";

    private final String email;

    GoogleSignInAccount(String email) {
        this.email = email;
    }

    public String getEmail() {
        return email;
    }

    public Account getAccount() {
        return new Account(email, GOOGLE_ACCOUNT_TYPE);
    }
}
