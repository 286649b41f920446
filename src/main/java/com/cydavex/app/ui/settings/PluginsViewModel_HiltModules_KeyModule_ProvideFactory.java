/*
 * Returns the PluginsViewModel key string to Dagger. get() and provide() pass KeyModule.provide()
 * through checkNotNullFromProvides, which throws on null. create() always returns the single
 * instance kept in InstanceHolder, initialized on first use.
 */
package com.cydavex.app.ui.settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PluginsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PluginsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PluginsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PluginsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PluginsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
