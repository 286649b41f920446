/*
 * Lays out the reflect screen as one column: a plugin filter, a month calendar, a time-frame
 * selector, and a content area that fills the remaining height. Every control reads the current
 * ReflectUiState value and forwards user actions to ReflectViewModel, so state flows down from
 * uiState and events flow back up. The scope, snackbar host and delete-dialog state are only
 * passed through to the time-frame content.
 */
package com.cydavex.app.ui.reflect

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cydavex.app.ui.reflect.components.PluginFilterDropdown
import com.cydavex.app.ui.reflect.components.TimeFrameSelector

import kotlinx.coroutines.CoroutineScope

@Composable
fun ReflectScreenContent(
    paddingValues: PaddingValues,
    viewModel: ReflectViewModel,
    uiState: State<ReflectUiState>,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    showDeleteDialog: MutableState<DataEntry?>
) {
    // The incoming paddingValues inset the whole column, so every child below shares the same
    // outer padding.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        // The dropdown only reports toggle, select-all and clear-all events; the selection itself
        // stays in uiState and changes through the view model.
        PluginFilterDropdown(
            availablePlugins = uiState.value.availablePlugins,
            selectedPluginIds = uiState.value.selectedPluginIds,
            showAllPlugins = uiState.value.showAllPlugins,
            onTogglePlugin = { pluginId -> viewModel.togglePluginFilter(pluginId) },
            onSelectAll = { viewModel.selectAllPlugins() },
            onClearAll = { viewModel.clearAllPlugins() },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
        )

        Divider()

        CalendarView(
            currentMonth = uiState.value.currentYearMonth,
            selectedDate = uiState.value.selectedDate,
            dayActivityMap = if (uiState.value.showAllPlugins || uiState.value.selectedPluginIds.isEmpty()) {
                uiState.value.dayActivityMap
            } else {
                uiState.value.filteredDayActivityMap
            },
            onDateSelected = { date ->
                viewModel.selectDate(date)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
        )

        HorizontalDivider()

        TimeFrameSelector(
            selectedTimeFrame = uiState.value.selectedTimeFrame,
            onTimeFrameSelected = { timeFrame ->
                viewModel.selectTimeFrame(timeFrame)
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
        )

        // weight(1f) gives this area the height left after the controls above, and a change of
        // selectedTimeFrame cross-fades old content out and new content in.
        AnimatedContent(
            targetState = uiState.value.selectedTimeFrame,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            transitionSpec = {
                fadeIn() togetherWith fadeOut()
            },
            label = "TimeFrameContent"
        ) { targetTimeFrame ->
            with(
                ReflectTimeFrameContent(
                    viewModel = viewModel,
                    uiState = uiState,
                    scope = scope,
                    snackbarHostState = snackbarHostState,
                    showDeleteDialog = showDeleteDialog
                )
            ) {
                // Invoking with targetTimeFrame rather than the current uiState value lets the
                // outgoing content keep drawing its own frame during the fade.
                invoke(targetTimeFrame)
            }
        }
    }
}
