package com.cydavex.app

import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.test.core.app.ApplicationProvider
import com.cydavex.app.core.plugin.Plugin
import kotlinx.coroutines.runBlocking

val app: App get() = ApplicationProvider.getApplicationContext()

val container: AppContainer get() = app.container

/** The DataStore outlives each test's App, so each test starts from cleared preferences. */
fun clearPreferences() = runBlocking { container.userPreferences.clearAllPreferences() }

fun plugin(id: String): Plugin = container.pluginRegistry.getPlugin(id)!!

/** Turns a plugin on as the permission dialog's Grant does. */
fun enablePlugin(id: String) = runBlocking { container.pluginManager.enablePlugin(plugin(id)) }

fun ComposeTestRule.waitForText(text: String, substring: Boolean = false) = waitUntil(10_000) {
    onAllNodesWithText(text, substring = substring).fetchSemanticsNodes().isNotEmpty()
}
