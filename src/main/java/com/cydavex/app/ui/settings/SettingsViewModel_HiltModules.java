/*
 * Supplies the Dagger modules that register SettingsViewModel. BindsModule binds it into the
 * ViewModel map under its fully qualified class name. KeyModule adds the same string to a set of
 * keys. The two literals must stay identical so that the key set and the map agree.
 */
package com.cydavex.app.ui.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SettingsViewModel_HiltModules {
  private SettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cydavex.app.ui.settings.SettingsViewModel")
    public abstract ViewModel binds(SettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cydavex.app.ui.settings.SettingsViewModel";
    }
  }
}
