/*
 * Registers DataViewModel for view-model lookup. BindsModule binds it into a ViewModel map under
 * its fully qualified class name, and KeyModule adds that name to a string set.
 */
package com.cydavex.app.ui.data;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DataViewModel_HiltModules {
    private DataViewModel_HiltModules() {
    }

    @dagger.Module
    public abstract static class BindsModule {
        private BindsModule() {
        }

        @Binds
        @IntoMap
        @StringKey("com.cydavex.app.ui.data.DataViewModel")
        public abstract ViewModel binds(DataViewModel vm);
    }

    @dagger.Module
    public static final class KeyModule {
        private KeyModule() {
        }

        @Provides
        @IntoSet
        public static String provide() {
            // Keep this equal to the StringKey on binds, including when the class is moved or
            // renamed.
            return "com.cydavex.app.ui.data.DataViewModel";
        }
    }
}
