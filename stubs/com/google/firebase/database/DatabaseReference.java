/*
 * Stand-in for the Firebase Realtime Database client (com.google.firebase:firebase-database is not
 * served here). It reads a node as JSON, the way the database's REST form serves it
 * (<url>/<path>.json), from the URL in the system property firebase.database.url; a file: URL
 * serves as well as an http one. A listener stays attached: the node is read again every second
 * and each change is delivered, until a read fails.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class DatabaseReference {
    private final String databaseUrl;
    private final String path;

    DatabaseReference(String databaseUrl, String path) {
        this.databaseUrl = databaseUrl;
        this.path = path;
    }

    /** Reads the node off the main thread and answers the listener on it, now and on each change. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        if (databaseUrl == null || databaseUrl.isEmpty()) {
            main.post(() -> listener.onCancelled(new DatabaseError("No database URL set in " + FirebaseDatabase.URL_PROPERTY)));
            return listener;
        }
        Thread reader = new Thread(() -> {
            String last = null;
            while (true) {
                try (InputStream in = new URL(databaseUrl.replaceAll("/+$", "") + "/" + path + ".json").openStream()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    in.transferTo(bytes);
                    String json = bytes.toString(StandardCharsets.UTF_8.name());
                    if (!json.equals(last)) {
                        last = json;
                        DataSnapshot snapshot = new DataSnapshot(new JSONTokener(json).nextValue());
                        main.post(() -> listener.onDataChange(snapshot));
                    }
                    Thread.sleep(1000);
                } catch (Exception e) {
                    main.post(() -> listener.onCancelled(new DatabaseError("Read of " + path + " failed: " + e)));
                    return;
                }
            }
        });
        reader.setDaemon(true);
        reader.start();
        return listener;
    }
}
