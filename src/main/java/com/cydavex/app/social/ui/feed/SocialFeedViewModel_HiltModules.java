/*
 * Registers SocialFeedViewModel for view-model lookup. BindsModule enters it into a map of
 * ViewModel keyed by its fully qualified class name, and KeyModule adds the same name to a set of
 * strings.
 */
package com.cydavex.app.social.ui.feed;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SocialFeedViewModel_HiltModules {
  private SocialFeedViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @StringKey("com.cydavex.app.social.ui.feed.SocialFeedViewModel")
    public abstract ViewModel binds(SocialFeedViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      // This string equals the StringKey used by BindsModule; keep the two in step if the class is
      // renamed or moved.
      return "com.cydavex.app.social.ui.feed.SocialFeedViewModel";
    }
  }
}
