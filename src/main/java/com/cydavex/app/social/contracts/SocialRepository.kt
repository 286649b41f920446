package com.cydavex.app.social.contracts

/** Source of the social feed; the social screens are placeholders and call nothing on it yet. */
interface SocialRepository
