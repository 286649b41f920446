/*
 * Lays out the Reflect tab: a Scaffold with a snackbar host wraps ReflectScreenContent, and a
 * confirmation dialog is drawn on top while an entry is pending deletion. The view model's
 * collected state, one coroutine scope, the snackbar host state and the pending-entry holder are
 * created here once. They are then handed to both the content and the dialog's confirm button, so
 * both work on the same instances.
 */
package com.cydavex.app.ui.reflect

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.cydavex.app.appViewModel

/**
 * The Reflect tab: entries by day, week and month, with a plugin filter and delete.
 */
@Composable
fun ReflectScreen() {
    val viewModel = appViewModel<ReflectViewModel>()
    val uiState = viewModel.uiState.collectAsState()
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Holds the entry awaiting confirmation, and null hides the dialog; ReflectScreenContent gets
    // this same holder, while dismissing or pressing Cancel resets it to null.
    val showDeleteDialog = remember { mutableStateOf<DataEntry?>(null) }

    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { padding ->
        ReflectScreenContent(padding, viewModel, uiState, scope, snackbarHostState, showDeleteDialog)
    }

    // The dialog exists only while an entry is pending, and its text names that entry's plugin.
    showDeleteDialog.value?.let { entry ->
        AlertDialog(
            onDismissRequest = { showDeleteDialog.value = null },
            title = { Text("Delete entry?") },
            text = { Text("This ${entry.pluginName} entry will be removed for good.") },
            confirmButton = { DeleteEntryButton(viewModel, entry, scope, showDeleteDialog, snackbarHostState) },
            dismissButton = { TextButton(onClick = { showDeleteDialog.value = null }) { Text("Cancel") } },
        )
    }
}
