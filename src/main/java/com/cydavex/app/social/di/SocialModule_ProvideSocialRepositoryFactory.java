/*
 * Supplies the SocialRepository binding. Each get pulls a Context and a MockSocialRepository from
 * their providers and passes both to SocialModule's provideSocialRepository, then rejects a null
 * result. Nothing is cached here, so every get call asks both providers again and calls the module
 * anew.
 */
package com.cydavex.app.social.di;

import android.content.Context;

import com.cydavex.app.social.contracts.MockSocialRepository;
import com.cydavex.app.social.contracts.SocialRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SocialModule_ProvideSocialRepositoryFactory implements Factory<SocialRepository> {
    private final Provider<Context> contextProvider;

    private final Provider<MockSocialRepository> mockRepositoryProvider;

    public SocialModule_ProvideSocialRepositoryFactory(Provider<Context> contextProvider,
            Provider<MockSocialRepository> mockRepositoryProvider) {
        this.contextProvider = contextProvider;
        this.mockRepositoryProvider = mockRepositoryProvider;
    }

    @Override
    public SocialRepository get() {
        return provideSocialRepository(contextProvider.get(), mockRepositoryProvider.get());
    }

    public static SocialModule_ProvideSocialRepositoryFactory create(Provider<Context> contextProvider,
            Provider<MockSocialRepository> mockRepositoryProvider) {
        return new SocialModule_ProvideSocialRepositoryFactory(contextProvider, mockRepositoryProvider);
    }

    public static SocialRepository provideSocialRepository(Context context,
            MockSocialRepository mockRepository) {
        // checkNotNullFromProvides throws if the module method returns null, so a null repository
        // fails here rather than later in the code that receives it.
        return Preconditions.checkNotNullFromProvides(SocialModule.INSTANCE.provideSocialRepository(context, mockRepository));
    }
}
