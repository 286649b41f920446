/*
 * Enables plugins through the container, then works the dashboard as a user would: picking an
 * option on a plugin's card, saving it, and checking both the on-screen summary and what the
 * repository stored. The same approach covers a swipe gesture, a plugin whose grants were revoked
 * after enabling, and a plugin selection that must survive recreating the activity.
 */
package com.cydavex.app.ui.dashboard

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.swipeRight
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cydavex.app.MainActivity
import com.cydavex.app.clearPreferences
import com.cydavex.app.container
import com.cydavex.app.enablePlugin
import com.cydavex.app.waitForText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class DashboardTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    /**
     * Points come back decrypted through the repository as (plugin id, option) pairs; the option
     * is null for a point without one.
     */
    private fun storedOptions() = runBlocking { container.dataRepository.getAllDataPoints().first().map { it.pluginId to it.values["option"] } }

    @Before
    fun setUp() = clearPreferences()

    @Test
    fun loggingAnOptionStoresItAndUpdatesTodaysEntries() {
        enablePlugin("movement")
        composeRule.waitForText("Save Movement")
        composeRule.onNodeWithText("Run").performClick()
        composeRule.onNodeWithText("Save Movement").performClick()
        composeRule.waitForText("Today: 1 entries")
        composeRule.waitForText("Run", substring = true)
        assertEquals(listOf("movement" to "Run"), storedOptions())
    }

    @Test
    fun aQuickFlingRightSelectsAnEarlierOption() {
        enablePlugin("movement")
        composeRule.waitForText("Save Movement")
        // Yoga may sit off screen, so it is scrolled into view and clicked to select it before the
        // gesture.
        composeRule.onNodeWithText("Yoga").performScrollTo().performClick()
        // A 50 ms swipe 60 px to the right from Yoga's centre; the stored Run shows where the
        // selection lands.
        composeRule.onNodeWithText("Yoga").performTouchInput { swipeRight(centerX, centerX + 60f, durationMillis = 50) }
        composeRule.waitForIdle()
        composeRule.onNodeWithText("Save Movement").performClick()
        composeRule.waitForText("Today: 1 entries")
        assertEquals(listOf("movement" to "Run"), storedOptions())
    }

    @Test
    fun aPluginWhosePermissionsWereRevokedCannotLog() {
        enablePlugin("mood")
        // Revoking after enabling keeps the card on the dashboard without grants. Saving is
        // attempted, shows an error and stores nothing.
        container.permissionManager.revokePermissions("mood")
        composeRule.waitForText("Permissions revoked: this plugin cannot log")
        composeRule.onNodeWithText("Bad").performClick()
        composeRule.onNodeWithText("Save Mood").performClick()
        composeRule.waitForText("Mood cannot log: its permissions were revoked")
        assertEquals(emptyList<Pair<String, String?>>(), storedOptions())
    }

    @Test
    fun theSelectorChangesThePluginsShownAndTheChoiceIsKept() {
        enablePlugin("movement")
        enablePlugin("energy")
        composeRule.waitForText("Save Energy")
        composeRule.waitForText("Save Movement")

        composeRule.onNodeWithContentDescription("Choose plugins").performClick()
        // The match is limited to the dialog's own Energy node; clicking it leaves only movement
        // selected, as the wait below checks.
        composeRule.onNode(hasText("Energy") and hasAnyAncestor(isDialog())).performClick()
        composeRule.onNodeWithText("Done").performClick()
        // Each poll idles Compose first, so the write started by Done can reach the preferences.
        composeRule.waitUntil(10_000) { composeRule.waitForIdle(); runBlocking { container.preferencesManager.dashboardPluginIds.first() } == setOf("movement") }

        // Recreating the activity shows that the selection is read back from preferences rather
        // than kept in the screen.
        composeRule.activityRule.scenario.recreate()
        composeRule.waitForText("Save Movement")
        composeRule.onNodeWithText("Save Energy").assertDoesNotExist()
    }
}
