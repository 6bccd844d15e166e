// Stand-in for play-services-auth's GoogleSignInOptions: what a sign-in asks for (email, scopes), kept for the sign-in intent.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN =
            new GoogleSignInOptions(false, Collections.<String>emptySet());

    final boolean email;
    final Set<String> scopes;

    GoogleSignInOptions(boolean email, Set<String> scopes) {
        this.email = email;
        this.scopes = scopes;
    }

    public static final class Builder {
        private boolean email;
        private final Set<String> scopes = new LinkedHashSet<>();

        public Builder(GoogleSignInOptions options) {
            this.email = options.email;
            this.scopes.addAll(options.scopes);
        }

        public Builder requestEmail() {
            this.email = true;
            return this;
        }

        public Builder requestScopes(Scope scope, Scope... scopes) {
            List<Scope> all = new ArrayList<>();
            all.add(scope);
            all.addAll(Arrays.asList(scopes));
            for (Scope s : all) {
                this.scopes.add(s.getScopeUri());
            }
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(email, new LinkedHashSet<>(scopes));
        }
    }
}
