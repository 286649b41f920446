package com.cydavex.app.social.contracts

/** An item of the social feed, drawn by ContentRenderer. */
sealed interface FeedContent
