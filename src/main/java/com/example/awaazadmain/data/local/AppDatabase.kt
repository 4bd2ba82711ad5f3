/*
 * Holds one Room database for download records, built on first request with double-checked locking
 * so concurrent callers share a single instance.
 */
package com.example.awaazadmain.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [DownloadedContent::class, PendingDownload::class],
    version = 1,
    exportSchema = false
)
@androidx.room.TypeConverters(AwaazTypeConverters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun downloadDao(): DownloadDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        fun getDatabase(context: Context): AppDatabase {
            return INSTANCE ?: synchronized(this) {
                // Checked again under the lock: another thread may have built it while this one waited.
                INSTANCE?.let { return it }
                // fallbackToDestructiveMigration drops and recreates the tables when the version
                // changes without a migration, so any stored download rows are lost.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "awaaz_downloads_db"
                )
                .fallbackToDestructiveMigration()
                .build()
                INSTANCE = instance
                instance
            }
        }
    }
}
