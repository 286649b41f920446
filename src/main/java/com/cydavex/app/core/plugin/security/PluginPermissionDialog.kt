/*
 * Shows the plugin's name and one line per capability it requires, and reports the user's answer
 * through onGrant or onDeny.
 */
package com.cydavex.app.core.plugin.security

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import com.cydavex.app.core.plugin.Plugin

/**
 * Asks the user to grant a plugin the capabilities it requires before it is turned on.
 */
@Composable
fun PluginPermissionDialog(
    plugin: Plugin,
    onGrant: () -> Unit,
    onDeny: () -> Unit,
) {
    // Dismissing the dialog, by tapping outside it or pressing back, is treated the same as Deny.
    AlertDialog(
        onDismissRequest = onDeny,
        title = { Text("Allow ${plugin.metadata.name}?") },
        text = {
            Column {
                Text("This plugin will be able to:")
                // One bullet per required capability, in the set's iteration order.
                plugin.requiredCapabilities.forEach { Text("• ${it.description}") }
            }
        },
        confirmButton = { TextButton(onClick = onGrant, content = grantButtonLabel) },
        dismissButton = { TextButton(onClick = onDeny, content = denyButtonLabel) },
    )
}
