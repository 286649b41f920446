/*
 * Declares two Dagger modules for ReflectViewModel. BindsModule places the view model into a
 * multibound map of ViewModel, keyed by its fully qualified class name. KeyModule adds that same
 * string to a multibound set of strings. The two literals must stay identical, or the key in the
 * set will not match the map entry.
 */
package com.cydavex.app.ui.reflect;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ReflectViewModel_HiltModules {
  private ReflectViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cydavex.app.ui.reflect.ReflectViewModel")
    public abstract ViewModel binds(ReflectViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cydavex.app.ui.reflect.ReflectViewModel";
    }
  }
}
