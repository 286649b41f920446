/*
 * Writes one backup per run and then stores the current time as the last backup time.
 */
package com.cydavex.app.core.backup

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cydavex.app.core.preferences.UserPreferences

/**
 * Runs a backup and records when it was written.
 */
class BackupWorker(
    context: Context,
    params: WorkerParameters,
    private val backupManager: BackupManager,
    private val userPreferences: UserPreferences,
) : CoroutineWorker(context, params) {
    /**
     * If createBackup throws, the time is not recorded, so the last backup time changes only after
     * a file has been written.
     */
    override suspend fun doWork(): Result {
        backupManager.createBackup()
        userPreferences.setLastBackupTime(System.currentTimeMillis())
        return Result.success()
    }
}
