package com.gardelia.video.screenmirroring.casttotv.mobile.to.smarttv.scrensharing;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The device's media store for tests: a provider for the authority "media" that answers a query
 * with the asked columns of its rows, in the order they were added, keeping the rows that a
 * "column like ?" selection matches, as SQLite's LIKE does (case-insensitive, % and _ wildcards).
 * Without the storage permission the app sees none of the rows.
 */
public class FakeMediaStore extends ContentProvider {
    private final Map<Uri, List<Map<String, Object>>> tables = new HashMap<>();

    public static FakeMediaStore install() {
        return Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    /** Adds a file to the table of uri; its folder is the file's parent directory. */
    public FakeMediaStore add(Uri uri, String path, long durationMs) {
        File file = new File(path);
        Map<String, Object> row = new HashMap<>();
        row.put(MediaStore.MediaColumns.DATA, path);
        row.put(MediaStore.MediaColumns.DISPLAY_NAME, file.getName());
        row.put(MediaStore.MediaColumns.TITLE, file.getName().replaceFirst("\\.[^.]*$", ""));
        row.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, file.getParentFile().getName());
        row.put(MediaStore.MediaColumns.BUCKET_ID, file.getParent().hashCode());
        row.put(MediaStore.MediaColumns.DURATION, durationMs);
        row.put(MediaStore.MediaColumns.DATE_ADDED, 1_700_000_000L);
        row.put(MediaStore.MediaColumns.SIZE, 1000L);
        tables.computeIfAbsent(uri, u -> new ArrayList<>()).add(row);
        return this;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection);
        if (getContext().checkCallingOrSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            return cursor;
        }
        for (Map<String, Object> row : tables.getOrDefault(uri, new ArrayList<>())) {
            if (selection != null) {
                String column = selection.trim().split("\\s+")[0];
                String like = Pattern.quote(selectionArgs[0]).replace("%", "\\E.*\\Q").replace("_", "\\E.\\Q");
                if (!Pattern.compile(like, Pattern.CASE_INSENSITIVE | Pattern.DOTALL)
                        .matcher(String.valueOf(row.get(column))).matches()) {
                    continue;
                }
            }
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
