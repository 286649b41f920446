/*
 * Under NATIVE graphics mode Robolectric renders real pixels. The activity's decor view is drawn
 * into an ARGB_8888 bitmap of its own size and saved as a full-quality PNG.
 */
package com.cydavex.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: launches App and MainActivity, lets the dashboard settle and writes
 * a PNG of the screen.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppScreenshot {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsOnTheDashboardAndWritesAScreenshot() {
        // Waiting for the empty-dashboard text keeps the capture from showing a frame drawn before
        // the dashboard has loaded.
        composeRule.waitForText("No plugins are on yet", substring = true)
        val view = composeRule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The relative path resolves against the working directory; absoluteFile makes the printed
        // path complete.
        val file = File("target/screenshots/dashboard.png").absoluteFile
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.path}")
    }
}
