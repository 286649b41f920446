/*
 * Holds an export's outcome: the written file's details and record count, or an error message.
 */
package com.cydavex.app.core.export

sealed class ExportResult {
    data class Success(
        val filePath: String,
        val fileName: String,
        val recordCount: Int,
        val fileSize: Long
    ) : ExportResult()

    data class Error(val message: String) : ExportResult()
}
