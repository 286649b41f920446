package com.cydavex.app.social.contracts

/** The only SocialRepository so far (SocialModule selects it). */
class MockSocialRepository : SocialRepository
