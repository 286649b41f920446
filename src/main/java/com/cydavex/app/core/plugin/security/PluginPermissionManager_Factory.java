/*
 * Supplies PluginPermissionManager objects from a Context and a SecurityMonitor. get resolves both
 * providers each time it is called and builds a new manager through newInstance. PluginManager and
 * SecureDataRepository also take a SecurityMonitor, so the scoping of that provider decides
 * whether these objects see one shared monitor.
 */
package com.cydavex.app.core.plugin.security;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PluginPermissionManager_Factory implements Factory<PluginPermissionManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SecurityMonitor> securityMonitorProvider;

  public PluginPermissionManager_Factory(Provider<Context> contextProvider,
      Provider<SecurityMonitor> securityMonitorProvider) {
    this.contextProvider = contextProvider;
    this.securityMonitorProvider = securityMonitorProvider;
  }

  @Override
  public PluginPermissionManager get() {
    return newInstance(contextProvider.get(), securityMonitorProvider.get());
  }

  public static PluginPermissionManager_Factory create(Provider<Context> contextProvider,
      Provider<SecurityMonitor> securityMonitorProvider) {
    return new PluginPermissionManager_Factory(contextProvider, securityMonitorProvider);
  }

  public static PluginPermissionManager newInstance(Context context,
      SecurityMonitor securityMonitor) {
    return new PluginPermissionManager(context, securityMonitor);
  }
}
