/*
 * Compose UI tests for the Settings screen, run with native graphics so the window can be drawn
 * into a bitmap and its colour sampled. Tests go from the Settings list into a section and back.
 * They flip controls and check two things: the value written to the preference flow, and the
 * control showing it again after the section is left and reopened. Helpers wrap this flow: open
 * and back wait on navigation, stored polls a flow until it holds a value, and shows retries an
 * assertion until the UI catches up.
 */
package com.cydavex.app.ui.settings

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cydavex.app.MainActivity
import com.cydavex.app.clearPreferences
import com.cydavex.app.container
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode

@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()
    /**
     * A getter, so each use reads container.userPreferences at that moment rather than when the
     * test class was built.
     */
    private val preferences get() = container.userPreferences

    @Before
    fun setUp() = clearPreferences()

    private fun open(section: String) {
        // The list is scrolled first because sections further down may be off screen. The section
        // counts as opened once a "Navigate back" control exists.
        composeRule.onNode(hasScrollAction()).performScrollToNode(hasText(section))
        composeRule.onNodeWithText(section).performClick()
        composeRule.waitUntil(5_000) {
            composeRule.onAllNodesWithContentDescription("Navigate back").fetchSemanticsNodes().isNotEmpty()
        }
    }

    private fun back() {
        composeRule.onNodeWithContentDescription("Navigate back").performClick()
        composeRule.waitUntil(5_000) {
            // Two "Settings" texts mark the list screen. Inside a section the first test expects
            // exactly one, so this count tells the two apart.
            composeRule.onAllNodesWithText("Settings").fetchSemanticsNodes().size == 2
        }
    }

    private fun <T> stored(flow: Flow<T>, value: T) =
        composeRule.waitUntil(5_000) { composeRule.waitForIdle(); runBlocking { flow.first() } == value }

    private fun shows(check: () -> SemanticsNodeInteraction) =
        composeRule.waitUntil(5_000) { runCatching { check() }.isSuccess }

    private fun backgroundIsDark(): Boolean {
        composeRule.waitForIdle()
        val view = composeRule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Samples one pixel at the horizontal centre and 3/5 of the height. It is dark when the
        // RGB sum is under 384 (average channel below 128). For example, white sums to 765 (light)
        // and (18,18,18) sums to 54 (dark).
        val pixel = bitmap.getPixel(view.width / 2, view.height * 3 / 5)
        return Color.red(pixel) + Color.green(pixel) + Color.blue(pixel) < 3 * 128
    }

    @Test
    fun everySectionOpensFromTheListAndBackReturnsToIt() {
        composeRule.onNodeWithText("Settings").performClick()
        listOf(
            "Plugins", "Plugin Security", "Data Management", "Appearance", "Privacy",
            "Security", "Notifications", "About", "Licenses",
        ).forEach { section ->
            open(section)
            composeRule.onAllNodesWithText(section).onFirst().assertExists()
            // Inside any section "Settings" appears only once.
            composeRule.onAllNodesWithText("Settings").assertCountEquals(1)
            back()
        }
    }

    @Test
    fun themeModeSwitchesTheAppAtOnceSurvivesARestartAndSystemFollowsTheDevice() {
        composeRule.onNodeWithText("Settings").performClick()
        open("Appearance")
        composeRule.onNodeWithText("System").assertIsSelected()
        assertFalse(backgroundIsDark())
        // The stored value is the label lowercased. System gives light here because the device is
        // not in night mode. The loop ends on Light so the restart below starts from a stored
        // Light.
        listOf("Dark" to true, "Light" to false, "System" to false, "Light" to false).forEach { (mode, dark) ->
            composeRule.onNodeWithText(mode).performClick()
            stored(preferences.themeMode, mode.lowercase())
            assertEquals(dark, backgroundIsDark())
        }

        // Switching the device to night and recreating the activity shows that a stored Light wins
        // over the device, while System then follows it to dark.
        RuntimeEnvironment.setQualifiers("+night")
        composeRule.activityRule.scenario.recreate()
        shows { composeRule.onNodeWithText("Light").assertIsSelected() }
        assertFalse(backgroundIsDark())
        composeRule.onNodeWithText("System").performClick()
        stored(preferences.themeMode, "system")
        assertTrue(backgroundIsDark())
    }

    @Test
    fun privacySecurityAndNotificationChoicesAreStoredAndShownOnReturn() {
        composeRule.onNodeWithText("Settings").performClick()
        open("Privacy")
        // Each control is asserted off before the click, which checks the default as well as the
        // toggle.
        composeRule.onNodeWithTag("Analytics").assertIsOff().performClick()
        composeRule.onNodeWithTag("Crash reporting").assertIsOff().performClick()
        stored(preferences.isAnalyticsEnabled, true)
        stored(preferences.isCrashReportingEnabled, true)
        back()
        open("Privacy")
        shows { composeRule.onNodeWithTag("Analytics").assertIsOn() }
        composeRule.onNodeWithTag("Crash reporting").assertIsOn()
        back()

        open("Security")
        composeRule.onNodeWithTag("Biometric lock").assertIsOff().performClick()
        composeRule.onNodeWithTag("Require authentication on start").assertIsOff().performClick()
        // The timeout defaults to "5 min". Picking "15 min" must store the integer 15.
        composeRule.onNodeWithText("5 min").assertIsSelected()
        composeRule.onNodeWithText("15 min").performClick()
        stored(preferences.biometricAuth, true)
        stored(preferences.requireAuthOnStart, true)
        stored(preferences.autoLockTimeout, 15)
        back()
        open("Security")
        shows { composeRule.onNodeWithTag("Biometric lock").assertIsOn() }
        composeRule.onNodeWithTag("Require authentication on start").assertIsOn()
        composeRule.onNodeWithText("15 min").assertIsSelected()
        back()

        open("Notifications")
        listOf("Notifications", "Sound", "Vibration").forEach {
            // Notifications, Sound and Vibration default to on, so one click each turns them off.
            composeRule.onNodeWithTag(it).assertIsOn().performClick()
        }
        stored(preferences.notificationsEnabled, false)
        stored(preferences.notificationSoundEnabled, false)
        stored(preferences.notificationVibrateEnabled, false)
        back()
        open("Notifications")
        shows { composeRule.onNodeWithTag("Notifications").assertIsOff() }
        composeRule.onNodeWithTag("Sound").assertIsOff()
        composeRule.onNodeWithTag("Vibration").assertIsOff()
    }

    @Test
    fun aboutShowsNameAndVersionAndLicensesShowTheLibrariesAndTheMitLicence() {
        composeRule.onNodeWithText("Settings").performClick()
        open("About")
        composeRule.onNodeWithText("Cydavex").assertExists()
        // The version comes from the package manager, so the expected text follows whatever
        // versionName the build sets. A blank value fails first with its own message.
        val version = composeRule.activity.packageManager
            .getPackageInfo(composeRule.activity.packageName, 0).versionName
        assertFalse("no version name", version.isNullOrBlank())
        composeRule.onNodeWithText("Version $version").assertExists()
        back()

        open("Licenses")
        val list = composeRule.onNode(hasScrollAction())
        listOf("AndroidX Jetpack Compose", "AndroidX Room", "kotlinx.coroutines").forEach {
            // performScrollToNode fails when no match exists, so each scroll also checks that the
            // library is listed.
            list.performScrollToNode(hasText(it))
        }
        list.performScrollToNode(hasText("MIT LICENSE"))
        composeRule.onNodeWithText("Permission is hereby granted", substring = true).assertExists()
        composeRule.onNodeWithText("MIT License", substring = true).assertExists()
    }
}
