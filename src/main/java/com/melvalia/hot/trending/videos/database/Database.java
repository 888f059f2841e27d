/*
 * Keeps two lists of videos in a local SQLite database: bookmarked ones in "bookmark" and
 * downloaded ones in "download". Both tables have the same eleven columns, an integer id and ten
 * text fields. Each add method copies a ModelVideoList into a row with fixed flags: is_fav "1" for
 * bookmarks and status "1" for downloads. The getAll methods select on those flags and map the
 * rows back into new ModelVideoList objects, while lookups and deletes match on id.
 * SQLiteOpenHelper creates the tables on first open, and it drops and recreates them when the
 * stored schema version is older than DATABASE_VERSION.
 */
package com.melvalia.hot.trending.videos.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.melvalia.hot.trending.videos.model.ModelVideoList;

import java.util.ArrayList;

public class Database extends SQLiteOpenHelper {
    // Database Version
    public static final int DATABASE_VERSION = 8;
    // Database Name 
    public static final String DATABASE_NAME = "PandeVideoStatus";
    // Table names
    public static final String TABLE_download = "download";
    public static final String TABLE_BOOKMARK = "bookmark";
    // Column names
    public static final String KEY_ID = "id";
    public static final String KEY_NAME = "name";

    public static final String KEY_IMAGE_URL = "imgurl";
    public static final String KEY_VIDEO_URL = "videourl";
    public static final String KEY_TAG = "tag";
    public static final String KEY_DOWNLOAD = "downloads";
    public static final String KEY_VIEW = "view";
    public static final String KEY_SHARE = "share";
    public static final String KEY_STATUS = "status";
    public static final String KEY_DATE_TIME = "datetime";
    public static final String KEY_IS_FAVOURITE = "is_fav";

    /**
     * id is INTEGER PRIMARY KEY, so it is the rowid: two rows cannot share an id, and SQLite
     * rejects text that is not an integer in that column.
     */
    public static final String CREATE_TABLE_BOOKMARK = "CREATE TABLE " + TABLE_BOOKMARK + "("
            + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"

            + KEY_IMAGE_URL + " TEXT,"
            + KEY_VIDEO_URL + " TEXT,"
            + KEY_TAG + " TEXT,"
            + KEY_DOWNLOAD + " TEXT,"
            + KEY_VIEW + " TEXT,"
            + KEY_SHARE + " TEXT,"
            + KEY_STATUS + " TEXT,"
            + KEY_DATE_TIME + " TEXT,"
            + KEY_IS_FAVOURITE + " TEXT"
            + ")";
    public static final String CREATE_TABLE_download = "CREATE TABLE " + TABLE_download + "("
            + KEY_ID + " INTEGER PRIMARY KEY," + KEY_NAME + " TEXT,"
            + KEY_IMAGE_URL + " TEXT,"
            + KEY_VIDEO_URL + " TEXT,"
            + KEY_TAG + " TEXT,"
            + KEY_DOWNLOAD + " TEXT,"
            + KEY_VIEW + " TEXT,"
            + KEY_SHARE + " TEXT,"
            + KEY_STATUS + " TEXT,"
            + KEY_DATE_TIME + " TEXT,"
            + KEY_IS_FAVOURITE + " TEXT"
            + ")";


    public Database(Context context) {
        // A null factory means the default cursor type; the database file is opened lazily, on the
        // first getReadableDatabase or getWritableDatabase call.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // Creating Tables
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is first created; later schema changes reach existing
        // files only through onUpgrade.
        db.execSQL(CREATE_TABLE_BOOKMARK);
        db.execSQL(CREATE_TABLE_download);


    }

    // Upgrade Database
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrading discards every stored bookmark and download instead of migrating them;
        // onCreate then builds empty tables.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BOOKMARK);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_download);


