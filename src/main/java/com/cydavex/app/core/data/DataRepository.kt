/*
 * insertDataPoint turns a point's values map into a JSON string, encrypts it, and stores it beside
 * the plain id, plugin id and timestamp. The read methods reverse this through decrypt. Only the
 * values are encrypted, so the DAO can still select rows by plugin and by time range.
 */
package com.cydavex.app.core.data

import com.cydavex.app.core.storage.dao.DataPointDao
import com.cydavex.app.core.storage.encryption.EncryptionManager
import com.cydavex.app.core.storage.entity.DataPointEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.json.JSONObject

/**
 * Stores data points with their values encrypted, and reads them back decrypted.
 */
class DataRepository(
    private val dataPointDao: DataPointDao,
    private val encryptionManager: EncryptionManager,
) {
    suspend fun insertDataPoint(dataPoint: DataPoint) {
        val json = JSONObject(dataPoint.values).toString()
        dataPointDao.insert(
            DataPointEntity(dataPoint.id, dataPoint.pluginId, dataPoint.timestamp, encryptionManager.encrypt(json))
        )
    }

    /**
     * Each time the DAO emits, the whole list is decrypted again.
     */
    fun getAllDataPoints(): Flow<List<DataPoint>> = dataPointDao.getAll().map { it.map(::decrypt) }

    suspend fun getDataPointsByPlugin(pluginId: String): List<DataPoint> =
        dataPointDao.getByPlugin(pluginId).map(::decrypt)

    /** Points with start <= timestamp < end. */
    fun getDataPointsInRange(start: Long, end: Long): Flow<List<DataPoint>> =
        dataPointDao.getInRange(start, end).map { it.map(::decrypt) }

    suspend fun deleteDataPoint(id: String) = dataPointDao.deleteById(id)

    fun getDataPointCount(): Flow<Int> = dataPointDao.count()

    /**
     * Example: a stored value that decrypts to {"option":"Run","value":"2"} becomes the map
     * option→Run, value→2.
     */
    private fun decrypt(entity: DataPointEntity): DataPoint {
        val json = JSONObject(encryptionManager.decrypt(entity.encryptedValue))
        val values = json.keys().asSequence().associateWith { json.getString(it) }
        // The entity's id and timestamp replace DataPoint's defaults, so a point that is read back
        // keeps its identity and logging time.
        return DataPoint(entity.pluginId, values, entity.timestamp, entity.id)
    }
}
