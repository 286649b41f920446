/*
 * Collects the entries of the chosen plugins, sorts them by time, renders them in one of four
 * formats, and writes them to a new file whose size and path are returned. Plugin names come from
 * PluginManager, and an unknown plugin falls back to its id. Empty input returns an Error and
 * writes no file.
 */
package com.cydavex.app.core.export

import com.cydavex.app.core.data.DataPoint
import com.cydavex.app.core.data.DataRepository
import com.cydavex.app.core.plugin.ExportFormat
import com.cydavex.app.core.plugin.PluginManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONArray
import org.json.JSONObject

/**
 * Writes the chosen plugins' entries, decrypted, to one file in the given folder. The export is the
 * user's own act, so the entries are read from DataRepository, not through a plugin's grants.
 */
class ExportManager(
    private val dataRepository: DataRepository,
    private val pluginManager: PluginManager,
) {
    suspend fun exportData(pluginIds: Set<String>, format: ExportFormat, outputDir: File): ExportResult {
        if (pluginIds.isEmpty()) return ExportResult.Error("No trackers selected")
        // One query per plugin id; an id with no entries adds nothing, and the merged list is then
        // ordered oldest first.
        val points = pluginIds.flatMap { dataRepository.getDataPointsByPlugin(it) }.sortedBy { it.timestamp }
        if (points.isEmpty()) return ExportResult.Error("No data to export")

        val content = when (format) {
            ExportFormat.CSV -> toCsv(points)
            ExportFormat.JSON -> toJson(points)
            ExportFormat.XML -> toXml(points)
            ExportFormat.CUSTOM -> toText(points)
        }
        // Example: CSV gives "csv" and XML gives "xml", while CUSTOM, which writes plain text
        // lines, gives "txt".
        val extension = if (format == ExportFormat.CUSTOM) "txt" else format.name.lowercase()
        val fileName = "cydavex_export_${System.currentTimeMillis()}.$extension"
        outputDir.mkdirs()
        val file = File(outputDir, fileName)
        file.writeText(content)
        // file.length() is read after the write, so it is the size in bytes of the file on disk.
        return ExportResult.Success(file.absolutePath, fileName, points.size, file.length())
    }

    /**
     * Falls back to the raw plugin id when the registry has no such plugin.
     */
    private fun pluginName(point: DataPoint) = pluginManager.getPlugin(point.pluginId)?.metadata?.name ?: point.pluginId

    /**
     * Formats in the device's time zone with no zone suffix. A new formatter is made on each call,
     * because SimpleDateFormat holds mutable state.
     */
    private fun time(point: DataPoint) =
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(Date(point.timestamp))

    private fun toCsv(points: List<DataPoint>): String {
        // The union of all value keys, in the order they are first seen. Example: entries with
        // option and value give the header id,plugin,timestamp,option,value, and a key that a
        // point lacks becomes an empty cell.
        val keys = points.flatMap { it.values.keys }.distinct()
        val rows = points.map { point ->
            (listOf(point.id, pluginName(point), time(point)) + keys.map { point.values[it].orEmpty() })
                .joinToString(",") { csvField(it) }
        }
        return (listOf((listOf("id", "plugin", "timestamp") + keys).joinToString(",")) + rows).joinToString("\n")
    }

    /**
     * Quotes a field that contains a comma, a quote or a newline, and doubles any quotes inside
     * it; for example, a,b becomes "a,b" and 5"x becomes "5""x".
     */
    private fun csvField(value: String) =
        if (value.any { it == ',' || it == '"' || it == '\n' }) "\"" + value.replace("\"", "\"\"") + "\"" else value

    private fun toJson(points: List<DataPoint>): String = JSONArray(points.map { point ->
        JSONObject()
            .put("id", point.id)
            .put("plugin", pluginName(point))
            .put("timestamp", time(point))
            .put("values", JSONObject(point.values))
    }).toString(2)

    private fun toXml(points: List<DataPoint>): String = buildString {
        append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<entries>\n")
        points.forEach { point ->
            append("  <entry id=\"${xml(point.id)}\" plugin=\"${xml(pluginName(point))}\" timestamp=\"${time(point)}\">\n")
            point.values.forEach { (key, value) -> append("    <value name=\"${xml(key)}\">${xml(value)}</value>\n") }
            append("  </entry>\n")
        }
        append("</entries>\n")
    }

    /**
     * & is replaced first, so the ampersands added by the later entities are not escaped again;
     * for example, a<b & c becomes a&lt;b &amp; c.
     */
    private fun xml(value: String) =
        value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    /**
     * One line per entry: time, plugin name, then key: value pairs separated by commas.
     */
    private fun toText(points: List<DataPoint>): String = points.joinToString("\n") { point ->
        "${time(point)} | ${pluginName(point)} | " + point.values.entries.joinToString(", ") { "${it.key}: ${it.value}" }
    }
}
