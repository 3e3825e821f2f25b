package com.galbeto.likeu.other;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The phone's own database. Its table Login holds one row, Id=1, which CommonDb updates with the
 * stored login and reads back.
 */
public class DataBaseManager extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "likeu.db";
    private static final int DATABASE_VERSION = 1;

    private static DataBaseManager sInstance;
    private final Context context;

    private DataBaseManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    /**
     * One manager per application context: a new application (a new process) opens its own.
     */
    public static synchronized DataBaseManager instance() {
        Context context = ApplicationContextProvider.getContext();
        if (sInstance == null || sInstance.context != context) {
            sInstance = new DataBaseManager(context);
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE Login (Id INTEGER PRIMARY KEY, username TEXT, password TEXT, mail TEXT, status TEXT)");
        ContentValues values = new ContentValues();
        values.put("Id", 1);
        values.put("status", "0");
        db.insert("Login", null, values);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int update(String table, ContentValues values, String where) {
        return getWritableDatabase().update(table, values, where, null);
    }

    public static Cursor select(String sql) {
        return instance().getReadableDatabase().rawQuery(sql, null);
    }
}
