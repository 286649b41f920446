/*
 * Supplies the ReflectViewModel key string to Dagger. get() and the static provide() both return
 * KeyModule.provide() passed through checkNotNullFromProvides, which throws if that method yields
 * null. create() always returns one shared instance held by InstanceHolder.
 */
package com.cydavex.app.ui.reflect;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReflectViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ReflectViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ReflectViewModel_HiltModules.KeyModule.provide());
  }

  // The JVM initializes this nested class only on its first use, from create(). That gives one
  // lazily built instance without explicit locking.
  private static final class InstanceHolder {
    private static final ReflectViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReflectViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
