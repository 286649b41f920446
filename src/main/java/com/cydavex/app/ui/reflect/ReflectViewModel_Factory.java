/*
 * Builds ReflectViewModel objects through three stored Providers. Each get() call pulls a fresh
 * value from every Provider and hands the three to newInstance, which calls the constructor.
 * create() builds the factory from the same Providers. newInstance can also be called directly
 * with ready objects, with no Provider involved.
 */
package com.cydavex.app.ui.reflect;

import com.cydavex.app.core.data.DataRepository;
import com.cydavex.app.core.plugin.PluginManager;
import com.cydavex.app.core.plugin.PluginRegistry;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReflectViewModel_Factory implements Factory<ReflectViewModel> {
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<PluginManager> pluginManagerProvider;

  private final Provider<PluginRegistry> pluginRegistryProvider;

  public ReflectViewModel_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<PluginManager> pluginManagerProvider,
      Provider<PluginRegistry> pluginRegistryProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.pluginManagerProvider = pluginManagerProvider;
    this.pluginRegistryProvider = pluginRegistryProvider;
  }

  @Override
  public ReflectViewModel get() {
    // Each call asks every Provider again, so whether two view models share a DataRepository,
    // PluginManager or PluginRegistry depends on how those Providers are scoped. The argument
    // order here must match newInstance's parameter order.
    return newInstance(dataRepositoryProvider.get(), pluginManagerProvider.get(), pluginRegistryProvider.get());
  }

  public static ReflectViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider, Provider<PluginManager> pluginManagerProvider,
      Provider<PluginRegistry> pluginRegistryProvider) {
    return new ReflectViewModel_Factory(dataRepositoryProvider, pluginManagerProvider, pluginRegistryProvider);
  }

  // This is the only place the constructor is called, so a change to ReflectViewModel's
  // constructor parameters must be mirrored here and in the Provider fields.
  public static ReflectViewModel newInstance(DataRepository dataRepository,
      PluginManager pluginManager, PluginRegistry pluginRegistry) {
    return new ReflectViewModel(dataRepository, pluginManager, pluginRegistry);
  }
}