        // Create tables again
        onCreate(db);
    }

    // Adding a favourite
    public void addFavStatus(ModelVideoList modelVideoList) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, modelVideoList.getId());
        values.put(KEY_NAME, modelVideoList.getName());
        values.put(KEY_IMAGE_URL, modelVideoList.getImgurl());
        values.put(KEY_VIDEO_URL, modelVideoList.getVideourl());
        values.put(KEY_TAG, modelVideoList.getTag());
        values.put(KEY_DOWNLOAD, modelVideoList.getDownloads());
        values.put(KEY_VIEW, modelVideoList.getView());
        values.put(KEY_SHARE, modelVideoList.getShare());
        // These two flags mark the row as a bookmark; getAllFavStatus and checkFavourite select on
        // is_fav.
        values.put(KEY_STATUS, "0");
        values.put(KEY_DATE_TIME, modelVideoList.getDatetime());
        values.put(KEY_IS_FAVOURITE, "1");
        // Inserting Row
        db.insert(TABLE_BOOKMARK, null, values);
        // After this close, the next call reopens the connection through getWritableDatabase.
        db.close(); // Closing database connection
    }

    public void addDownloadedStatus(ModelVideoList modelVideoList) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ID, modelVideoList.getId());
        values.put(KEY_NAME, modelVideoList.getName());
        values.put(KEY_IMAGE_URL, modelVideoList.getImgurl());
        values.put(KEY_VIDEO_URL, modelVideoList.getVideourl());
        values.put(KEY_TAG, modelVideoList.getTag());
        values.put(KEY_DOWNLOAD, modelVideoList.getDownloads());
        values.put(KEY_VIEW, modelVideoList.getView());
        values.put(KEY_SHARE, modelVideoList.getShare());
        // status "1" is what getAllDownloadedStatus filters on; the is_fav "0" stored beside it is
        // never read in this class.
        values.put(KEY_STATUS, "1");
        values.put(KEY_DATE_TIME, modelVideoList.getDatetime());
        values.put(KEY_IS_FAVOURITE, "0");
        // Inserting Row
        db.insert(TABLE_download, null, values);
        db.close(); // Closing database connection
    }


    // Getting All 
    public ArrayList<ModelVideoList> getAllFavStatus() {
        ArrayList<ModelVideoList> videoList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_BOOKMARK + " where " + KEY_IS_FAVOURITE + " = 1";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ModelVideoList video = new ModelVideoList();
                video.setId(cursor.getString(cursor.getColumnIndex(KEY_ID)));
                video.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
                video.setImgurl(cursor.getString(cursor.getColumnIndex(KEY_IMAGE_URL)));
                video.setVideourl(cursor.getString(cursor.getColumnIndex(KEY_VIDEO_URL)));
                video.setTag(cursor.getString(cursor.getColumnIndex(KEY_TAG)));
                video.setDownloads(cursor.getString(cursor.getColumnIndex(KEY_DOWNLOAD)));
                video.setView(cursor.getString(cursor.getColumnIndex(KEY_VIEW)));
                video.setShare(cursor.getString(cursor.getColumnIndex(KEY_SHARE)));
                // is_fav is not copied back, but every returned item came from a row whose is_fav
                // equals 1.
                video.setStatus(cursor.getString(cursor.getColumnIndex(KEY_STATUS)));
                video.setDatetime(cursor.getString(cursor.getColumnIndex(KEY_DATE_TIME)));
                videoList.add(video);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return videoList;
    }

    public ArrayList<ModelVideoList> getAllDownloadedStatus() {
        ArrayList<ModelVideoList> videoList = new ArrayList<>();
        // Select All Query
        String selectQuery = "SELECT  * FROM " + TABLE_download + " where " + KEY_STATUS + " = 1";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                ModelVideoList video = new ModelVideoList();
                video.setId(cursor.getString(cursor.getColumnIndex(KEY_ID)));
                video.setName(cursor.getString(cursor.getColumnIndex(KEY_NAME)));
                video.setImgurl(cursor.getString(cursor.getColumnIndex(KEY_IMAGE_URL)));
                video.setVideourl(cursor.getString(cursor.getColumnIndex(KEY_VIDEO_URL)));
                video.setTag(cursor.getString(cursor.getColumnIndex(KEY_TAG)));
                video.setDownloads(cursor.getString(cursor.getColumnIndex(KEY_DOWNLOAD)));
                video.setView(cursor.getString(cursor.getColumnIndex(KEY_VIEW)));
                video.setShare(cursor.getString(cursor.getColumnIndex(KEY_SHARE)));
                video.setStatus(cursor.getString(cursor.getColumnIndex(KEY_STATUS)));
                video.setDatetime(cursor.getString(cursor.getColumnIndex(KEY_DATE_TIME)));
                videoList.add(video);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return videoList;
    }


    // Checking whether an id is bookmarked as favourite
    public Boolean checkFavourite(String ID) {
        SQLiteDatabase db = this.getReadableDatabase();

        // The id is passed as a bound argument, so its text is never spliced into the SQL.
        String selectQuery = "SELECT  * FROM " + TABLE_BOOKMARK + " where " + KEY_ID + "=? and " + KEY_IS_FAVOURITE + "=1";

        // String.valueOf turns a null ID into the text "null", so a null lookup searches for that
        // text instead of throwing.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(ID)});
        // Only the row count matters; none of the cursor's columns are read.
        boolean isFav = cursor.getCount() > 0;
        cursor.close();

        return isFav;
    }


    // Deleting from Bookmark
    public void deleteFavouriteStatus(String ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Removes the row whatever its is_fav value; the download table is untouched, so a video
        // can stay downloaded after it is unbookmarked.
        db.delete(TABLE_BOOKMARK, KEY_ID + " = ?", new String[]{String.valueOf(ID)});
    }

    public void deleteDownloadStatus(String ID) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Deleting an id that is not stored changes nothing and raises no error.
        db.delete(TABLE_download, KEY_ID + " = ?", new String[]{String.valueOf(ID)});
    }

}
