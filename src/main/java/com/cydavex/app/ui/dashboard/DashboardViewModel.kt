/*
 * Builds the dashboard state and logs entries. combine rebuilds the whole state whenever the
 * enabled plugins, the stored pick, the permission grants, today's data points or the local
 * message change. stateIn with Eagerly starts collecting when the view model is created and holds
 * an empty DashboardUiState until every source has emitted. logEntry and clearMessage only set
 * message, which reaches uiState through the same combine.
 */
package com.cydavex.app.ui.dashboard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydavex.app.core.data.DataPoint
import com.cydavex.app.core.data.DataRepository
import com.cydavex.app.core.plugin.Plugin
import com.cydavex.app.core.plugin.PluginCapability
import com.cydavex.app.core.plugin.PluginManager
import com.cydavex.app.core.plugin.security.PluginPermissionManager
import com.cydavex.app.core.preferences.PreferencesManager
import com.cydavex.app.ui.components.core.carousel.CarouselOption
import java.time.LocalDate
import java.time.ZoneId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** A dashboard plugin with its entries of today; canLog is false once its write grant is gone. */
data class DashboardPluginCard(
    val plugin: Plugin,
    val todayEntries: List<DataPoint>,
    val canLog: Boolean,
)

data class DashboardUiState(
    val enabledPlugins: List<Plugin> = emptyList(),
    val cards: List<DashboardPluginCard> = emptyList(),
    val message: String? = null,
)

/**
 * The enabled plugins the user picked for the dashboard (all of them until a pick is made), each
 * with today's entries; logging goes through the plugin's SecureDataRepository.
 */
class DashboardViewModel(
    private val pluginManager: PluginManager,
    dataRepository: DataRepository,
    preferencesManager: PreferencesManager,
    permissionManager: PluginPermissionManager,
) : ViewModel() {
    private val message = MutableStateFlow<String?>(null)
    /**
     * Taken once, when the view model is created, as midnight in the device's time zone; the range
     * below runs from it to the next midnight.
     */
    private val todayStart = LocalDate.now().atStartOfDay(ZoneId.systemDefault())

    val uiState: StateFlow<DashboardUiState> = combine(
        pluginManager.enabledPlugins,
        preferencesManager.dashboardPluginIds,
        permissionManager.grants,
        dataRepository.getDataPointsInRange(
            todayStart.toInstant().toEpochMilli(),
            todayStart.plusDays(1).toInstant().toEpochMilli(),
        ),
        message,
    ) { enabled, picked, grants, today, message ->
        val shown = if (picked == null) enabled else enabled.filter { it.id in picked }
        DashboardUiState(
            enabledPlugins = enabled,
            cards = shown.map { plugin ->
                DashboardPluginCard(
                    plugin,
                    today.filter { it.pluginId == plugin.id },
                    PluginCapability.WRITE_OWN_DATA in grants[plugin.id].orEmpty(),
                )
            },
            message = message,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, DashboardUiState())

    fun logEntry(plugin: Plugin, option: CarouselOption) {
        viewModelScope.launch {
            message.value = try {
                // The success message is set only after the insert returns; a SecurityException
                // from the plugin's secure repository sets the revoked message instead.
                pluginManager.getSecureRepository(plugin.id).insertDataPoint(plugin.entryValues(option))
                "${plugin.metadata.name}: ${option.label} logged"
            } catch (e: SecurityException) {
                "${plugin.metadata.name} cannot log: its permissions were revoked"
            }
        }
    }

    fun clearMessage() {
        message.value = null
    }
}
