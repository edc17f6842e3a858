/*
 * Reads and writes rows of the HomeImages table through a DatabaseHelper, turning them into
 * MovieItem objects, raw poster blobs or a set of ids. Each method opens the database, runs its
 * query or statements, and closes the database before returning. The read methods and deleteByIds
 * catch every exception and end with what they have, so callers get an empty or partial result
 * rather than an error; insertItem has no catch.
 */
package com.hello.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.hello.model.MovieItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

//数据库操作类
public class CityDataLoader {
	/**
	 * One helper per loader; each method below gets a database from it and closes that database at
	 * the end.
	 */
	private DatabaseHelper helper;  
    
    public CityDataLoader(Context context){  
        helper = new DatabaseHelper(context);  
    }  
    public List getItems(){  
        List list=new ArrayList();  
        try{  
            SQLiteDatabase db = helper.getWritableDatabase();
            Cursor cursor = db.rawQuery("select id,name,bimage, simage from HomeImages", null);  
            while(cursor.moveToNext()){  
                
                MovieItem item = new MovieItem();
                // Column mapping: id goes into the item's name and name into its description;
                // insertItem writes them back the same way, so a row round-trips unchanged.
                item.setName(cursor.getString(cursor.getColumnIndex("id"))); 
                item.setDescription(cursor.getString(cursor.getColumnIndex("name")));
                item.setPosterBytes(cursor.getBlob(cursor.getColumnIndex("bimage")));  
                item.setThumbBytes(cursor.getBlob(cursor.getColumnIndex("simage"))); 
                
                list.add(item);
                
            }  
            cursor.close();  
            db.close();  
        }catch(Exception ex){
        	
        }  
        return list;  
          
    }  
    public List loadPosterBytes(){  
        List list=new ArrayList();  
        
        try{  
        	SQLiteDatabase db = helper.getWritableDatabase();
            Cursor cursor = db.rawQuery("select bimage from HomeImages", null);  
            while(cursor.moveToNext()){  
               
                list.add(cursor.getBlob(cursor.getColumnIndex("bimage")));  
                
            }  
            cursor.close();  
            db.close();  
        }catch(Exception ex){  
            System.out.println("");  
        }  
        return list;  
          
    } 
    public Set loadIds(){  
        Set set=new HashSet();  
        try{  
            SQLiteDatabase db = helper.getWritableDatabase();
            Cursor cursor = db.rawQuery("select id from HomeImages", null);  
            while(cursor.moveToNext()){  
                    set.add(cursor.getString(cursor.getColumnIndex("id")));  
            }  
            cursor.close();  
            db.close();  
        }catch(Exception ex){  
            System.out.println("");  
        }  
        return set;  
          
    } 
    
    public void insertItem(MovieItem item){  
            SQLiteDatabase db = helper.getWritableDatabase();
            // id is the primary key, so inserting an item whose name is already stored fails, and
            // with no catch the exception reaches the caller.
            db.execSQL("insert into HomeImages(id,name,bimage,simage) values(?,?,?,?)", new Object[]{item.getName(), item.getDescription(),item.getPosterBytes(),item.getThumbBytes()});  
            db.close();  
       }  
    
    public void deleteByIds(List list){  
        
        try{  
            SQLiteDatabase db = helper.getWritableDatabase();
            // Each element is bound as one id; if a statement throws, the loop stops there and the
            // deletions already made stay done.
            for(int i = 0 ; i < list.size() ; i++){
                db.execSQL("delete from HomeImages where id = ?", new Object[]{list.get(i)});
            }
            db.close();  
        }catch(Exception ex){  
            System.out.println("");  
        }  
    }  
}
