/*
 * Builds SecurityAuditViewModel objects from a SecurityMonitor Provider and a PluginManager
 * Provider. get() resolves both on every call and passes them to newInstance, which invokes the
 * constructor. create() wraps the same two Providers in a new factory.
 */
package com.cydavex.app.ui.security;

import com.cydavex.app.core.plugin.PluginManager;
import com.cydavex.app.core.plugin.security.SecurityMonitor;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SecurityAuditViewModel_Factory implements Factory<SecurityAuditViewModel> {
  private final Provider<SecurityMonitor> securityMonitorProvider;

  private final Provider<PluginManager> pluginManagerProvider;

  public SecurityAuditViewModel_Factory(Provider<SecurityMonitor> securityMonitorProvider,
      Provider<PluginManager> pluginManagerProvider) {
    this.securityMonitorProvider = securityMonitorProvider;
    this.pluginManagerProvider = pluginManagerProvider;
  }

  @Override
  public SecurityAuditViewModel get() {
    // Argument order is SecurityMonitor first, then PluginManager. This follows the constructor
    // and differs from the other factories in this package, which take PluginManager first.
    return newInstance(securityMonitorProvider.get(), pluginManagerProvider.get());
  }

  public static SecurityAuditViewModel_Factory create(
      Provider<SecurityMonitor> securityMonitorProvider,
      Provider<PluginManager> pluginManagerProvider) {
    return new SecurityAuditViewModel_Factory(securityMonitorProvider, pluginManagerProvider);
  }

  // Callable without Providers, for example with hand-built dependencies, because it just forwards
  // to the constructor.
  public static SecurityAuditViewModel newInstance(SecurityMonitor securityMonitor,
      PluginManager pluginManager) {
    return new SecurityAuditViewModel(securityMonitor, pluginManager);
  }
}
