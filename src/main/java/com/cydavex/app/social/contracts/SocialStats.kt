package com.cydavex.app.social.contracts

// ============================================================================
// SOCIAL STATS
// ============================================================================

/** Store stats for UI display */
data class SocialStats(
    val totalFriends: Int,
    val onlineFriends: Int,
    val unreadItems: Int,
    val itemsSharedToday: Int,
    val itemsReceivedToday: Int
)
