/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database is not
 * served here). It reads a node as JSON, the way the database's REST form serves it
 * (<url>/<path>.json), from the URL in the system property firebase.database.url; a file: URL
 * serves as well as an http one.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public Exception toException() {
        return new Exception(message);
    }
}
