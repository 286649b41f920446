/*
 * Chooses the view for the current time frame and feeds it a fresh snapshot of uiState on each
 * recomposition. The day view's callbacks go to viewModel, launch snackbar work in scope and write
 * the entry to delete into the shared showDeleteDialog state. The week and month views only get
 * read-only data plus a map from plugin id to name.
 */
package com.cydavex.app.ui.reflect

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.cydavex.app.ui.reflect.components.MonthView
import com.cydavex.app.ui.reflect.components.WeekView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Renders time-frame-specific content (DAY vs WEEK vs MONTH) inside the animated content.
 * Reads [uiState] internally.
 */
internal class ReflectTimeFrameContent(
    private val viewModel: ReflectViewModel,
    private val scope: CoroutineScope,
    private val uiState: State<ReflectUiState>,
    private val snackbarHostState: SnackbarHostState,
    private val showDeleteDialog: MutableState<DataEntry?>,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(timeFrame: TimeFrame) {
        when (timeFrame) {
            TimeFrame.DAY -> {
                DayView(
                    selectedDate = uiState.value.selectedDate,
                    dayData = uiState.value.selectedDayData,
                    expandedEntryIds = uiState.value.expandedEntryIds,
                    onToggleExpanded = remember(viewModel) { { id: String -> viewModel.toggleEntryExpanded(id) } },
                    onDeleteEntry = remember(viewModel, scope) {
                        { entry: DataEntry ->
                            viewModel.deleteEntry(entry.id)
                            // The delete runs synchronously first; the snackbar is launched in
                            // scope because showing it suspends.
                            scope.launch { showUndoSnackbar(snackbarHostState) }
                        }
                    },
                    onShowDeleteDialog = remember { { entry: DataEntry -> showDeleteDialog.value = entry } },
                    onShowUndoSnackbar = remember(scope) {
                        { entry: DataEntry -> scope.launch { showDeletedSnackbar(snackbarHostState, entry) } }
                    },
                )
            }
            TimeFrame.WEEK -> {
                val weekData = uiState.value.weekData
                val selectedIds = uiState.value.selectedPluginIds
                // If two plugins share an id, associate keeps the later name, so ids a, a named X
                // then Y give {a=Y}.
                val pluginNames = uiState.value.availablePlugins.associate { it.id to it.metadata.name }
                WeekView(weekData = weekData, selectedPluginIds = selectedIds, pluginNames = pluginNames)
            }
            TimeFrame.MONTH -> {
                val monthData = uiState.value.monthData
                val selectedIds = uiState.value.selectedPluginIds
                val pluginNames = uiState.value.availablePlugins.associate { it.id to it.metadata.name }
                MonthView(monthData = monthData, selectedPluginIds = selectedIds, pluginNames = pluginNames)
            }
        }
    }
}
