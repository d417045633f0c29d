/*
 * Room database holding the event log and ad unit info tables in one file, opened once per process
 * through getInstance.
 */
package droom.daro.core.data.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [AdEventLogEntity::class, AdUnitInfoEntity::class], version = 1, exportSchema = false)
abstract class AdEventLogDatabase : RoomDatabase() {
    abstract fun adEventLogDao(): AdEventLogDao

    companion object {
        @Volatile
        private var instance: AdEventLogDatabase? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the database is built, and
         * the second check inside stops two threads from building two databases.
         */
        fun getInstance(context: Context): AdEventLogDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext,
                    AdEventLogDatabase::class.java,
                    "daro_ad_event_log.db"
                ).build().also { instance = it }
            }
    }
}
