/*
 * Keywords go in through insertNewText, come back through getAll and are wiped by clear. Each call
 * opens the helper's database on demand, and onCreate builds the table on the first open.
 */
package com.valvotra.tangguoke;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history kept in a local database, so that it outlives the search screen. Keywords come
 * back in the order they were searched; a keyword is kept once.
 */
public class HistoryDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "history";

    public HistoryDatabase(Context context, String name) {
        super(context, name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id rises with each insert and sets the order getAll returns. UNIQUE on text makes a
        // repeated keyword a no-op, so it keeps the _id of its first search rather than moving to
        // the end.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT UNIQUE)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insertNewText(String text) {
        ContentValues values = new ContentValues();
        values.put("text", text);
        // CONFLICT_IGNORE skips a row whose text already exists instead of throwing.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public List<String> getAll() {
        List<String> texts = new ArrayList<>();
        // Sorting by _id ascending returns the oldest keyword first.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"text"}, null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                texts.add(cursor.getString(0));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
        return texts;
    }

    public void clear() {
        // A null where-clause deletes every row, and AUTOINCREMENT keeps new _id values above the
        // deleted ones.
        getWritableDatabase().delete(TABLE, null, null);
    }
}
