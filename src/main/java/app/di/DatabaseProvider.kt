package app.di

import android.content.Context
import com.elrino.video.data.database.main.MainDatabase
import oa.p_2

object DatabaseProvider {
    fun provideMainDatabase(context: Context): MainDatabase {
        // Each call runs the builder chain again; nothing here caches the result.
        return p_2.a(context, MainDatabase::class.java, "mainDb")
            .e()
            .d()
    }
}
