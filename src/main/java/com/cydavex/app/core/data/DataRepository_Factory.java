/*
 * Supplies DataRepository objects by resolving a DataPointDao provider and an EncryptionManager
 * provider and passing both to the constructor through newInstance. create only stores the
 * providers. Each get call resolves them again and builds a new repository.
 */
package com.cydavex.app.core.data;

import com.cydavex.app.core.storage.dao.DataPointDao;
import com.cydavex.app.core.storage.encryption.EncryptionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataRepository_Factory implements Factory<DataRepository> {
  private final Provider<DataPointDao> dataPointDaoProvider;

  private final Provider<EncryptionManager> encryptionManagerProvider;

  public DataRepository_Factory(Provider<DataPointDao> dataPointDaoProvider,
      Provider<EncryptionManager> encryptionManagerProvider) {
    this.dataPointDaoProvider = dataPointDaoProvider;
    this.encryptionManagerProvider = encryptionManagerProvider;
  }

  @Override
  public DataRepository get() {
    // The DAO is resolved before the encryption manager, matching the order of the constructor's
    // parameters.
    return newInstance(dataPointDaoProvider.get(), encryptionManagerProvider.get());
  }

  public static DataRepository_Factory create(Provider<DataPointDao> dataPointDaoProvider,
      Provider<EncryptionManager> encryptionManagerProvider) {
    return new DataRepository_Factory(dataPointDaoProvider, encryptionManagerProvider);
  }

  public static DataRepository newInstance(DataPointDao dataPointDao,
      EncryptionManager encryptionManager) {
    return new DataRepository(dataPointDao, encryptionManager);
  }
}
