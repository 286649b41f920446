/*
 * Supplies SecureDataRepository objects that pair an underlying DataRepository with one plugin's
 * id, its granted capabilities, its data access scopes and a SecurityMonitor. Three of these
 * inputs belong to a single plugin, so their providers must return that plugin's values at the
 * moment get runs. get resolves all five providers and passes them in order to newInstance, which
 * builds a new repository each time.
 */
package com.cydavex.app.core.plugin.security;

import com.cydavex.app.core.data.DataRepository;
import com.cydavex.app.core.plugin.PluginCapability;

import dagger.internal.Factory;

import java.util.Set;

import javax.inject.Provider;

public final class SecureDataRepository_Factory implements Factory<SecureDataRepository> {
  private final Provider<DataRepository> actualRepositoryProvider;

  /**
   * The plugin id comes from a plain String provider. Whichever String binding is wired in here
   * decides which plugin the built repository serves.
   */
  private final Provider<String> pluginIdProvider;

  /**
   * The wildcard set types accept sets of any PluginCapability subtype. This class passes the set
   * on as given, without copying it.
   */
  private final Provider<Set<? extends PluginCapability>> grantedCapabilitiesProvider;

  /**
   * Same as the capability set: any DataAccessScope subtype is accepted, and the set is handed
   * straight to the constructor.
   */
  private final Provider<Set<? extends DataAccessScope>> dataAccessScopesProvider;

  private final Provider<SecurityMonitor> securityMonitorProvider;

  public SecureDataRepository_Factory(Provider<DataRepository> actualRepositoryProvider,
      Provider<String> pluginIdProvider,
      Provider<Set<? extends PluginCapability>> grantedCapabilitiesProvider,
      Provider<Set<? extends DataAccessScope>> dataAccessScopesProvider,
      Provider<SecurityMonitor> securityMonitorProvider) {
    this.actualRepositoryProvider = actualRepositoryProvider;
    this.pluginIdProvider = pluginIdProvider;
    this.grantedCapabilitiesProvider = grantedCapabilitiesProvider;
    this.dataAccessScopesProvider = dataAccessScopesProvider;
    this.securityMonitorProvider = securityMonitorProvider;
  }

  @Override
  public SecureDataRepository get() {
    return newInstance(actualRepositoryProvider.get(), pluginIdProvider.get(), grantedCapabilitiesProvider.get(), dataAccessScopesProvider.get(), securityMonitorProvider.get());
  }

  public static SecureDataRepository_Factory create(
      Provider<DataRepository> actualRepositoryProvider, Provider<String> pluginIdProvider,
      Provider<Set<? extends PluginCapability>> grantedCapabilitiesProvider,
      Provider<Set<? extends DataAccessScope>> dataAccessScopesProvider,
      Provider<SecurityMonitor> securityMonitorProvider) {
    return new SecureDataRepository_Factory(actualRepositoryProvider, pluginIdProvider, grantedCapabilitiesProvider, dataAccessScopesProvider, securityMonitorProvider);
  }

  public static SecureDataRepository newInstance(DataRepository actualRepository, String pluginId,
      Set<? extends PluginCapability> grantedCapabilities,
      Set<? extends DataAccessScope> dataAccessScopes, SecurityMonitor securityMonitor) {
    return new SecureDataRepository(actualRepository, pluginId, grantedCapabilities, dataAccessScopes, securityMonitor);
  }
}
