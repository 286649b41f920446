/*
 * createBackup takes one snapshot of all decrypted data points, builds a JSON array from them,
 * encrypts the whole text once, and writes it to a new timestamped file. scheduleAutoBackup
 * enqueues BackupWorker under one unique work name, and the worker then calls createBackup on each
 * run. cancelAutoBackup stops the schedule by the same name.
 */
package com.cydavex.app.core.backup

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.cydavex.app.core.data.DataRepository
import com.cydavex.app.core.storage.encryption.EncryptionManager
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import org.json.JSONArray
import org.json.JSONObject

/**
 * Writes encrypted backups of all data points and schedules the periodic [BackupWorker].
 */
class BackupManager(
    private val context: Context,
    private val dataRepository: DataRepository,
    private val encryptionManager: EncryptionManager,
) {
    /**
     * Computed on each access under the app's private files directory; the folder is created only
     * when a backup is written.
     */
    val backupDir: File get() = File(context.filesDir, "backups")

    /** Writes every data point, as encrypted JSON, to a new file in [backupDir]. */
    suspend fun createBackup(): File {
        // first() takes only the list the flow emits first, so a backup is a single snapshot and
        // does not wait for later changes.
        val points = dataRepository.getAllDataPoints().first()
        // The points come from the repository already decrypted, so this JSON is plain text until
        // it is encrypted as a whole below.
        val json = JSONArray(points.map { point ->
            JSONObject()
                .put("id", point.id)
                .put("pluginId", point.pluginId)
                .put("timestamp", point.timestamp)
                .put("values", JSONObject(point.values))
        }).toString()
        backupDir.mkdirs()
        return File(backupDir, "backup_${System.currentTimeMillis()}.enc").apply {
            writeText(encryptionManager.encrypt(json))
        }
    }

    /** Runs the backup every day, week or month after [frequency]; daily for any other value. */
    fun scheduleAutoBackup(frequency: String, wifiOnly: Boolean) {
        // "monthly" means a fixed 30 days, not a calendar month; an unknown value such as "hourly"
        // gives 1 day.
        val days = when (frequency) {
            "weekly" -> 7L
            "monthly" -> 30L
            else -> 1L
        }
        // With wifiOnly, the work runs only on an unmetered network.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(if (wifiOnly) NetworkType.UNMETERED else NetworkType.NOT_REQUIRED)
            .build()
        val request = PeriodicWorkRequestBuilder<BackupWorker>(days, TimeUnit.DAYS)
            .setConstraints(constraints)
            .build()
        // UPDATE keeps the existing unique work and applies the new interval and constraints to
        // it, so a repeated call reschedules instead of adding a second job.
        WorkManager.getInstance(context)
            .enqueueUniquePeriodicWork(WORK_NAME, ExistingPeriodicWorkPolicy.UPDATE, request)
    }

    fun cancelAutoBackup() {
        WorkManager.getInstance(context).cancelUniqueWork(WORK_NAME)
    }

    companion object {
        /**
         * The same name is used to enqueue and to cancel, so both act on one schedule.
         */
        const val WORK_NAME = "auto_backup"
    }
}
