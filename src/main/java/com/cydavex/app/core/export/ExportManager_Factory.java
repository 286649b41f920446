/*
 * Supplies ExportManager objects built from a DataRepository and a PluginManager. get resolves
 * both providers on every call and passes them to newInstance. newInstance is the only code here
 * that runs the constructor, so direct callers and the injection graph share one construction
 * path.
 */
package com.cydavex.app.core.export;

import com.cydavex.app.core.data.DataRepository;
import com.cydavex.app.core.plugin.PluginManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportManager_Factory implements Factory<ExportManager> {
  /**
   * Kept as a provider so that resolving it waits until get runs.
   */
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<PluginManager> pluginManagerProvider;

  public ExportManager_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<PluginManager> pluginManagerProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.pluginManagerProvider = pluginManagerProvider;
  }

  @Override
  public ExportManager get() {
    return newInstance(dataRepositoryProvider.get(), pluginManagerProvider.get());
  }

  public static ExportManager_Factory create(Provider<DataRepository> dataRepositoryProvider,
      Provider<PluginManager> pluginManagerProvider) {
    return new ExportManager_Factory(dataRepositoryProvider, pluginManagerProvider);
  }

  public static ExportManager newInstance(DataRepository dataRepository,
      PluginManager pluginManager) {
    return new ExportManager(dataRepository, pluginManager);
  }
}
