/*
 * Renders a Delete button that, on tap, deletes the given entry by id, clears the shared dialog
 * state and announces the deletion.
 */
package com.cydavex.app.ui.reflect

import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun DeleteEntryButton(viewModel: ReflectViewModel, entry: DataEntry, scope: CoroutineScope, showDeleteDialog: MutableState<DataEntry?>, snackbarHostState: SnackbarHostState) {
    TextButton(
        onClick = {
            viewModel.deleteEntry(entry.id)
            showDeleteDialog.value = null
            scope.launch {
                snackbarHostState.showSnackbar("Entry deleted")
            }
        }
    ) {
        Text("Delete")
    }
}
