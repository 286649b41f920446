/*
 * Drives Settings, the plugin screens and the security audit screen of a running MainActivity. It
 * also calls the container's permission manager, plugin manager and security monitor directly, so
 * each check can compare what the UI shows with what was stored or audited. Refused access
 * surfaces as a SecurityException. Audit events are compared as triples of id, action and outcome.
 */
package com.cydavex.app.core.plugin

import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cydavex.app.AppContainer
import com.cydavex.app.MainActivity
import com.cydavex.app.app
import com.cydavex.app.clearPreferences
import com.cydavex.app.container
import com.cydavex.app.core.plugin.security.SecurityEvent
import com.cydavex.app.enablePlugin
import com.cydavex.app.plugin
import com.cydavex.app.waitForText
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config

@RunWith(AndroidJUnit4::class)
class PluginsTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    /**
     * Each access to these getters reaches the current App's container.
     */
    private val permissions get() = container.permissionManager
    private val monitor get() = container.securityMonitor

    @Before
    fun setUp() = clearPreferences()

    private fun openSettings(row: String) {
        composeRule.onNodeWithText("Settings").performClick()
        composeRule.onNodeWithText(row).performClick()
    }

    private fun count(text: String) = composeRule.onAllNodesWithText(text).fetchSemanticsNodes().size

    /**
     * Passes only when the block throws SecurityException. If the block returns, fail throws an
     * AssertionError, which this catch does not take, and any other exception also propagates.
     */
    private fun refused(block: suspend () -> Unit) = runBlocking {
        try {
            block(); fail("not refused")
        } catch (e: SecurityException) {
        }
    }

    /**
     * The order is that of monitor.events, which the last test shows to be newest first.
     */
    private fun events() = monitor.events.value.map { Triple(it.pluginId, it.action, it.allowed) }

    @Test
    fun turningAPluginOnAsksForPermissionsAndIsKeptAcrossARestart() {
        openSettings("Plugins")
        composeRule.waitForText("Movement")
        listOf("Energy", "Mood").forEach { composeRule.onNodeWithText(it).assertExists() }
        val switch = composeRule.onNodeWithTag("switch-movement")

        switch.assertIsOff().performClick()
        composeRule.waitForText("Allow Movement?")
        // Deny must leave everything untouched: the switch off, no metadata, no granted
        // capabilities and no enabled plugin ids.
        composeRule.onNodeWithText("Deny").performClick()
        composeRule.waitForIdle()
        switch.assertIsOff()
        assertNull(permissions.getPermissionMetadata("movement"))
        assertTrue(permissions.getGrantedCapabilities("movement").isEmpty())
        assertTrue(runBlocking { container.pluginManager.enabledPluginIds.first() }.isEmpty())

        switch.performClick()
        composeRule.onNodeWithText("Grant Permissions").performClick()
        // The switch turns on only after the grant is processed, so its state is polled for up to
        // 10 seconds instead of asserted once.
        composeRule.waitUntil(10_000) { runCatching { switch.assertIsOn() }.isSuccess }
        assertEquals("user", permissions.getPermissionMetadata("movement")!!.grantedBy)
        assertEquals(plugin("movement").requiredCapabilities, permissions.getGrantedCapabilities("movement"))
        // A fresh AppContainer over the same App must see movement enabled, which shows the choice
        // is persisted, not held in memory.
        val restarted = AppContainer(app, app.encryptionManager)
        assertEquals(setOf("movement"), runBlocking { restarted.pluginManager.enabledPluginIds.first() })
        restarted.database.close()

        composeRule.onNodeWithText("Movement").performClick()
        composeRule.waitForText("What it may do")
        composeRule.onNodeWithText("How you moved today").assertExists()
        composeRule.onNodeWithText("• Log new entries").assertExists()
    }

    @Test
    fun revokeTakesAwayThePluginsGrants() {
        enablePlugin("mood")
        openSettings("Plugin Security")
        composeRule.waitForText("• Export its entries")
        composeRule.onNodeWithText("by user", substring = true).assertExists()
        // Of the three plugins only mood is granted, so the other two show "No permissions
        // granted"; after Revoke all three do.
        assertEquals(2, count("No permissions granted"))

        // Revoke can lie below the visible part of the list, so the scrollable node is scrolled to
        // it first.
        composeRule.onNode(hasScrollAction()).performScrollToNode(hasText("Revoke"))
        composeRule.onNodeWithText("Revoke").performClick()
        composeRule.waitUntil(10_000) { count("No permissions granted") == 3 }
        assertTrue(permissions.getGrantedCapabilities("mood").isEmpty())
        assertEquals(0, count("• Export its entries"))
    }

    /**
     * The 900dp-tall screen gives room for more audit rows; the counts below find only rows that
     * are composed.
     */
    @Test
    @Config(qualifiers = "h900dp")
    fun everyAccessAndPermissionChangeIsAuditedAllowedOrRefused() {
        // Four audited steps follow: GRANT allowed, the Run write allowed, REVOKE allowed and the
        // Swim write refused. That gives 3 Allowed, 1 Refused and 2 WRITE rows, with only the Run
        // entry stored.
        enablePlugin("movement")
        runBlocking { container.pluginManager.getSecureRepository("movement").insertDataPoint(mapOf("option" to "Run")) }
        permissions.revokePermissions("movement")
        refused { container.pluginManager.getSecureRepository("movement").insertDataPoint(mapOf("option" to "Swim")) }
        assertEquals(1, runBlocking { container.dataRepository.getDataPointCount().first() })

        composeRule.onNodeWithContentDescription("Security audit").performClick()
        composeRule.waitForText("Movement · REVOKE")
        composeRule.onNodeWithText("Movement · GRANT").assertExists()
        assertEquals(2, count("Movement · WRITE"))
        assertEquals(1, count("Refused"))
        assertEquals(3, count("Allowed"))
    }

    @Test
    fun eachAccessNeedsItsOwnGrantAndRefusalsStoreNothing() = runBlocking {
        // Only mood gets a grant, and only WRITE_OWN_DATA, without going through enablePlugin.
        // Energy's refused write is audited but stores no row.
        permissions.grantPermissions("mood", setOf(PluginCapability.WRITE_OWN_DATA))
        container.pluginManager.getSecureRepository("mood").insertDataPoint(mapOf("option" to "Good"))
        refused { container.pluginManager.getSecureRepository("energy").insertDataPoint(mapOf("option" to "Low")) }

        assertEquals(listOf("mood"), container.dataRepository.getAllDataPoints().first().map { it.pluginId })
        assertEquals(
            listOf(Triple("energy", "WRITE", false), Triple("mood", "WRITE", true), Triple("mood", "GRANT", true)),
            events(),
        )
    }
}
