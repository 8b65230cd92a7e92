// Working replacement for the phone's media store (the "media" content provider, part of Android and
// absent under Robolectric). Each query lists the image files really on external storage in an SQLite
// table (_id, _data, date_modified, mime_type), anew, and runs the query on it. Tests and runs register it
// as the host would (Robolectric.setupContentProvider(MediaProvider.class, "media")), not the manifest.
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.net.URLConnection;
import java.util.Arrays;

public class MediaProvider extends ContentProvider {
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, date_modified INTEGER, mime_type TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        db.delete("images", null, null);
        scan(Environment.getExternalStorageDirectory());
        String id = uri.getLastPathSegment();
        if (id != null && id.matches("\\d+")) {
            selection = DatabaseUtils.concatenateWhere(selection, "_id = ?");
            selectionArgs = DatabaseUtils.appendSelectionArgs(selectionArgs, new String[]{id});
        }
        return db.query("images", projection, selection, selectionArgs, null, null, sortOrder);
    }

    private void scan(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files);
        for (File file : files) {
            String mime = URLConnection.guessContentTypeFromName(file.getName());
            if (file.isDirectory()) {
                scan(file);
            } else if (mime != null && mime.startsWith("image/")) {
                ContentValues values = new ContentValues();
                values.put("_data", file.getAbsolutePath());
                values.put("date_modified", file.lastModified() / 1000);
                values.put("mime_type", mime);
                db.insert("images", null, values);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Stores nothing and returns null, unlike the phone's media store, which adds a row and
     * returns its uri.
     */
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
