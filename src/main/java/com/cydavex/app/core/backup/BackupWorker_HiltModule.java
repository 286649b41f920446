/*
 * Adds the BackupWorker assisted factory to a map of worker factories keyed by class name. The key
 * must match BackupWorker's fully qualified name, or a lookup by that name finds nothing.
 */
package com.cydavex.app.core.backup;

import androidx.hilt.work.WorkerAssistedFactory;
import androidx.work.ListenableWorker;

import dagger.Binds;
import dagger.multibindings.IntoMap;
import dagger.multibindings.StringKey;

@dagger.Module
public interface BackupWorker_HiltModule {
  @Binds
  @IntoMap
  @StringKey("com.cydavex.app.core.backup.BackupWorker")
  WorkerAssistedFactory<? extends ListenableWorker> bind(BackupWorker_AssistedFactory factory);
}
