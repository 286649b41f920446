/*
 * Suspending helpers that show a fixed or plugin-named deletion message on the given snackbar
 * host.
 */
package com.cydavex.app.ui.reflect

import androidx.compose.material3.SnackbarHostState

suspend fun showUndoSnackbar(snackbarHostState: SnackbarHostState) { snackbarHostState.showSnackbar("Entry deleted") }

suspend fun showDeletedSnackbar(snackbarHostState: SnackbarHostState, entry: DataEntry) { snackbarHostState.showSnackbar("${entry.pluginName} entry deleted") }
