/*
 * Wraps KeyModule.provide as a Factory of String. get delegates to the static provide, which
 * returns the class-name key after a non-null check. create hands out a single instance, kept in a
 * holder class that is initialized on first use.
 */
package com.cydavex.app.ui.dashboard;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PluginSelectorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
    @Override
    public String get() {
        return provide();
    }

    public static PluginSelectorViewModel_HiltModules_KeyModule_ProvideFactory create() {
        return PluginSelectorViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
    }

    public static String provide() {
        return Preconditions.checkNotNullFromProvides(PluginSelectorViewModel_HiltModules.KeyModule.provide());
    }

    private static final class InstanceHolder {
        private static final PluginSelectorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PluginSelectorViewModel_HiltModules_KeyModule_ProvideFactory();
    }
}
