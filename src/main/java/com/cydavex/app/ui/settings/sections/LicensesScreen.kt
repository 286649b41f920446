/*
 * Lists third-party libraries from a fixed list in this file as cards, then shows the app's own
 * licence text as the last item, under a top bar with a back button. Each License draws itself
 * through its LicenseItem extension. The lazy list's count comes from the licenses list. Its keys,
 * content types and rows come from helper calls that are handed that same list, and the project
 * licence is one raw string passed to LicenseListItem.
 */
package com.cydavex.app.ui.settings.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ListItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A third-party library the app uses, with who made it and under which licence. */
data class License(val name: String, val author: String, val licenseType: String)

/** One library as a card: name, author and licence type. */
@Composable
fun License.LicenseItem() {
    /**
     * A full-width card: the name as headline, the author below it and the licence type at the
     * trailing end.
     */
    Card(modifier = Modifier.fillMaxWidth()) {
        ListItem(
            headlineContent = { Text(name) },
            supportingContent = { Text(author) },
            trailingContent = { Text(licenseType) },
        )
    }
}

/**
 * Shared author and licence strings, so the entries below repeat no literal text.
 */
private const val AOSP = "The Android Open Source Project"
private const val APACHE_2 = "Apache License 2.0"

/**
 * The order here is the order on screen. The name selector is what the lazy list below receives
 * for its keys, and Compose requires lazy list keys to be unique.
 */
private val licenses = listOf(
    License("AndroidX Jetpack Compose", AOSP, APACHE_2),
    License("AndroidX Navigation", AOSP, APACHE_2),
    License("AndroidX Lifecycle", AOSP, APACHE_2),
    License("AndroidX Room", AOSP, APACHE_2),
    License("AndroidX DataStore", AOSP, APACHE_2),
    License("AndroidX WorkManager", AOSP, APACHE_2),
    License("AndroidX Activity", AOSP, APACHE_2),
    License("Dagger / Hilt", "Google", APACHE_2),
    License("Kotlin", "JetBrains", APACHE_2),
    License("kotlinx.coroutines", "JetBrains", APACHE_2),
)

/**
 * trimIndent strips the common leading indentation and drops the blank first and last lines, so
 * the text begins at "MIT License".
 */
private val PROJECT_LICENSE = """
    MIT License

    Copyright (c) 2025 Cydavex

    Permission is hereby granted, free of charge, to any person obtaining a copy
    of this software and associated documentation files (the "Software"), to deal
    in the Software without restriction, including without limitation the rights
    to use, copy, modify, merge, publish, distribute, sublicense, and/or sell
    copies of the Software, and to permit persons to whom the Software is
    furnished to do so, subject to the following conditions:

    The above copyright notice and this permission notice shall be included in all
    copies or substantial portions of the Software.

    THE SOFTWARE IS PROVIDED "AS IS", WITHOUT WARRANTY OF ANY KIND, EXPRESS OR
    IMPLIED, INCLUDING BUT NOT LIMITED TO THE WARRANTIES OF MERCHANTABILITY,
    FITNESS FOR A PARTICULAR PURPOSE AND NONINFRINGEMENT. IN NO EVENT SHALL THE
    AUTHORS OR COPYRIGHT HOLDERS BE LIABLE FOR ANY CLAIM, DAMAGES OR OTHER
    LIABILITY, WHETHER IN AN ACTION OF CONTRACT, TORT OR OTHERWISE, ARISING FROM,
    OUT OF OR IN CONNECTION WITH THE SOFTWARE OR THE USE OR OTHER DEALINGS IN THE
    SOFTWARE.
""".trimIndent()

/**
 * The open source libraries the app uses, followed by the app's own MIT licence.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LicensesScreen(onNavigateBack: () -> Unit) {
    // The Scaffold's padding is applied to the list below, so no row sits under the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text("Licenses") },
                navigationIcon = { NavigateBackIcon(onNavigateBack)() },
            )
        },
    ) { padding ->
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // Indices 0 until licenses.size are used for key, content type and content alike, so
            // all three must read from the same list.
            items(
                count = licenses.size,
                key = LicenseKeyAt({ it.name }, licenses),
                contentType = LicenseContentTypeAt(NullContentType, licenses),
            ) { index -> LicenseItemAt(licenses)(this, index) }
            // Added after the library items, so the app's licence is always the last row.
            item { LicenseListItem(PROJECT_LICENSE)(this) }
        }
    }
}
