/*
 * Builds the Data management state from three sources: four backup preferences, the data point
 * count paired with the database size, and a local export state. combine emits only after every
 * source has emitted once, so until then uiState holds the all-default state. The setters write
 * the preference first and then reschedule or cancel automatic backup through BackupManager,
 * reading the other backup preferences fresh with first(). Exports run in viewModelScope and
 * report progress and their result through the export state.
 */
package com.cydavex.app.ui.settings.sections

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydavex.app.core.backup.BackupManager
import com.cydavex.app.core.data.DataRepository
import com.cydavex.app.core.export.ExportManager
import com.cydavex.app.core.export.ExportResult
import com.cydavex.app.core.plugin.ExportFormat
import com.cydavex.app.core.plugin.Plugin
import com.cydavex.app.core.plugin.PluginManager
import com.cydavex.app.core.preferences.UserPreferences
import com.cydavex.app.core.storage.AppDatabase
import com.cydavex.app.ui.data.ExportState
import com.cydavex.app.ui.data.exportTo
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * What the Data management screen shows. backupTime has no stored preference yet and stays at its
 * default.
 */
data class DataManagementUiState(
    val autoBackup: Boolean = false,
    val backupFrequency: String = "manual",
    val backupTime: String = "02:00",
    val backupWifiOnly: Boolean = true,
    val totalDataPoints: Int = 0,
    val storageUsedMB: Double = 0.0,
    val lastBackupTime: Long = 0L,
    val isExporting: Boolean = false,
    val exportResult: ExportResult? = null,
)

/**
 * Backup settings, data statistics and export for the Data management screen.
 */
class DataManagementViewModel(
    dataRepository: DataRepository,
    private val userPreferences: UserPreferences,
    private val backupManager: BackupManager,
    private val exportManager: ExportManager,
    pluginManager: PluginManager,
    private val context: Context,
) : ViewModel() {

    /**
     * Read once, when the view model is built; plugins that appear later are not in this list.
     */
    val plugins: List<Plugin> = pluginManager.getAllPlugins()

    /**
     * Export progress lives here, apart from the preferences; it reaches the screen through the
     * combine in uiState.
     */
    private val exportState = MutableStateFlow(ExportState())

    /**
     * The four preferences form a base state, which the outer combine completes with copy.
     */
    private val backupSettings = combine(
        userPreferences.autoBackup,
        userPreferences.backupFrequency,
        userPreferences.backupWifiOnly,
        userPreferences.lastBackupTime,
    ) { autoBackup, frequency, wifiOnly, lastBackupTime ->
        DataManagementUiState(
            autoBackup = autoBackup,
            backupFrequency = frequency,
            backupWifiOnly = wifiOnly,
            lastBackupTime = lastBackupTime,
        )
    }

    // The database files' size (with its write-ahead log) is read again each time the count changes.
    private val statistics = dataRepository.getDataPointCount().map { count ->
        val path = context.getDatabasePath(AppDatabase.NAME).path
        // Sizes of the main file, its write-ahead log and its shared-memory file are added.
        // File.length returns 0 for a missing file. Example: 3,145,728 bytes in total / 1,048,576
        // = 3.0 MB.
        count to listOf("", "-wal", "-shm").sumOf { File(path + it).length() } / (1024.0 * 1024.0)
    }

    /**
     * The pair destructures to (count, storageMB). A new state is built whenever any of the three
     * sources emits.
     */
    val uiState: StateFlow<DataManagementUiState> = combine(backupSettings, statistics, exportState) { settings, (count, storageMB), export ->
        settings.copy(
            totalDataPoints = count,
            storageUsedMB = storageMB,
            isExporting = export.isExporting,
            exportResult = export.result,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, DataManagementUiState())

    /**
     * Runs in viewModelScope; the preference write finishes before scheduling starts.
     */
    fun setAutoBackup(enabled: Boolean) {
        viewModelScope.launch {
            userPreferences.setAutoBackupEnabled(enabled)
            if (enabled) {
                // Frequency and Wi-Fi setting are read with first() at this moment, so the
                // schedule uses the values stored now.
                backupManager.scheduleAutoBackup(
                    userPreferences.backupFrequency.first(),
                    userPreferences.backupWifiOnly.first(),
                )
            } else {
                backupManager.cancelAutoBackup()
            }
        }
    }

    /**
     * Runs in viewModelScope; the new Wi-Fi setting is stored first.
     */
    fun setBackupWifiOnly(wifiOnly: Boolean) {
        viewModelScope.launch {
            userPreferences.setBackupWifiOnly(wifiOnly)
            // Rescheduling happens only when automatic backup is on. The passed wifiOnly is used
            // directly instead of being read back.
            if (userPreferences.autoBackup.first()) {
                backupManager.scheduleAutoBackup(userPreferences.backupFrequency.first(), wifiOnly)
            }
        }
    }

    fun export(pluginIds: Set<String>, format: ExportFormat) {
        viewModelScope.launch {
            // The screen sees isExporting set before the export starts.
            exportState.value = ExportState(isExporting = true)
            // The whole state is replaced, so isExporting returns to false together with the
            // arrival of the result.
            exportState.value = ExportState(result = exportTo(exportManager, pluginIds, format, context))
        }
    }

    /**
     * Called when the dialog is dismissed.
     */
    fun clearExportResult() {
        // A fresh ExportState replaces the old one, dropping the result, so a reopened dialog does
        // not show it.
        exportState.value = ExportState()
    }
}
