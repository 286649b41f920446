/*
 * Supplies PluginRegistry objects, which need no dependencies; get builds a new registry on each
 * call.
 */
package com.cydavex.app.core.plugin;

import dagger.internal.Factory;

public final class PluginRegistry_Factory implements Factory<PluginRegistry> {
  @Override
  public PluginRegistry get() {
    return newInstance();
  }

  public static PluginRegistry_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PluginRegistry newInstance() {
    return new PluginRegistry();
  }

  /**
   * Holds the single shared factory, which is created lazily the first time create loads this
   * class.
   */
  private static final class InstanceHolder {
    private static final PluginRegistry_Factory INSTANCE = new PluginRegistry_Factory();
  }
}
