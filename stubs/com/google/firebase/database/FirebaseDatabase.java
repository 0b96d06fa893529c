// Stand-in for Firebase Realtime Database (its client is not served here): one in-memory tree of
// maps in this process, no server.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Map<String, Object> root = new HashMap<>();

    /**
     * No FirebaseApp is needed here, unlike the real client, which throws without one.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(root, new ArrayList<String>());
    }
}
