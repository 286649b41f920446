/*
 * Creates DataViewModel from a data repository, a plugin manager, an export manager and an Android
 * Context, each obtained from its own provider. get resolves all four on every call and passes
 * them to newInstance, so every call yields a new view model. create builds the factory from
 * providers, and newInstance builds the view model from ready values.
 */
package com.cydavex.app.ui.data;

import android.content.Context;

import com.cydavex.app.core.data.DataRepository;
import com.cydavex.app.core.export.ExportManager;
import com.cydavex.app.core.plugin.PluginManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataViewModel_Factory implements Factory<DataViewModel> {
    private final Provider<DataRepository> dataRepositoryProvider;

    private final Provider<PluginManager> pluginManagerProvider;

    private final Provider<ExportManager> exportManagerProvider;

    private final Provider<Context> contextProvider;

    public DataViewModel_Factory(Provider<DataRepository> dataRepositoryProvider,
            Provider<PluginManager> pluginManagerProvider,
            Provider<ExportManager> exportManagerProvider, Provider<Context> contextProvider) {
        this.dataRepositoryProvider = dataRepositoryProvider;
        this.pluginManagerProvider = pluginManagerProvider;
        this.exportManagerProvider = exportManagerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public DataViewModel get() {
        // Providers are called left to right, so if one throws, the later ones are not queried and
        // no view model is built.
        return newInstance(dataRepositoryProvider.get(), pluginManagerProvider.get(), exportManagerProvider.get(), contextProvider.get());
    }

    public static DataViewModel_Factory create(Provider<DataRepository> dataRepositoryProvider,
            Provider<PluginManager> pluginManagerProvider,
            Provider<ExportManager> exportManagerProvider, Provider<Context> contextProvider) {
        return new DataViewModel_Factory(dataRepositoryProvider, pluginManagerProvider, exportManagerProvider, contextProvider);
    }

    public static DataViewModel newInstance(DataRepository dataRepository,
            PluginManager pluginManager, ExportManager exportManager, Context context) {
        return new DataViewModel(dataRepository, pluginManager, exportManager, context);
    }
}
