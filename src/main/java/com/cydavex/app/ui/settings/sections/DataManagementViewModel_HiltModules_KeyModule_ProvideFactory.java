/*
 * Supplies the view-model key string from KeyModule.provide(), and checkNotNullFromProvides throws
 * a NullPointerException if that returns null. create() hands out one shared, stateless instance.
 */
package com.cydavex.app.ui.settings.sections;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DataManagementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static DataManagementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(DataManagementViewModel_HiltModules.KeyModule.provide());
  }

  // The holder class delays building INSTANCE until create() first uses it, and the JVM
  // initialises it only once.
  private static final class InstanceHolder {
    private static final DataManagementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new DataManagementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
