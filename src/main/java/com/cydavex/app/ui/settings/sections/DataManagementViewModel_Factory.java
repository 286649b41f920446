/*
 * Builds DataManagementViewModel instances from six injected providers. The constructor, or
 * create(), stores the providers. Each get() call pulls one value from every provider and passes
 * them to newInstance, which calls the view model's constructor. newInstance can also be called
 * directly with ready-made dependencies, without going through any provider. Apart from the stored
 * providers, nothing is kept between calls.
 */
package com.cydavex.app.ui.settings.sections;

import android.content.Context;

import com.cydavex.app.core.backup.BackupManager;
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
public final class DataManagementViewModel_Factory implements Factory<DataManagementViewModel> {
  // Providers are stored rather than values, so no dependency is resolved when the factory is
  // built; each is looked up only when get() runs.
  private final Provider<DataRepository> dataRepositoryProvider;

  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<ExportManager> exportManagerProvider;

  private final Provider<PluginManager> pluginManagerProvider;

  private final Provider<Context> contextProvider;

  public DataManagementViewModel_Factory(Provider<DataRepository> dataRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<ExportManager> exportManagerProvider,
      Provider<PluginManager> pluginManagerProvider, Provider<Context> contextProvider) {
    this.dataRepositoryProvider = dataRepositoryProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.exportManagerProvider = exportManagerProvider;
    this.pluginManagerProvider = pluginManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public DataManagementViewModel get() {
    // Every provider is asked once per call, in constructor-parameter order, and a new view model
    // is constructed each time, so whether instances are reused is up to the caller.
    return newInstance(dataRepositoryProvider.get(), userPreferencesProvider.get(), backupManagerProvider.get(), exportManagerProvider.get(), pluginManagerProvider.get(), contextProvider.get());
  }

  // Static counterpart of the constructor, which returns a new factory on every call.
  public static DataManagementViewModel_Factory create(
      Provider<DataRepository> dataRepositoryProvider,
      Provider<UserPreferences> userPreferencesProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<ExportManager> exportManagerProvider,
      Provider<PluginManager> pluginManagerProvider, Provider<Context> contextProvider) {
    return new DataManagementViewModel_Factory(dataRepositoryProvider, userPreferencesProvider, backupManagerProvider, exportManagerProvider, pluginManagerProvider, contextProvider);
  }

  public static DataManagementViewModel newInstance(DataRepository dataRepository,
      UserPreferences userPreferences, BackupManager backupManager, ExportManager exportManager,
      PluginManager pluginManager, Context context) {
    return new DataManagementViewModel(dataRepository, userPreferences, backupManager, exportManager, pluginManager, context);
  }
}
