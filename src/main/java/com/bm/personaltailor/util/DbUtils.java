/*
 * Every method borrows a database from the given helper, does one query, insert or delete, and
 * closes it in a finally block, so a thrown SQL error still releases the handle.
 */
package com.bm.personaltailor.util;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * Search history entries in RecordSQLiteOpenHelper's table, newest first. Each call opens the
 * database and closes it again, since SearchActivity never closes its helper.
 */
public class DbUtils {

    /**
     * Entries containing like; "" lists them all.
     */
    public static List<String> queryData(String like, RecordSQLiteOpenHelper helper) {
        List<String> list = new ArrayList<String>();
        SQLiteDatabase db = helper.getReadableDatabase();
        try {
            // The pattern wraps like in % on both sides, so "sh" matches "shirt" and "t-shirt";
            // ordering by the autoincrement id descending puts the latest insert first.
            Cursor cursor = db.query(RecordSQLiteOpenHelper.TABLE,
                    new String[]{RecordSQLiteOpenHelper.COLUMN_NAME},
                    RecordSQLiteOpenHelper.COLUMN_NAME + " LIKE ?", new String[]{"%" + like + "%"},
                    null, null, "id DESC");
            try {
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(0));
                }
            } finally {
                // The cursor is closed in its own finally, before the database is closed in the
                // outer one.
                cursor.close();
            }
        } finally {
            db.close();
        }
        return list;
    }

    /**
     * Whether exactly this entry is already stored.
     */
    public static boolean hasData(String name, RecordSQLiteOpenHelper helper) {
        SQLiteDatabase db = helper.getReadableDatabase();
        try {
            Cursor cursor = db.query(RecordSQLiteOpenHelper.TABLE, new String[]{"id"},
                    RecordSQLiteOpenHelper.COLUMN_NAME + " = ?", new String[]{name},
                    null, null, null);
            try {
                // True as soon as one row matches; the name is bound as an argument, so the match
                // is exact.
                return cursor.moveToFirst();
            } finally {
                cursor.close();
            }
        } finally {
            db.close();
        }
    }

    public static void insertData(String name, RecordSQLiteOpenHelper helper) {
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            ContentValues values = new ContentValues();
            values.put(RecordSQLiteOpenHelper.COLUMN_NAME, name);
            // No duplicate check happens here; calling hasData first keeps one row per entry.
            db.insert(RecordSQLiteOpenHelper.TABLE, null, values);
        } finally {
            db.close();
        }
    }

    /** Clears the whole history. */
    public static void deleteData(RecordSQLiteOpenHelper helper) {
        SQLiteDatabase db = helper.getWritableDatabase();
        try {
            // A null where clause deletes every row; because of AUTOINCREMENT, ids keep counting
            // up afterwards.
            db.delete(RecordSQLiteOpenHelper.TABLE, null, null);
        } finally {
            db.close();
        }
    }
}
