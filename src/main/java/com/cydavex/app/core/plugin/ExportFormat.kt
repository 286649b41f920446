/*
 * Enumerates four export formats: CSV, JSON, XML, and a CUSTOM option.
 */
package com.cydavex.app.core.plugin

enum class ExportFormat {
    CSV,
    JSON,
    XML,
    CUSTOM
}
