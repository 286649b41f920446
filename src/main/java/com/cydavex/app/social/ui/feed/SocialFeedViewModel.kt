package com.cydavex.app.social.ui.feed

import androidx.lifecycle.ViewModel
import com.cydavex.app.social.contracts.SocialRepository
import javax.inject.Inject

// Placeholder implementation
class SocialFeedViewModel @Inject constructor(
    private val socialRepository: SocialRepository
) : ViewModel()
