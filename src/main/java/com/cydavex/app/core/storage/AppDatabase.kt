/*
 * A Room database with two tables, data points and plugin states, each reached through its own
 * DAO; NAME is the file name the database is opened under.
 */
package com.cydavex.app.core.storage

import androidx.room.Database
import androidx.room.RoomDatabase
import com.cydavex.app.core.storage.dao.DataPointDao
import com.cydavex.app.core.storage.dao.PluginStateDao
import com.cydavex.app.core.storage.entity.DataPointEntity
import com.cydavex.app.core.storage.entity.PluginStateEntity

/**
 * Version 1 with exportSchema off, so Room writes no schema file for this version.
 */
@Database(entities = [DataPointEntity::class, PluginStateEntity::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun dataPointDao(): DataPointDao
    abstract fun pluginStateDao(): PluginStateDao

    companion object {
        const val NAME = "cydavex.db"
    }
}
