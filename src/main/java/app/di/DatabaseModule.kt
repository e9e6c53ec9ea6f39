package app.di

import android.content.Context
import com.welveno.android.repository.db.CacheDatabase

/** Builds the app's database for Koin. */
class DatabaseModule {
    /**
     * Every call builds a new CacheDatabase. Koin's definition decides how often it is called.
     */
    fun provideCacheDatabase(context: Context): CacheDatabase = CacheDatabase(context)
}
