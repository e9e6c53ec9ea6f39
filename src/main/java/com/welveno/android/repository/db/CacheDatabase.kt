package com.welveno.android.repository.db

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The app's local database ("cache.db"): browsing history, favorites, search history and shortcuts.
 * Koin keeps one instance (DatabaseModule); users run parameterised SQL / ContentValues on it.
 */
class CacheDatabase(context: Context) : SQLiteOpenHelper(context, "cache.db", null, 1) {

    /**
     * Runs only when cache.db is first created, so edits here don't reach existing installs.
     */
    override fun onCreate(db: SQLiteDatabase) {
        // url is not unique here, so each visit adds its own row.
        db.execSQL("CREATE TABLE history(id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT, icon TEXT, time INTEGER)")
        // url is UNIQUE: a second favorite with the same URL violates the constraint unless the
        // insert handles the conflict.
        db.execSQL("CREATE TABLE favorites(id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT UNIQUE, icon TEXT, time INTEGER)")
        // keyword is UNIQUE, so each search term has one row.
        db.execSQL("CREATE TABLE search_history(id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT UNIQUE, time INTEGER)")
        db.execSQL("CREATE TABLE shortcuts(id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, url TEXT, icon TEXT, type INTEGER, root INTEGER, position INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit

    /** The rows of [sql], each read by [row]. */
    fun <T> queryList(sql: String, row: (Cursor) -> T): List<T> =
        readableDatabase.rawQuery(sql, null).use { c -> List(c.count) { c.moveToNext(); row(c) } }
}
