/*
 * Manages the burypoint table in an SQLite database at schema version 2. onCreate creates the full
 * table, including lat and lon, on a fresh database. onUpgrade brings a version-1 table up to date
 * by adding those two columns.
 */
package com.landatro.mobilemrb.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class BuryPointDbHelper extends SQLiteOpenHelper {

    public BuryPointDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        // The version is fixed at 2. Raising it requires a matching branch in onUpgrade, or the
        // existing tables keep their old columns.
        super(context, name, factory, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every data column is VARCHAR text, including the times. The id column autoincrements and
        // is never supplied by the insert in BuryPointStore.
        String createSql = "CREATE TABLE `burypoint` (\n" +
                "\t`id`\tINTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,\n" +
                "\t`user_id`\tVARCHAR(100),\n" +
                "\t`parent_page`\tVARCHAR(100),\n" +
                "\t`current_page`\tVARCHAR(100),\n" +
                "\t`into_time`\tVARCHAR(100),\n" +
                "\t`out_time`\tVARCHAR(100),\n" +
                "\t`out_page`\tVARCHAR(100),\n" +
                "\t`app_code`\tVARCHAR(50),\n" +
                "\t`plat`\tVARCHAR(10),\n" +
                "\t`version`\tVARCHAR(10),\n" +
                "\t`hospital_no`\tVARCHAR(100),\n" +
                "\t`features`\tVARCHAR(100),\n" +
                "\t`ticket`\tVARCHAR(100),\n" +
                "\t`pid`\tVARCHAR(100),\n" +
                "\t`lat`\tVARCHAR(100),\n" +
                "\t`lon`\tVARCHAR(100)\n" +
                ");";
        Log.i("MYSQLITEHELPER", "create db");
        Log.i("MYSQLITEHELPER", "before excSql");
        db.execSQL(createSql);
        Log.i("MYSQLITEHELPER", "after excSql");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        Log.i("MYSQLITEHELPER", "open db");
        super.onOpen(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only a database at version 1 is altered. Any other old version leaves the schema
        // unchanged.
        if (oldVersion == 1) {
            db.execSQL("ALTER TABLE burypoint ADD COLUMN lat VARCHAR(100)");
            db.execSQL("ALTER TABLE burypoint ADD COLUMN lon VARCHAR(100)");
        }
    }
}
