/*
 * Turns the repository's data points and the user's selection into one ReflectUiState stream.
 * Every user action changes only the selection flow through update. Combine then reruns withData
 * whenever the selection or the repository list emits, so the derived maps are never set by hand.
 * uiState starts eagerly with the bare selection, with empty maps until the first list arrives.
 * Deletion goes straight to the repository, and the shorter list then flows back through the same
 * combine.
 */
package com.cydavex.app.ui.reflect

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydavex.app.core.data.DataPoint
import com.cydavex.app.core.data.DataRepository
import com.cydavex.app.core.plugin.DataField
import com.cydavex.app.core.plugin.PluginManager
import com.cydavex.app.core.plugin.PluginRegistry
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.DayOfWeek
import java.time.Instant
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId

/**
 * Reflect screen state: all logged entries combined with the user's selection (plugins, date,
 * time frame, expanded entries).
 */
class ReflectViewModel(
    private val dataRepository: DataRepository,
    pluginManager: PluginManager,
    private val pluginRegistry: PluginRegistry,
) : ViewModel() {

    /** The user's choices; everything else in [ReflectUiState] is derived from them and the data. */
    private val selection = MutableStateFlow(ReflectUiState(availablePlugins = pluginRegistry.getAllPlugins()))

    val uiState: StateFlow<ReflectUiState> =
        combine(dataRepository.getAllDataPoints(), selection) { points, state -> withData(state, points) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, selection.value)

    /**
     * Runs in the background on viewModelScope; the entry disappears from the state once the
     * repository emits its new list.
     */
    fun deleteEntry(id: String) {
        viewModelScope.launch { dataRepository.deleteDataPoint(id) }
    }

    fun togglePluginFilter(id: String) = selection.update {
        val ids = if (id in it.selectedPluginIds) it.selectedPluginIds - id else it.selectedPluginIds + id
        // showAllPlugins is true exactly when the set ends up empty, so removing the last selected
        // id goes back to showing all.
        it.copy(selectedPluginIds = ids, showAllPlugins = ids.isEmpty())
    }

    fun selectAllPlugins() = selection.update {
        // Every id is selected but showAllPlugins stays true, so withData does not filter the day
        // list.
        it.copy(selectedPluginIds = it.availablePlugins.map { plugin -> plugin.id }.toSet(), showAllPlugins = true)
    }

    fun clearAllPlugins() = selection.update { it.copy(selectedPluginIds = emptySet(), showAllPlugins = true) }

    /**
     * Keeps currentYearMonth in step with the date, e.g. picking any day in March also moves the
     * month to March.
     */
    fun selectDate(date: LocalDate) = selection.update { it.copy(selectedDate = date, currentYearMonth = YearMonth.from(date)) }

    fun selectTimeFrame(timeFrame: TimeFrame) = selection.update { it.copy(selectedTimeFrame = timeFrame) }

    fun toggleEntryExpanded(id: String) = selection.update {
        it.copy(expandedEntryIds = if (id in it.expandedEntryIds) it.expandedEntryIds - id else it.expandedEntryIds + id)
    }

    private fun withData(state: ReflectUiState, points: List<DataPoint>): ReflectUiState {
        val zone = ZoneId.systemDefault()
        // Epoch milliseconds become calendar days in the device's zone, so an entry near midnight
        // falls on the device's local day.
        val dated = points.map { Instant.ofEpochMilli(it.timestamp).atZone(zone).toLocalDate() to it }
        // Filtering of the day list applies only when showAllPlugins is false and at least one id
        // is selected.
        val filterOn = !state.showAllPlugins && state.selectedPluginIds.isNotEmpty()
        // currentYearMonth always follows selectedDate (see selectDate).
        val inMonth = dated.filter { (date, _) -> YearMonth.from(date) == state.currentYearMonth }
        // Gives the Monday of the selected date's ISO week; a Sunday maps back six days, so the
        // window below runs Monday through Sunday.
        val weekStart = state.selectedDate.with(DayOfWeek.MONDAY)
        // filteredDayActivityMap always tests against selectedPluginIds and so is empty while none
        // are selected. weekData is built from all dated points, so a week spanning two months is
        // counted whole. Neither weekData nor monthData filters by plugin here.
        return state.copy(
            dayActivityMap = inMonth.groupingBy { it.first }.eachCount(),
            filteredDayActivityMap = inMonth.filter { it.second.pluginId in state.selectedPluginIds }
                .groupingBy { it.first }.eachCount(),
            selectedDayData = dated
                .filter { (date, point) -> date == state.selectedDate && (!filterOn || point.pluginId in state.selectedPluginIds) }
                .map { toEntry(it.second) },
            weekData = dated.filter { (date, _) -> date >= weekStart && date < weekStart.plusDays(7) }
                .groupingBy { it.second.pluginId }.eachCount(),
            monthData = inMonth.groupingBy { it.second.pluginId }.eachCount(),
        )
    }

    /**
     * The plugin name falls back to the plugin id when the registry has no such plugin, and each
     * value pair becomes a labelled field in the map's order.
     */
    private fun toEntry(point: DataPoint) = DataEntry(
        id = point.id,
        pluginId = point.pluginId,
        pluginName = pluginRegistry.getPlugin(point.pluginId)?.metadata?.name ?: point.pluginId,
        timestamp = point.timestamp,
        fields = point.values.map { (key, value) -> DataField(label = key, value = value) },
    )
}
