/*
 * Holds the Dagger modules that register PluginSecurityViewModel. BindsModule maps the class-name
 * string to the view model in the ViewModel map. KeyModule contributes the identical string to a
 * set of keys. Both literals must change together if the class is moved or renamed.
 */
package com.cydavex.app.ui.security;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class PluginSecurityViewModel_HiltModules {
  private PluginSecurityViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cydavex.app.ui.security.PluginSecurityViewModel")
    public abstract ViewModel binds(PluginSecurityViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cydavex.app.ui.security.PluginSecurityViewModel";
    }
  }
}
