package com.cydavex.app.ui.data

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cydavex.app.core.data.DataPoint
import com.cydavex.app.core.data.DataRepository
import com.cydavex.app.core.export.ExportManager
import com.cydavex.app.core.export.ExportResult
import com.cydavex.app.core.plugin.ExportFormat
import com.cydavex.app.core.plugin.Plugin
import com.cydavex.app.core.plugin.PluginManager
import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Whether an export is running, and the result of the last one (null when none is shown).
 */
data class ExportState(
    val isExporting: Boolean = false,
    val result: ExportResult? = null,
)

/**
 * The Data screen: every entry grouped by plugin, and exports into the app's "exports" folder.
 */
class DataViewModel(
    dataRepository: DataRepository,
    pluginManager: PluginManager,
    private val exportManager: ExportManager,
    private val context: Context,
) : ViewModel() {

    val plugins: List<Plugin> = pluginManager.getAllPlugins()

    /** Plugin id to its entries, newest first. */
    val entriesByPlugin: StateFlow<Map<String, List<DataPoint>>> = dataRepository.getAllDataPoints()
        .map { points -> points.groupBy { it.pluginId } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyMap())

    private val _exportState = MutableStateFlow(ExportState())
    val exportState: StateFlow<ExportState> = _exportState.asStateFlow()

    fun export(pluginIds: Set<String>, format: ExportFormat) {
        viewModelScope.launch {
            _exportState.value = ExportState(isExporting = true)
            _exportState.value = ExportState(result = exportTo(exportManager, pluginIds, format, context))
        }
    }

    fun clearExportResult() {
        _exportState.value = ExportState()
    }
}

/**
 * Runs the export into File(context.filesDir, "exports"), turning a failed write into an Error.
 */
internal suspend fun exportTo(
    exportManager: ExportManager,
    pluginIds: Set<String>,
    format: ExportFormat,
    context: Context,
): ExportResult = try {
    exportManager.exportData(pluginIds, format, File(context.filesDir, "exports"))
} catch (e: IOException) {
    ExportResult.Error("Export failed: ${e.message}")
}
