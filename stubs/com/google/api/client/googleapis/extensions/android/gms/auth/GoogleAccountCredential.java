// Stand-in for google-api-client-android's GoogleAccountCredential: no Google account service here, so requests carry the stand-in's own token, which only the local Drive stand-in (com.example.ai.gallery.stubs.DriveServer) accepts.
package com.google.api.client.googleapis.extensions.android.gms.auth;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;

import com.google.api.client.http.HttpExecuteInterceptor;
import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

import java.io.IOException;
import java.util.Collection;

/**
 * Authorizes each request of a Google API client with "Bearer " + TOKEN for the selected account.
 * It authorizes only requests to this machine (127.0.0.1 / localhost): a request to any other
 * host fails with an IOException before a connection is made. A test can have the next request
 * ask for the user's consent first (requireConsent): it then fails with
 * UserRecoverableAuthIOException, and the consent counts as given from then on.
 */
public class GoogleAccountCredential implements HttpRequestInitializer {
    /** The token the stand-in issues; DriveServer accepts it by default. */
    public static final String TOKEN = "stand-in-drive-token";
    /** The action of the stand-in's consent intent (nothing answers it; the caller's result is read as is). */
    public static final String CONSENT_ACTION = "com.google.android.gms.auth.stand_in.CONSENT";

    private static volatile boolean consentRequired;

    private final Context context;
    private final String scope;
    private Account selectedAccount;

    public GoogleAccountCredential(Context context, String scope) {
        this.context = context;
        this.scope = scope;
    }

    /** Makes the next authorized request ask for consent once. */
    public static void requireConsent(boolean required) {
        consentRequired = required;
    }

    public static GoogleAccountCredential usingOAuth2(Context context, Collection<String> scopes) {
        return new GoogleAccountCredential(context, "oauth2: " + String.join(" ", scopes));
    }

    public GoogleAccountCredential setSelectedAccount(Account account) {
        this.selectedAccount = account;
        return this;
    }

    @Override
    public void initialize(HttpRequest request) {
        request.setInterceptor(new HttpExecuteInterceptor() {
            @Override
            public void intercept(HttpRequest request) throws IOException {
                String host = request.getUrl().getHost();
                if (!isThisMachine(host)) {
                    throw new IOException("the stand-in credential authorizes requests to this machine only, not to " + host);
                }
                request.getHeaders().setAuthorization("Bearer " + getToken());
            }
        });
    }

    /** Judged from the name alone: no name look-up, so no connection of any kind for another host. */
    private static boolean isThisMachine(String host) {
        return host.equals("localhost") || host.startsWith("127.") || host.equals("::1") || host.equals("[::1]");
    }

    private String getToken() throws IOException {
        if (selectedAccount == null) {
            throw new IOException("no account selected");
        }
        if (consentRequired) {
            consentRequired = false;
            Intent consent = new Intent(CONSENT_ACTION)
                    .putExtra("authAccount", selectedAccount.name)
                    .putExtra("scope", scope);
            throw new UserRecoverableAuthIOException(consent);
        }
        return TOKEN;
    }
}
