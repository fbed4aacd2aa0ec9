/*
 * Stand-in for the iss base framework's content provider: content://AUTHORITY/<table> over the
 * tables of IssDBFactory. A query hands its selection unchanged to SQLiteDatabase.query.
 */
package com.iss.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

public abstract class IssContentProvider extends ContentProvider {

    public static String AUTHORITY;

    public abstract void init();

    public static Uri buildUri(Class<?> table) {
        return Uri.parse("content://" + AUTHORITY + "/" + IssDBFactory.tableName(table));
    }

    @Override
    public boolean onCreate() {
        init();
        return true;
    }

    private static SQLiteDatabase db() {
        return IssDBFactory.getInstance().getWritableDatabase();
    }

    private static String table(Uri uri) {
        return uri.getPathSegments().get(0);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db().query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return "vnd.android.cursor.dir/" + table(uri);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, db().insert(table(uri), null, values));
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = db();
        int count = 0;
        db.beginTransaction();
        try {
            for (ContentValues value : values) {
                if (value != null && db.insert(table(uri), null, value) != -1) {
                    count++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db().delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db().update(table(uri), values, selection, selectionArgs);
    }
}
