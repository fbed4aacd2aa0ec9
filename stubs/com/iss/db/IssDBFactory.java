/*
 * Stand-in for the iss base framework's database factory: one SQLite database with a table per
 * registered bean class, named after the class, with a TEXT column per public instance field.
 */
package com.iss.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class IssDBFactory extends SQLiteOpenHelper {

    private static IssDBFactory instance;

    private final DBConfig config;

    private IssDBFactory(Context context, DBConfig config) {
        super(context, config.name, null, config.version);
        this.config = config;
    }

    public static synchronized void init(Context context, DBConfig config) {
        IssContentProvider.AUTHORITY = config.authority;
        instance = new IssDBFactory(context, config);
    }

    static IssDBFactory getInstance() {
        return instance;
    }

    static String tableName(Class<?> table) {
        return table.getSimpleName();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (Class<?> table : config.tables) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ")
                    .append(tableName(table)).append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (Field field : table.getFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    sql.append(", ").append(field.getName()).append(" TEXT");
                }
            }
            db.execSQL(sql.append(")").toString());
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (Class<?> table : config.tables) {
            db.execSQL("DROP TABLE IF EXISTS " + tableName(table));
        }
        onCreate(db);
    }
}
