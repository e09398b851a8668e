/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database is not
 * served here). It reads a node as JSON, the way the database's REST form serves it
 * (<url>/<path>.json), from the URL in the system property firebase.database.url; a file: URL
 * serves as well as an http one.
 */
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** One node of the JSON tree: a JSONObject or JSONArray has children, anything else is a value. */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value == JSONObject.NULL ? null : value;
    }

    public Object getValue() {
        return value;
    }

    /** The children in the order the JSON gives them; an array's empty slots are left out. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            for (Iterator<String> keys = ((JSONObject) value).keys(); keys.hasNext(); ) {
                children.add(child(keys.next()));
            }
        } else if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            for (int i = 0; i < array.length(); i++) {
                if (!array.isNull(i)) {
                    children.add(new DataSnapshot(array.opt(i)));
                }
            }
        }
        return children;
    }

    public DataSnapshot child(String name) {
        return new DataSnapshot(value instanceof JSONObject ? ((JSONObject) value).opt(name) : null);
    }
}
