/*
 * Builds DashboardViewModel from four dependencies held as providers. get asks each provider for a
 * value, in the order plugin manager, data repository, preferences manager, permission manager,
 * and passes them to the constructor. Nothing is cached, so each get returns a new view model and
 * queries every provider again. The static create and newInstance build the factory or the view
 * model directly.
 */
package com.cydavex.app.ui.dashboard;

import com.cydavex.app.core.data.DataRepository;
import com.cydavex.app.core.plugin.PluginManager;
import com.cydavex.app.core.plugin.security.PluginPermissionManager;
import com.cydavex.app.core.preferences.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardViewModel_Factory implements Factory<DashboardViewModel> {
    /**
     * Providers are kept rather than values so that each dependency is resolved only when get
     * runs, not when the factory is built.
     */
    private final Provider<PluginManager> pluginManagerProvider;

    private final Provider<DataRepository> dataRepositoryProvider;

    private final Provider<PreferencesManager> preferencesManagerProvider;

    private final Provider<PluginPermissionManager> permissionManagerProvider;

    public DashboardViewModel_Factory(Provider<PluginManager> pluginManagerProvider,
            Provider<DataRepository> dataRepositoryProvider,
            Provider<PreferencesManager> preferencesManagerProvider,
            Provider<PluginPermissionManager> permissionManagerProvider) {
        this.pluginManagerProvider = pluginManagerProvider;
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.preferencesManagerProvider = preferencesManagerProvider;
        this.permissionManagerProvider = permissionManagerProvider;
    }

    @Override
    public DashboardViewModel get() {
        // Arguments are evaluated left to right. If one provider throws, the later ones are not
        // queried and no view model is built. All four types differ, so a wrong order would not
        // compile.
        return newInstance(pluginManagerProvider.get(), dataRepositoryProvider.get(), preferencesManagerProvider.get(), permissionManagerProvider.get());
    }

    public static DashboardViewModel_Factory create(
            Provider<PluginManager> pluginManagerProvider,
            Provider<DataRepository> dataRepositoryProvider,
            Provider<PreferencesManager> preferencesManagerProvider,
            Provider<PluginPermissionManager> permissionManagerProvider) {
        return new DashboardViewModel_Factory(pluginManagerProvider, dataRepositoryProvider, preferencesManagerProvider, permissionManagerProvider);
    }

    public static DashboardViewModel newInstance(PluginManager pluginManager,
            DataRepository dataRepository, PreferencesManager preferencesManager,
            PluginPermissionManager permissionManager) {
        return new DashboardViewModel(pluginManager, dataRepository, preferencesManager, permissionManager);
    }
}
