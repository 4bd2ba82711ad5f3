/*
 * Keeps one process-wide Room database of OfflineAudioEntity rows, reached through
 * offlineAudioDao(). getDatabase builds it on the first call under a lock and hands back the
 * cached INSTANCE on later calls.
 */
package com.example.awaazadmain.data.local

import android.content.Context
import android.util.Log
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [OfflineAudioEntity::class], version = 1, exportSchema = false)
@androidx.room.TypeConverters(AwaazTypeConverters::class)
abstract class OfflineDatabase : RoomDatabase() {
    abstract fun offlineAudioDao(): OfflineAudioDao

    companion object {
        /**
         * Volatile so the unlocked first read in getDatabase sees an instance that another thread
         * has written.
         */
        @Volatile
        private var INSTANCE: OfflineDatabase? = null

        fun getDatabase(context: Context): OfflineDatabase {
            return INSTANCE ?: synchronized(this) {
                // Checked again under the lock: another thread may have built it while this one waited.
                INSTANCE?.let { return it }
                Log.d("AwaazDebug", "OfflineDatabase: creating new database instance at awaaz_offline_archive")
                // The application context keeps the cached instance from holding an Activity, and
                // a schema version change with no migration drops the stored rows.
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    OfflineDatabase::class.java,
                    "awaaz_offline_archive"
                ).fallbackToDestructiveMigration()
                .enableMultiInstanceInvalidation()
                .build()
                INSTANCE = instance
                instance.also { Log.d("AwaazDebug", "OfflineDatabase: returning existing instance") }
            }
        }
    }
}
