package com.cydavex.app.ui.reflect

import com.cydavex.app.core.plugin.Plugin
import java.time.LocalDate
import java.time.YearMonth

/**
 * Everything the Reflect screen shows. The activity maps count entries per day of
 * [currentYearMonth]; [weekData] and [monthData] count entries per plugin id in the week
 * (Monday to Sunday) and month of [selectedDate].
 */
data class ReflectUiState(
    val availablePlugins: List<Plugin> = emptyList(),
    val selectedPluginIds: Set<String> = emptySet(),
    val showAllPlugins: Boolean = true,
    val currentYearMonth: YearMonth = YearMonth.now(),
    val selectedDate: LocalDate = LocalDate.now(),
    val dayActivityMap: Map<LocalDate, Int> = emptyMap(),
    val filteredDayActivityMap: Map<LocalDate, Int> = emptyMap(),
    val selectedTimeFrame: TimeFrame = TimeFrame.DAY,
    val selectedDayData: List<DataEntry> = emptyList(),
    val expandedEntryIds: Set<String> = emptySet(),
    val weekData: Map<String, Int> = emptyMap(),
    val monthData: Map<String, Int> = emptyMap(),
)
