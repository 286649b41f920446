/*
 * Provides the PluginSecurityViewModel key string for the set binding. Both get() and provide()
 * delegate to KeyModule.provide(), and checkNotNullFromProvides throws on a null result. create()
 * hands out a single instance that the JVM builds once, on first access to InstanceHolder.
 */
package com.cydavex.app.ui.security;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PluginSecurityViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static PluginSecurityViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(PluginSecurityViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final PluginSecurityViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PluginSecurityViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
