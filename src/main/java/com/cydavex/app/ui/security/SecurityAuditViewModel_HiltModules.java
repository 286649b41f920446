/*
 * Registers SecurityAuditViewModel with Dagger through two modules. BindsModule enters it in the
 * ViewModel map under its class-name string. KeyModule adds that string to a set of keys. The two
 * literals have to match exactly for a lookup by key to find the binding.
 */
package com.cydavex.app.ui.security;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SecurityAuditViewModel_HiltModules {
  private SecurityAuditViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cydavex.app.ui.security.SecurityAuditViewModel")
    public abstract ViewModel binds(SecurityAuditViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.cydavex.app.ui.security.SecurityAuditViewModel";
    }
  }
}
