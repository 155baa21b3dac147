/*
 * Builds the Room database file named mainDb; each call returns a new builder-built instance.
 */
package app.di

import android.content.Context
import com.elrino.video.data.database.main.MainDatabase
import androidx.room.Room

object DatabaseProvider {
    fun provideMainDatabase(context: Context): MainDatabase {
        // With no migration for a schema change, Room drops and recreates the tables, losing
        // stored rows.
        return Room.databaseBuilder(context, MainDatabase::class.java, "mainDb")
            .fallbackToDestructiveMigration()
            .build()
    }
}
