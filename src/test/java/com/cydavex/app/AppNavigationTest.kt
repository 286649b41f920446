/*
 * Walks the app from the dashboard. Each tab is clicked by its label and a text of its destination
 * is awaited; then each content-description action is opened and left with a back press.
 */
package com.cydavex.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class AppNavigationTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    @Test
    fun reachesEveryDestinationOfTheNavHost() {
        composeRule.waitForText("Today")
        // The last pair returns to Dashboard, so the action loop starts on the screen that shows
        // "Today".
        for ((tab, shown) in listOf("Reflect" to "Day", "Data" to "Your Data", "Settings" to "Appearance", "Dashboard" to "Today")) {
            composeRule.onNodeWithText(tab).performClick()
            composeRule.waitForText(shown)
        }
        for ((action, shown) in listOf(
            "Social feed" to "SocialFeedScreen",
            "Contacts" to "ContactsScreen",
            "Security audit" to "No security events yet",
        )) {
            composeRule.onNodeWithContentDescription(action).performClick()
            composeRule.waitForText(shown, substring = true)
            // The back press goes through the activity's dispatcher, as a system back would, and
            // "Today" must reappear before the next action is tried.
            composeRule.activity.onBackPressedDispatcher.onBackPressed()
            composeRule.waitForText("Today")
        }
    }
}
