package com.cydavex.app.core.plugin.security

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Shared button lambdas for [PluginPermissionDialog].
 */
internal val pluginPermissionDialogLambda1: @Composable RowScope.() -> Unit = {
    Text("Deny")
}

/**
 * Holds only the label; the enclosing button supplies the click handling.
 */
internal val pluginPermissionDialogLambda2: @Composable RowScope.() -> Unit = {
    Text("Grant Permissions")
}
