/*
 * Supplies PluginManager objects, which need six collaborators, each obtained from its own
 * provider. The constructor and create only record the providers. get resolves every provider on
 * each call and then constructs a new manager through newInstance. Because nothing is resolved
 * early, a dependency that is not yet ready is not touched until the first get.
 */
package com.cydavex.app.core.plugin;

import android.content.Context;

import com.cydavex.app.core.data.DataRepository;
import com.cydavex.app.core.plugin.security.PluginPermissionManager;
import com.cydavex.app.core.plugin.security.SecurityMonitor;
import com.cydavex.app.core.storage.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PluginManager_Factory implements Factory<PluginManager> {
  private final Provider<Context> contextProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<PluginRegistry> pluginRegistryProvider;

  private final Provider<PluginPermissionManager> permissionManagerProvider;

  /**
   * This SecurityMonitor provider is separate from the one PluginPermissionManager_Factory holds.
   * Whether the two yield the same monitor depends on how the providers are scoped, not on this
   * class.
   */
  private final Provider<SecurityMonitor> securityMonitorProvider;

  public PluginManager_Factory(Provider<Context> contextProvider,
      Provider<AppDatabase> databaseProvider, Provider<DataRepository> dataRepositoryProvider,
      Provider<PluginRegistry> pluginRegistryProvider,
      Provider<PluginPermissionManager> permissionManagerProvider,
      Provider<SecurityMonitor> securityMonitorProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.pluginRegistryProvider = pluginRegistryProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.securityMonitorProvider = securityMonitorProvider;
  }

  @Override
  public PluginManager get() {
    // Arguments are resolved left to right in the constructor's parameter order. If any provider
    // throws, no PluginManager is built and the exception reaches the caller of get.
    return newInstance(contextProvider.get(), databaseProvider.get(), dataRepositoryProvider.get(), pluginRegistryProvider.get(), permissionManagerProvider.get(), securityMonitorProvider.get());
  }

  public static PluginManager_Factory create(Provider<Context> contextProvider,
      Provider<AppDatabase> databaseProvider, Provider<DataRepository> dataRepositoryProvider,
      Provider<PluginRegistry> pluginRegistryProvider,
      Provider<PluginPermissionManager> permissionManagerProvider,
      Provider<SecurityMonitor> securityMonitorProvider) {
    return new PluginManager_Factory(contextProvider, databaseProvider, dataRepositoryProvider, pluginRegistryProvider, permissionManagerProvider, securityMonitorProvider);
  }

  public static PluginManager newInstance(Context context, AppDatabase database,
      DataRepository dataRepository, PluginRegistry pluginRegistry,
      PluginPermissionManager permissionManager, SecurityMonitor securityMonitor) {
    return new PluginManager(context, database, dataRepository, pluginRegistry, permissionManager, securityMonitor);
  }
}
