/*
 * Keeps the dialog's button texts as composable RowScope lambdas, the shape a Material3 Button
 * takes as content.
 */
package com.cydavex.app.core.plugin.security

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Button labels for [PluginPermissionDialog].
 */
internal val denyButtonLabel: @Composable RowScope.() -> Unit = {
    Text("Deny")
}

/**
 * Shares that RowScope shape, so either label fits any Button slot.
 */
internal val grantButtonLabel: @Composable RowScope.() -> Unit = {
    Text("Grant Permissions")
}
