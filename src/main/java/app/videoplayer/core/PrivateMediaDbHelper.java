/*
 * Keeps a record of media moved to a private location in a SQLite table. Each record maps the
 * original path (_data) to the new path (new_data). Every method opens its own database handle and
 * closes it before returning.
 */
package app.videoplayer.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.videoplayer.model.Folder;
import app.videoplayer.model.MediaItem;

import java.io.File;
import java.util.ArrayList;

public class PrivateMediaDbHelper extends SQLiteOpenHelper {

    public void insertMedia(MediaItem mediaItem, String newPath) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put("media_id", mediaItem.mediaId);
        contentValues.put("media_size", mediaItem.size);
        contentValues.put("duration", mediaItem.duration);
        contentValues.put("resolution", mediaItem.resolution);
        contentValues.put("datetaken", mediaItem.dateTaken);
        contentValues.put("bucket_id", mediaItem.bucketId);
        contentValues.put("bucket_display_name", mediaItem.bucketDisplayName);
        contentValues.put("_data", mediaItem.data);
        contentValues.put("new_data", newPath);
        // media_id is UNIQUE, so inserting the same media again fails the constraint.
        // SQLiteDatabase.insert then returns -1 instead of throwing.
        writableDatabase.insert("privateMedia", null, contentValues);
        writableDatabase.close();
    }

    public PrivateMediaDbHelper(Context context) {
        // The database file sits in the external storage directory from VideoStore, not in the
        // app's default database folder.
        super(context, VideoStore.storageDir + "VideoPlayer", null, 1);
    }

    public void deleteMedia(int mediaId) {
        SQLiteDatabase writableDatabase = getWritableDatabase();
        // The int id is placed straight into the where clause. An id with no matching row deletes
        // nothing.
        writableDatabase.delete("privateMedia", "media_id=" + mediaId, null);
        writableDatabase.close();
    }

    /**
     * Every row as a Folder: filePath is the hidden file (new_data), path the original (_data).
     */
    public ArrayList<Folder> getAllMedia() {
        ArrayList<Folder> folders = new ArrayList<>();
        SQLiteDatabase readableDatabase = getReadableDatabase();
        // Ordering by _id returns the rows in the order they were inserted.
        Cursor cursor = readableDatabase.query("privateMedia", null, null, null, null, null, "_id");
        while (cursor.moveToNext()) {
            Folder folder = new Folder();
            folder.mediaId = cursor.getInt(cursor.getColumnIndex("media_id"));
            folder.filePath = cursor.getString(cursor.getColumnIndex("new_data"));
            folder.path = cursor.getString(cursor.getColumnIndex("_data"));
            folder.size = cursor.getLong(cursor.getColumnIndex("media_size"));
            folder.duration = cursor.getLong(cursor.getColumnIndex("duration"));
            folder.resolution = cursor.getString(cursor.getColumnIndex("resolution"));
            // File.lastModified returns 0 when the hidden file no longer exists.
            folder.modified = new File(folder.filePath).lastModified();
            folders.add(folder);
        }
        cursor.close();
        readableDatabase.close();
        return folders;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE privateMedia(_id INTEGER PRIMARY KEY AUTOINCREMENT,media_id INTEGER UNIQUE,media_size INTEGER,duration INTEGER,resolution TEXT,datetaken TEXT,bucket_id TEXT,bucket_display_name TEXT,_data TEXT,new_data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
