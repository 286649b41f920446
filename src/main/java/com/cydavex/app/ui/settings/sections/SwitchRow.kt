/*
 * Lays out a label that takes all spare width beside a Switch, both centred vertically. The switch
 * is controlled: it shows checked as given and reports taps to onCheckedChange.
 */
package com.cydavex.app.ui.settings.sections

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * A settings row with a label and a switch; the switch is tagged with the title.
 */
@Composable
internal fun SwitchRow(
    title: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(text = title, modifier = Modifier.weight(1f))
        // Two rows with the same title share one tag, so a lookup of a single node by that tag
        // would find both.
        Switch(
            checked = checked,
            onCheckedChange = onCheckedChange,
            modifier = Modifier.testTag(title),
        )
    }
}
