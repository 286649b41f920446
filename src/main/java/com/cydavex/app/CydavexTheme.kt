/*
 * Picks a light or dark Material 3 colour scheme from the stored theme mode and recomposes
 * whenever that preference changes.
 */
package com.cydavex.app

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue

/**
 * Material 3 theme, light or dark after the stored theme mode ("system" follows the device).
 */
@Composable
fun CydavexTheme(content: @Composable () -> Unit) {
    // "system" is used until the preference flow first emits, so the first frame follows the
    // device setting.
    val themeMode by App.instance.container.userPreferences.themeMode.collectAsState(initial = "system")
    // Any value other than "dark" or "light" also follows the device.
    val dark = when (themeMode) {
        "dark" -> true
        "light" -> false
        else -> isSystemInDarkTheme()
    }
    MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme(), content = content)
}
