/*
 * Opens a local SQLite file at schema version 1 and creates the HomeImages table, with a string id
 * as primary key, a name and two blob images, the first time the file is made.
 */
package com.hello.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper{
	public DatabaseHelper(Context context) {  
	       this(context, "piaoyouhui.db", null, 1);  
	   }  
	   
	   public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {  
	       super(context, name, factory, version);  
	   }  
	   
	   public void onCreate(SQLiteDatabase db) {  
	       String sql = "create table HomeImages(id varchar primary key ,name varchar(64),bimage blob,simage blob)";
	       db.execSQL(sql);  
	   }  
	   
	   /**
	    * Runs only when a version number higher than the stored one is passed in; it adds a
	    * birthday date column.
	    */
	   public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {  
	       String sql = "alter table HomeImages add column birthday date";
	       db.execSQL(sql);  
	   }  
}
