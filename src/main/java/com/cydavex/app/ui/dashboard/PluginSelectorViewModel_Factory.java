/*
 * Builds PluginSelectorViewModel from a PreferencesManager. get fetches the manager from its
 * provider on every call and passes it to newInstance, so each call returns a new view model. The
 * static create and newInstance build the factory or the view model directly from a provider or a
 * manager.
 */
package com.cydavex.app.ui.dashboard;

import com.cydavex.app.core.preferences.PreferencesManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PluginSelectorViewModel_Factory implements Factory<PluginSelectorViewModel> {
    private final Provider<PreferencesManager> preferencesManagerProvider;

    public PluginSelectorViewModel_Factory(
            Provider<PreferencesManager> preferencesManagerProvider) {
        this.preferencesManagerProvider = preferencesManagerProvider;
    }

    @Override
    public PluginSelectorViewModel get() {
        return newInstance(preferencesManagerProvider.get());
    }

    public static PluginSelectorViewModel_Factory create(
            Provider<PreferencesManager> preferencesManagerProvider) {
        return new PluginSelectorViewModel_Factory(preferencesManagerProvider);
    }

    public static PluginSelectorViewModel newInstance(PreferencesManager preferencesManager) {
        return new PluginSelectorViewModel(preferencesManager);
    }
}
