/*
 * Builds BackupManager objects for injection from a Context, a DataRepository and an
 * EncryptionManager, each taken from its own provider. create only stores the three providers. get
 * resolves them again on each call and hands them to newInstance. newInstance is the one place
 * that calls the constructor, so injected and direct construction follow the same path.
 */
package com.cydavex.app.core.backup;

import android.content.Context;

import com.cydavex.app.core.data.DataRepository;
import com.cydavex.app.core.storage.encryption.EncryptionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BackupManager_Factory implements Factory<BackupManager> {
  /**
   * Providers are kept instead of values, so nothing is resolved until get runs. Whether get sees
   * a shared or a fresh object depends on how each provider is scoped.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<EncryptionManager> encryptionManagerProvider;

  public BackupManager_Factory(Provider<Context> contextProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<EncryptionManager> encryptionManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.encryptionManagerProvider = encryptionManagerProvider;
  }

  @Override
  public BackupManager get() {
    return newInstance(contextProvider.get(), dataRepositoryProvider.get(), encryptionManagerProvider.get());
  }

  public static BackupManager_Factory create(Provider<Context> contextProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<EncryptionManager> encryptionManagerProvider) {
    return new BackupManager_Factory(contextProvider, dataRepositoryProvider, encryptionManagerProvider);
  }

  public static BackupManager newInstance(Context context, DataRepository dataRepository,
      EncryptionManager encryptionManager) {
    return new BackupManager(context, dataRepository, encryptionManager);
  }
}
