/*
 * Builds PluginSecurityViewModel objects from three Providers: PluginManager,
 * PluginPermissionManager and SecurityMonitor. get() draws one value from each Provider on every
 * call and forwards them, in constructor order, to newInstance. create() is a static route to the
 * factory with the same Providers. newInstance lets callers build the view model from objects they
 * already hold.
 */
package com.cydavex.app.ui.security;

import com.cydavex.app.core.plugin.PluginManager;
import com.cydavex.app.core.plugin.security.PluginPermissionManager;
import com.cydavex.app.core.plugin.security.SecurityMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PluginSecurityViewModel_Factory implements Factory<PluginSecurityViewModel> {
  private final Provider<PluginManager> pluginManagerProvider;

  private final Provider<PluginPermissionManager> permissionManagerProvider;

  private final Provider<SecurityMonitor> securityMonitorProvider;

  public PluginSecurityViewModel_Factory(Provider<PluginManager> pluginManagerProvider,
      Provider<PluginPermissionManager> permissionManagerProvider,
      Provider<SecurityMonitor> securityMonitorProvider) {
    this.pluginManagerProvider = pluginManagerProvider;
    this.permissionManagerProvider = permissionManagerProvider;
    this.securityMonitorProvider = securityMonitorProvider;
  }

  @Override
  public PluginSecurityViewModel get() {
    // The Providers are called here rather than in the constructor, so dependencies are resolved
    // only when a view model is actually requested, not when the factory is built.
    return newInstance(pluginManagerProvider.get(), permissionManagerProvider.get(), securityMonitorProvider.get());
  }

  public static PluginSecurityViewModel_Factory create(
      Provider<PluginManager> pluginManagerProvider,
      Provider<PluginPermissionManager> permissionManagerProvider,
      Provider<SecurityMonitor> securityMonitorProvider) {
    return new PluginSecurityViewModel_Factory(pluginManagerProvider, permissionManagerProvider, securityMonitorProvider);
  }

  // Parameter order must track PluginSecurityViewModel's constructor; swapping two arguments of
  // distinct types would fail to compile rather than misroute silently.
  public static PluginSecurityViewModel newInstance(PluginManager pluginManager,
      PluginPermissionManager permissionManager, SecurityMonitor securityMonitor) {
    return new PluginSecurityViewModel(pluginManager, permissionManager, securityMonitor);
  }
}
