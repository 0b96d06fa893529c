// Stand-in for Firebase Auth's signed-in user (its client is not served here).
package com.google.firebase.auth;

import java.util.ArrayList;
import java.util.List;

public class FirebaseUser {

    private final String uid;
    private final String email;
    private final boolean emailVerified;
    private final List<UserInfo> providerData = new ArrayList<>();

    /**
     * The real FirebaseUser is abstract; this stub is built directly from uid, email, verification
     * and provider ids.
     */
    public FirebaseUser(String uid, String email, boolean emailVerified, String... providerIds) {
        this.uid = uid;
        this.email = email;
        this.emailVerified = emailVerified;
        for (final String providerId : providerIds) {
            providerData.add(new UserInfo() {
                @Override
                public String getProviderId() {
                    return providerId;
                }
            });
        }
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public List<? extends UserInfo> getProviderData() {
        return providerData;
    }
}
