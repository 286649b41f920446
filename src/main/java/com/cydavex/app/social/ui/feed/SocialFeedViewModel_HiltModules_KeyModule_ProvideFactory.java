/*
 * Exposes KeyModule's class-name string as a Factory. Both get and the static provide return that
 * string after a non-null check, and create hands out one shared factory kept in a holder class.
 */
package com.cydavex.app.social.ui.feed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SocialFeedViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SocialFeedViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return SocialFeedViewModel_HiltModules_KeyModule_ProvideFactory.InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SocialFeedViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final SocialFeedViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SocialFeedViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
