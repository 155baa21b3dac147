/*
 * Wipes every table of the app's Room database in one write transaction and then compacts the
 * file; Room supplies the three DAO getters.
 */
package com.elrino.video.data.database.main

import androidx.room.RoomDatabase
import app.data.dao.MediaSegmentDao
import app.data.dao.OverlayDao
import app.data.dao.ProjectDao

/**
 * The app's Room database ("mainDb"); Room finds MainDatabase_Impl beside it by name.
 */
abstract class MainDatabase : RoomDatabase() {
    abstract fun projectDao(): ProjectDao

    abstract fun mediaSegmentDao(): MediaSegmentDao

    abstract fun overlayDao(): OverlayDao

    /**
     * Must run off the main thread. Deferring foreign keys lets the deletes run in any order
     * without tripping a constraint before commit.
     */
    override fun clearAllTables() {
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("PRAGMA defer_foreign_keys = TRUE")
            db.execSQL("DELETE FROM `ralteTro`")
            db.execSQL("DELETE FROM `mediaSegment`")
            db.execSQL("DELETE FROM `overlay`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
            // The full checkpoint copies the write-ahead log into the main file before VACUUM
            // rebuilds it, and VACUUM is skipped while an outer transaction is still open, since
            // SQLite rejects it there.
            db.query("PRAGMA wal_checkpoint(FULL)").close()
            if (!db.inTransaction()) {
                db.execSQL("VACUUM")
            }
        }
    }
}
