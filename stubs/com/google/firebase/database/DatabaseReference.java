// Stand-in for a Firebase Realtime Database reference (its client is not served here): reads and
// writes the stand-in's in-memory tree. Values are stored as Jackson turns them into maps, lists
// and plain values; a node left empty is removed, as on the real server.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DatabaseReference {

    private final Map<String, Object> root;
    private final List<String> path;

    DatabaseReference(Map<String, Object> root, List<String> path) {
        this.root = root;
        this.path = path;
    }

    /**
     * The string is one key here: slashes are not split into nested children and invalid
     * characters are not rejected, unlike the real child.
     */
    public DatabaseReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        List<String> childPath = new ArrayList<>(path);
        childPath.add(pathString);
        return new DatabaseReference(root, childPath);
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        Object stored = value == null ? null : DataSnapshot.MAPPER.convertValue(value, Object.class);
        if (path.isEmpty()) {
            root.clear();
            if (stored instanceof Map) {
                root.putAll((Map<String, Object>) stored);
            }
        } else {
            Map<String, Object> parent = root;
            for (String key : path.subList(0, path.size() - 1)) {
                if (!(parent.get(key) instanceof Map)) {
                    parent.put(key, new HashMap<String, Object>());
                }
                parent = (Map<String, Object>) parent.get(key);
            }
            parent.put(path.get(path.size() - 1), stored);
        }
        prune(root);
    }

    /**
     * Each key is set in turn through child, so a key holding slashes is not taken as a nested
     * path, unlike the real updateChildren.
     */
    public void updateChildren(Map<String, Object> update) {
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            child(entry.getKey()).setValue(entry.getValue());
        }
    }

    public void removeValue() {
        setValue(null);
    }

    /** Called later on the main looper with what is stored at this path then. */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Object value = root;
                for (String key : path) {
                    value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
                }
                Object copy = value == null ? null : DataSnapshot.MAPPER.convertValue(value, Object.class);
                listener.onDataChange(new DataSnapshot(copy));
            }
        });
    }

    // Removes nulls and maps that are empty, from the leaves up.
    @SuppressWarnings("unchecked")
    private static void prune(Map<String, Object> map) {
        for (Iterator<Object> it = map.values().iterator(); it.hasNext(); ) {
            Object value = it.next();
            if (value instanceof Map) {
                prune((Map<String, Object>) value);
            }
            if (value == null || (value instanceof Map && ((Map<?, ?>) value).isEmpty())) {
                it.remove();
            }
        }
    }
}
