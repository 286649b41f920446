/*
 * Defines the Dagger modules for PluginsViewModel. BindsModule maps its class-name string to the
 * view model inside the multibound ViewModel map. KeyModule adds the same string to a multibound
 * set. Both literals must remain equal.
 */
package com.cydavex.app.ui.settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PluginsViewModel_HiltModules {
  private PluginsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cydavex.app.ui.settings.PluginsViewModel")
    public abstract ViewModel binds(PluginsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cydavex.app.ui.settings.PluginsViewModel";
    }
  }
}
