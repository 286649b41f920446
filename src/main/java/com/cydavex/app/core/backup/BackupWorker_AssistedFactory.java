/*
 * Declares the assisted factory that Hilt's WorkManager support uses to create BackupWorker
 * instances.
 */
package com.cydavex.app.core.backup;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface BackupWorker_AssistedFactory extends WorkerAssistedFactory<BackupWorker> {
}
