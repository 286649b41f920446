/*
 * Supplies SecurityMonitor objects with no dependencies, and get creates a new monitor on every
 * call. Sharing one monitor therefore relies on scoping applied outside this factory.
 */
package com.cydavex.app.core.plugin.security;

import dagger.internal.Factory;

public final class SecurityMonitor_Factory implements Factory<SecurityMonitor> {
  @Override
  public SecurityMonitor get() {
    return newInstance();
  }

  public static SecurityMonitor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SecurityMonitor newInstance() {
    return new SecurityMonitor();
  }

  private static final class InstanceHolder {
    private static final SecurityMonitor_Factory INSTANCE = new SecurityMonitor_Factory();
  }
}
