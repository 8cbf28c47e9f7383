/*
 * Owns one SQLite database with two tables: daily_tags, keyed by a date string, and
 * saved_hashtags, an auto-numbered log of saved rows. Callers check or read a date's entry with
 * Note_Added and Get_Daily_Tags, write it with Add_Daily_Tags, and append or list saved rows with
 * insertHashtag and getAllSavedHashtag. Each call opens the database through the helper, which
 * creates both tables on first use.
 */
package hashtags.tiktok.socaltags;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Keeps the day's hashtags, one entry a date ("yyyy-MM-dd"), and the hashtags the user saved.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "hashtags_db";
    private static final int DATABASE_VERSION = 1;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // date is the primary key, so each date holds at most one entry.
        db.execSQL("CREATE TABLE daily_tags (date TEXT PRIMARY KEY, tags TEXT)");
        db.execSQL("CREATE TABLE saved_hashtags (id INTEGER PRIMARY KEY AUTOINCREMENT, hashtags TEXT, category TEXT, date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both tables and all their rows before recreating them.
        db.execSQL("DROP TABLE IF EXISTS daily_tags");
        db.execSQL("DROP TABLE IF EXISTS saved_hashtags");
        onCreate(db);
    }

    public boolean Note_Added(String date) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM daily_tags WHERE date = ?", new String[]{date});
        // moveToFirst is true only when a matching row exists; the selected value itself is never
        // read.
        boolean added = cursor.moveToFirst();
        cursor.close();
        return added;
    }

    /**
     * The day's entry, or an empty string when the date has none.
     */
    public String Get_Daily_Tags(String date) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT tags FROM daily_tags WHERE date = ?", new String[]{date});
        String tags = cursor.moveToFirst() ? cursor.getString(0) : "";
        cursor.close();
        return tags;
    }

    public void Add_Daily_Tags(String date, String tags) {
        ContentValues values = new ContentValues();
        values.put("date", date);
        values.put("tags", tags);
        // On a date that already has an entry the insert fails and returns -1 instead of throwing,
        // so the first entry for a date stays and later ones are dropped.
        getWritableDatabase().insert("daily_tags", null, values);
    }

    public void insertHashtag(String hashtags, String category, String date) {
        ContentValues values = new ContentValues();
        values.put("hashtags", hashtags);
        values.put("category", category);
        values.put("date", date);
        getWritableDatabase().insert("saved_hashtags", null, values);
    }

    /**
     * Every saved row in the order saved, as Notes: the hashtags are the note, the category the
     * label.
     */
    public ArrayList<Note> getAllSavedHashtag() {
        ArrayList<Note> notes = new ArrayList<>();
        // Ordering by the AUTOINCREMENT id gives insertion order, since ids only grow.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT hashtags, category FROM saved_hashtags ORDER BY id", null);
        while (cursor.moveToNext()) {
            notes.add(new Note(cursor.getString(0), cursor.getString(1)));
        }
        cursor.close();
        return notes;
    }
}
