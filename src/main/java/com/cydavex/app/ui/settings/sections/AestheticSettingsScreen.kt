/*
 * Offers the three theme modes as radio rows and stores the chosen mode through
 * SettingsViewModel.update. The current mode comes from the preferences' themeMode flow. A tap
 * therefore writes the new value in the background, and the selection moves only once the flow
 * emits that value.
 */
package com.cydavex.app.ui.settings.sections

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import com.cydavex.app.appViewModel
import com.cydavex.app.ui.settings.SettingsViewModel

/** Stored theme mode values with their labels. */
private val THEME_MODES = listOf("system" to "System", "light" to "Light", "dark" to "Dark")

/**
 * Appearance settings: the theme mode, one radio row per choice.
 */
@Composable
fun AestheticSettingsScreen(onNavigateBack: () -> Unit) {
    val viewModel = appViewModel<SettingsViewModel>()
    // Until the flow first emits, "system" is assumed, so the System row can be briefly selected
    // even when another mode is stored.
    val themeMode by viewModel.userPreferences.themeMode.collectAsState(initial = "system")

    SectionScaffold(title = "Appearance", onNavigateBack = onNavigateBack) {
        // Each pair holds the stored string first and the label second. A stored value matching
        // none of the three strings leaves no row selected.
        THEME_MODES.forEach { (mode, label) ->
            item {
                // The whole row is the click target; the radio button only shows the state.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .selectable(
                            selected = themeMode == mode,
                            onClick = { viewModel.update { setThemeMode(mode) } },
                            role = Role.RadioButton,
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(selected = themeMode == mode, onClick = null)
                    // The label sits inside the selectable row, so tapping the text selects the
                    // mode too.
                    Text(text = label)
                }
            }
        }
    }
}
