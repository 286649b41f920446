/*
 * Registers DataManagementViewModel for Hilt's view-model lookup. BindsModule puts the view model
 * into a ViewModel map under its class-name key, and KeyModule adds the same key string to a set.
 */
package com.cydavex.app.ui.settings.sections;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class DataManagementViewModel_HiltModules {
  private DataManagementViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cydavex.app.ui.settings.sections.DataManagementViewModel")
    public abstract ViewModel binds(DataManagementViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cydavex.app.ui.settings.sections.DataManagementViewModel";
    }
  }
}
