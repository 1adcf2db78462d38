package com.bm.personaltailor.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.bm.personaltailor.constant.Constants;

/**
 * Search history database, read and written through DbUtils.
 */
public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {
    static final String TABLE = "records";
    static final String COLUMN_NAME = "name";

    /**
     * Only keeps the context: SearchActivity creates this in a field initializer, before the
     * activity has a base context. The database is opened on first use.
     */
    public RecordSQLiteOpenHelper(Context context) {
        super(context, Constants.Database_name, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + COLUMN_NAME + " VARCHAR(200))");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
