/*
 * Registers PluginSelectorViewModel for view-model lookup. BindsModule enters it into a map of
 * ViewModel under its fully qualified class name, and KeyModule adds that same name to a set of
 * strings. Neither module holds state, and their private constructors keep them from being
 * instantiated.
 */
package com.cydavex.app.ui.dashboard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PluginSelectorViewModel_HiltModules {
    private PluginSelectorViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @StringKey("com.cydavex.app.ui.dashboard.PluginSelectorViewModel")
        public abstract ViewModel binds(PluginSelectorViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            return "com.cydavex.app.ui.dashboard.PluginSelectorViewModel";
        }
    }
}
