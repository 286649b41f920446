/*
 * Builds PluginsViewModel objects from a PluginManager Provider and a PluginRegistry Provider.
 * Every get() call resolves both and hands them to newInstance, which calls the constructor.
 * create() constructs the factory from the same Providers.
 */
package com.cydavex.app.ui.settings;

import com.cydavex.app.core.plugin.PluginManager;
import com.cydavex.app.core.plugin.PluginRegistry;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PluginsViewModel_Factory implements Factory<PluginsViewModel> {
  private final Provider<PluginManager> pluginManagerProvider;

  private final Provider<PluginRegistry> pluginRegistryProvider;

  public PluginsViewModel_Factory(Provider<PluginManager> pluginManagerProvider,
      Provider<PluginRegistry> pluginRegistryProvider) {
    this.pluginManagerProvider = pluginManagerProvider;
    this.pluginRegistryProvider = pluginRegistryProvider;
  }

  @Override
  public PluginsViewModel get() {
    // Providers are queried on each call, so two view models built by this factory receive
    // whatever instances the Providers return each time.
    return newInstance(pluginManagerProvider.get(), pluginRegistryProvider.get());
  }

  public static PluginsViewModel_Factory create(Provider<PluginManager> pluginManagerProvider,
      Provider<PluginRegistry> pluginRegistryProvider) {
    return new PluginsViewModel_Factory(pluginManagerProvider, pluginRegistryProvider);
  }

  // Mirrors PluginsViewModel's constructor exactly, so a constructor change must be repeated here
  // and in the fields above.
  public static PluginsViewModel newInstance(PluginManager pluginManager,
      PluginRegistry pluginRegistry) {
    return new PluginsViewModel(pluginManager, pluginRegistry);
  }
}
