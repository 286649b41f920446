/*
 * Exposes the SecurityAuditViewModel key string as a Factory. get() and provide() return
 * KeyModule.provide(), with checkNotNullFromProvides throwing if null comes back. create() returns
 * the one instance held in InstanceHolder, which the JVM creates once, on first access.
 */
package com.cydavex.app.ui.security;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SecurityAuditViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SecurityAuditViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SecurityAuditViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SecurityAuditViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SecurityAuditViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
