// Stand-in for Firebase Storage (its client is not served here): only the root reference.
package com.google.firebase.storage;

public class FirebaseStorage {

    private static final FirebaseStorage INSTANCE = new FirebaseStorage();

    public static FirebaseStorage getInstance() {
        return INSTANCE;
    }

    public StorageReference getReference() {
        // Holds no bucket or path, unlike the real root reference.
        return new StorageReference();
    }
}
