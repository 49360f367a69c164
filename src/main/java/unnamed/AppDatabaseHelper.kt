/*
 * Stores rows of an app name and package text in one SQLite table keyed by an auto-incrementing
 * id. SQLiteOpenHelper runs onCreate on first open and onUpgrade when the version rises. Callers
 * pass prepared ContentValues to insertRow and clear the table with deleteAll.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class AppDatabaseHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
    companion object {
        private val DATABASE_VERSION = 1
        private val DATABASE_NAME = "db"

        private val TABLE_NAME = "Database_Table"
        private val COLUMN_ID = "Database_App_ID"
        private val COLUMN_NAME = "Database_App_Name"
        private val COLUMN_PACKAGE = "Database_App_Package"
    }

    override fun onCreate(db: SQLiteDatabase) {
        //Create Database Table
        val CREATE_TABLE = "CREATE TABLE " + TABLE_NAME + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," + COLUMN_NAME + " TEXT," + COLUMN_PACKAGE + " TEXT" + ")"
        db.execSQL(CREATE_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // An upgrade discards all stored rows: the table is dropped and then rebuilt empty by
        // onCreate.
        db.execSQL("DROP TABLE IF EXISTS $TABLE_NAME")
        onCreate(db)
    }

    fun insertRow(values: ContentValues) {
        val db = this.writableDatabase

        db.insert(TABLE_NAME, null, values)
        db.close()
    }

    fun deleteAll() {
        val db = this.writableDatabase

        // A null where clause deletes every row, but AUTOINCREMENT ids keep counting from the last
        // one used rather than restarting.
        db.delete(TABLE_NAME, null, null)
    }
}
