/*
 * Opens or creates the db_networkspeed.sqlite database at version 1, with one table for speed-test
 * history and one for per-app data usage.
 */
package app.network.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NetworkDatabaseHelper extends SQLiteOpenHelper {

	public NetworkDatabaseHelper(Context context) {
		super(context, "db_networkspeed.sqlite", null, 1);
		// Calling getWritableDatabase here makes onCreate run as soon as the helper is built, not
		// at the first query.
		getWritableDatabase();
	}


	public void onCreate(SQLiteDatabase db) {
		// If the first statement fails, the stack trace is printed and the second table is not
		// created either.
		try {
			String query="CREATE TABLE tbl_HistoryConnection(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,Type TEXT ,Connection_name TEXT ,Speed TEXT ,Ping TEXT ,Upload TEXT ,Dowload TEXT ,Date TEXT ,Time TEXT )";
			db.execSQL(query);
			String query2="CREATE TABLE tbl_DataUsed(id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL ,date TEXT ,package_app TEXT ,name_app TEXT ,datastart LONG ,dataend LONG ,statuscon INTEGER )";
			db.execSQL(query2);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade drops both tables and rebuilds them empty, so all stored rows are lost.
		db.execSQL("DROP TABLE IF EXISTS tbl_HistoryConnection");
		db.execSQL("DROP TABLE IF EXISTS tbl_DataUsed");
		onCreate(db);
	}
}
