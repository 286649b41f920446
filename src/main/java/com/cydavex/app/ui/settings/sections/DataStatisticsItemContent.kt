/*
 * Shows the statistics card as a lazy-list item, passing it three fields from the shared UI state;
 * reading uiState.value during composition makes the card recompose on state changes.
 */
package com.cydavex.app.ui.settings.sections

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

internal class DataStatisticsItemContent(
    private val uiState: State<DataManagementUiState>,
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        DataStatisticsCard(
            totalDataPoints = uiState.value.totalDataPoints,
            storageUsedMB = uiState.value.storageUsedMB,
            lastBackupTime = uiState.value.lastBackupTime,
        )
    }
}
