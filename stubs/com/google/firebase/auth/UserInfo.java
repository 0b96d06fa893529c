// Stand-in for Firebase Auth's provider entry (its client is not served here).
package com.google.firebase.auth;

/**
 * Only getProviderId here; the real interface also has getUid, getEmail and more.
 */
public interface UserInfo {
    String getProviderId();
}
