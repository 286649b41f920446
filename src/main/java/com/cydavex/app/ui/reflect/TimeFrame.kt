package com.cydavex.app.ui.reflect

/** How much time the Reflect screen sums up below the calendar. */
enum class TimeFrame { DAY, WEEK, MONTH }
