// Stand-in for a Firebase Realtime Database snapshot (its client is not served here): a copy of
// what was stored at a path, turned into a class by Jackson.
package com.google.firebase.database;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

public class DataSnapshot {

    static final ObjectMapper MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** Null where nothing is stored. */
    public <T> T getValue(Class<T> valueType) {
        return value == null ? null : MAPPER.convertValue(value, valueType);
    }

    /**
     * Whole numbers come back through Jackson as Integer where they fit, while the real client
     * gives Long.
     */
    public Object getValue() {
        return value;
    }
}
