/*
 * Keeps news items in a local SQLite table so they can be listed, counted and removed later.
 * addNoti maps a NewsModel onto one row, and getAllNoti rebuilds NewsModel objects from every row.
 * Update rewrites only the typeapp value, and the two delete methods remove rows by id or by time.
 * Each public method opens the database through the helper itself, so callers need nothing beyond
 * a Context.
 */
package com.sellania.tiin.data.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.sellania.tiin.data.model.NewsModel;

import java.util.ArrayList;
import java.util.List;

public class SQLNotification extends SQLiteOpenHelper {

    public SQLNotification(Context context) {
        // Opens database file Tiin at schema version 1 with the default cursor factory; raising
        // the version runs onUpgrade.
        super(context, "Tiin", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String createTable = "CREATE TABLE notificaiton(id INTEGER PRIMARY KEY," +
                "title TEXT," + "body TEXT,chude TEXT,pid TEXT,cid TEXT,type TEXT,link TEXT,image TEXT,time TEXT,typeapp TEXT" + ")";
        db.execSQL(createTable);
    }

    public void addNoti(NewsModel noti) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        // id is the primary key, so inserting a second item with the same id is rejected;
        // SQLiteDatabase.insert reports that by returning -1 rather than throwing.
        values.put("id", noti.getId());
        values.put("title", noti.getTitle());
        values.put("body", noti.getShapo());
        values.put("chude", noti.getCategory());
        values.put("pid", noti.getPid());
        values.put("cid", noti.getCid());
        values.put("type", noti.getType());
        values.put("link", noti.getUrl());
        values.put("image", noti.getImage());
        values.put("time", noti.getDatePub());
        // typeapp receives the item's is_active value; getActiveCount counts the rows where it is
        // 0.
        values.put("typeapp", noti.getIs_active());
        db.insert("notificaiton", null, values);
        db.close();
    }

    public int Update(NewsModel newsModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("typeapp", newsModel.getIs_active());

        // Changes typeapp alone on the row whose id matches and returns how many rows changed: 1
        // when the id exists, 0 when it does not.
        return db.update("notificaiton", values, "id=?", new String[]{String.valueOf(newsModel.getId())});
    }

    public void deleteNoti(NewsModel noti) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete("notificaiton", "id = ?", new String[]{String.valueOf(noti.getId())});
        db.close();
    }

    public void deleteNotiByDate(Long date) {
        SQLiteDatabase db = this.getWritableDatabase();

        // Removes every row whose time value compares below the cutoff, which is bound as the
        // long's decimal text.
        db.delete("notificaiton", "time < ?", new String[]{String.valueOf(date)});
        db.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping and recreating leaves the table empty, so stored items do not survive a version
        // change.
        db.execSQL("DROP TABLE IF EXISTS notificaiton");
        onCreate(db);
    }

    public List<NewsModel> getAllNoti() {
        List<NewsModel> notis = new ArrayList<NewsModel>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT  * FROM notificaiton", null);

        // moveToFirst is false on an empty table, so the loop is skipped and an empty list comes
        // back.
        if (cursor.moveToFirst()) {
            do {
                NewsModel noti = new NewsModel();
                // Columns are read by position, which relies on SELECT * returning them in CREATE
                // TABLE order: 0 id, 1 title, 2 body, through 10 typeapp. Adding or reordering
                // columns means updating these indexes.
                noti.setId(cursor.getInt(0));
                noti.setTitle(cursor.getString(1));

                noti.setShapo(cursor.getString(2));
                noti.setCategory(cursor.getString(3));
                noti.setPid(cursor.getInt(4));
                noti.setCid(cursor.getInt(5));
                noti.setType(cursor.getInt(6));
                noti.setUrl(cursor.getString(7));
                noti.setImage(cursor.getString(8));
                noti.setDatePub(cursor.getString(9));
                noti.setIs_active(cursor.getInt(10));

                notis.add(noti);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return notis;
    }

    public int getActiveCount() {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM notificaiton WHERE typeapp == 0", null);
        // COUNT(*) always yields exactly one row, so moveToFirst succeeds, and an empty table
        // gives 0.
        cursor.moveToFirst();
        int count = cursor.getInt(0);
        cursor.close();
        db.close();

        return count;
    }
}
