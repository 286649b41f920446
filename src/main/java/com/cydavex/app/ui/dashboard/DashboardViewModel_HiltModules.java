/*
 * Adds DashboardViewModel to view-model lookup. BindsModule maps its fully qualified class name to
 * the injected instance in a ViewModel map, and KeyModule contributes the same name to a string
 * set.
 */
package com.cydavex.app.ui.dashboard;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DashboardViewModel_HiltModules {
    private DashboardViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @StringKey("com.cydavex.app.ui.dashboard.DashboardViewModel")
        public abstract ViewModel binds(DashboardViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            // This must stay equal to the StringKey on binds above.
            return "com.cydavex.app.ui.dashboard.DashboardViewModel";
        }
    }
}
