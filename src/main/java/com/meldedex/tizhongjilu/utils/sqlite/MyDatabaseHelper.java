/*
 * An SQLiteOpenHelper whose callers choose the file name and version. onCreate runs only when the
 * file has no tables yet and makes the weight and blood-sugar tables with the same six columns.
 */
package com.meldedex.tizhongjilu.utils.sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the records' database and creates its tables: weights and blood-sugar readings, with
 * write_time in milliseconds.
 */
public class MyDatabaseHelper extends SQLiteOpenHelper {

    public MyDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The reading column, weight or xue_tang, holds text. AUTOINCREMENT keeps SQLite from
        // handing out the id of a deleted row again.
        db.execSQL("create table t_weight (id integer primary key autoincrement, type_index integer, "
                + "type_name text, weight text, write_time integer, bei_zhu text)");
        db.execSQL("create table t_xuetang (id integer primary key autoincrement, type_index integer, "
                + "type_name text, xue_tang text, write_time integer, bei_zhu text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
