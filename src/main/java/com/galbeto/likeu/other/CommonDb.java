/*
 * Reads and writes the login record in the Login table through DataBaseManager's static select and
 * instance update. Writers target the row with Id=1. Readers scan one column over every row and
 * return the last value found, or an empty string when there are no rows or the query yields null.
 * The user id is kept in the username column and the gender in the password column.
 */
package com.galbeto.likeu.other;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

public class CommonDb {

    /**
     * Reassigned by each method before use and shared by all callers.
     */
    public static DataBaseManager database;

    public static void insert_drive_login(Context context, String d_username, String d_id, String loginstatus, String logintype) {

        database = DataBaseManager.instance();
        ContentValues values = new ContentValues();

    }

    public static void insert_drive_login1(Context context, String username, String userid, String loginstatus, String gender) {
        database = DataBaseManager.instance();

        ContentValues values = new ContentValues();

        // Values map to columns as follows: user id to username, gender to password, user name to
        // mail; getLoginId and getLoginGender read the first two back.
        values.put("username", userid);
        values.put("password", gender);
        values.put("mail", username);
        values.put("status", loginstatus);

        Log.d(" insert ", "mylist B_Id--------");

        database.update("Login", values, "Id=1");

    }

    public static String getLoginId(Context context) {
        database = DataBaseManager.instance();
        String retValue = "";

        Cursor cur_userInfo = DataBaseManager.select("SELECT username FROM Login");

        if (cur_userInfo == null) {
            return retValue;
        }
        // With several rows the last one wins; with none, the initial empty string is returned.
        while (cur_userInfo.moveToNext()) {
            retValue = cur_userInfo.getString(cur_userInfo.getColumnIndex("username"));
        }
        cur_userInfo.close();

        return retValue;
    }


    public static String getLoginStatus(Context context) {
        database = DataBaseManager.instance();
        String retValue = "";

        Cursor cur_userInfo = DataBaseManager.select("SELECT status FROM Login");

        if (cur_userInfo == null) {
            return retValue;
        }
        while (cur_userInfo.moveToNext()) {
            retValue = cur_userInfo.getString(cur_userInfo.getColumnIndex("status"));
        }
        cur_userInfo.close();

        return retValue;
    }

    public static void Update_loginstatus(Context context, String loginstatus) {
        database = DataBaseManager.instance();
        ContentValues values = new ContentValues();

        // Only status goes into the values, for the same Id=1 row that insert_drive_login1 writes.
        values.put("status", loginstatus);

        Log.d(" insert ", "mylist B_Id--------");

        database.update("Login", values, "Id=1");

    }

    public static String getLoginGender(Context context) {
        database = DataBaseManager.instance();
        String retValue = "";

        Cursor cur_userInfo = DataBaseManager.select("SELECT password FROM Login");

        if (cur_userInfo == null) {
            return retValue;
        }
        while (cur_userInfo.moveToNext()) {
            retValue = cur_userInfo.getString(cur_userInfo.getColumnIndex("password"));
        }
        cur_userInfo.close();

        return retValue;
    }


}
