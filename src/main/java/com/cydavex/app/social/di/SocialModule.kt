package com.cydavex.app.social.di

import android.content.Context
import com.cydavex.app.social.contracts.MockSocialRepository
import com.cydavex.app.social.contracts.SocialRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

/**
 * Hilt DI Module for Social Feature
 */
@Module
object SocialModule {

    /**
     * Selects the mock implementation; no other implementation is provided yet.
     */
    private const val USE_MOCK_SOCIAL = true

    @Provides
    @Singleton
    fun provideSocialRepository(
        @ApplicationContext context: Context,
        mockRepository: MockSocialRepository
    ): SocialRepository {
        return if (USE_MOCK_SOCIAL) {
            mockRepository
        } else {
            mockRepository
        }
    }
}
