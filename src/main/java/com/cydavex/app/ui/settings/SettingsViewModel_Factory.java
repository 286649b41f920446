/*
 * Builds SettingsViewModel objects from five Providers: an Android Context, DataRepository,
 * PluginManager, UserPreferences and ExportManager. get() resolves all five on every call and
 * passes them, in constructor order, to newInstance. create() builds the factory from the same
 * five Providers. newInstance can be called directly with ready objects.
 */
package com.cydavex.app.ui.settings;

import android.content.Context;

import com.cydavex.app.core.data.DataRepository;
import com.cydavex.app.core.export.ExportManager;
import com.cydavex.app.core.plugin.PluginManager;
import com.cydavex.app.core.preferences.UserPreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  // The only Android framework type among the dependencies in these factories. Which Context
  // arrives, and therefore how long it lives, is decided by the Provider bound for it, not here.
  private final Provider<Context> contextProvider;

  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<PluginManager> pluginManagerProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<ExportManager> exportManagerProvider;

  public SettingsViewModel_Factory(Provider<Context> contextProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<PluginManager> pluginManagerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ExportManager> exportManagerProvider) {
    this.contextProvider = contextProvider;
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.pluginManagerProvider = pluginManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.exportManagerProvider = exportManagerProvider;
  }

  @Override
  public SettingsViewModel get() {
    // All five Providers are queried in the order listed. If one Provider throws, the view model
    // is not built, and values already drawn from earlier Providers are discarded.
    return newInstance(contextProvider.get(), dataRepositoryProvider.get(), pluginManagerProvider.get(), userPreferencesProvider.get(), exportManagerProvider.get());
  }

  // Static entry point that only wraps the Providers. No dependency is resolved until get() is
  // called on the returned factory.
  public static SettingsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<DataRepository> dataRepositoryProvider,
      Provider<PluginManager> pluginManagerProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<ExportManager> exportManagerProvider) {
    return new SettingsViewModel_Factory(contextProvider, dataRepositoryProvider, pluginManagerProvider, userPreferencesProvider, exportManagerProvider);
  }

  // Forwards straight to SettingsViewModel's five-argument constructor. Its parameter list and the
  // Provider fields must be kept in step with that constructor.
  public static SettingsViewModel newInstance(Context context, DataRepository dataRepository,
      PluginManager pluginManager, UserPreferences userPreferences, ExportManager exportManager) {
    return new SettingsViewModel(context, dataRepository, pluginManager, userPreferences, exportManager);
  }
}
