/*
 * Works on the running App's shared container, reaching the database, the encryption manager and
 * the preference store directly. Results are read back through the same flows the screens collect,
 * with first() taking the current value. Only preferences are cleared before each test.
 */
package com.cydavex.app.core

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.cydavex.app.app
import com.cydavex.app.clearPreferences
import com.cydavex.app.container
import com.cydavex.app.core.data.DataPoint
import com.cydavex.app.core.storage.encryption.EncryptionManager
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StorageTest {
    /**
     * These are getters, not stored values, so each access reaches the container of the App in use
     * at that moment.
     */
    private val repository get() = container.dataRepository
    private val preferences get() = container.userPreferences

    @Before
    fun setUp() = clearPreferences()

    @Test
    fun dataPointIsStoredEncryptedAndReadBackDeletedAndCounted() = runBlocking {
        val point = DataPoint("movement", mapOf("option" to "Run", "value" to "2"))
        repository.insertDataPoint(point)
        repository.insertDataPoint(DataPoint("mood", mapOf("option" to "Good", "value" to "4")))

        // The raw column is read straight from the SQLite helper, bypassing the repository's
        // decryption, to check what is actually stored.
        val raw = container.database.openHelper.readableDatabase
            .query("SELECT encryptedValue FROM data_points WHERE id = ?", arrayOf(point.id))
            .use { it.moveToFirst(); it.getString(0) }
        assertFalse(raw.contains("Run"))
        // Read through the repository, the same point comes back equal to the inserted one, so
        // decryption restores every field. The count covers both inserts, 2, and drops to 1 after
        // the delete.
        assertEquals(point, repository.getAllDataPoints().first().single { it.id == point.id })
        assertEquals(2, repository.getDataPointCount().first())

        repository.deleteDataPoint(point.id)
        assertTrue(repository.getAllDataPoints().first().none { it.id == point.id })
        assertEquals(1, repository.getDataPointCount().first())
    }

    @Test
    fun encryptionKeyIsKeptAcrossRestartsAndEachCipherTextIsFresh() {
        val cipherText = app.encryptionManager.encrypt("secret")
        // The same plaintext encrypts differently each time. Yet a new EncryptionManager for the
        // same app decrypts the first cipher text, so the key is kept outside any one instance.
        assertNotEquals(cipherText, app.encryptionManager.encrypt("secret"))
        assertEquals("secret", EncryptionManager(app).decrypt(cipherText))
    }

    @Test
    fun eachSetterIsReadBackByItsFlow() = runBlocking {
        // All setters run before any read, so a setter that overwrote another key would show up as
        // a wrong value below.
        preferences.setThemeMode("dark")
        preferences.setAnalyticsEnabled(true)
        preferences.setCrashReportingEnabled(true)
        preferences.setBiometricAuthEnabled(true)
        preferences.setRequireAuthOnStart(true)
        preferences.setAutoLockTimeout(15)
        preferences.setNotificationsEnabled(false)
        preferences.setNotificationSoundEnabled(false)
        preferences.setNotificationVibrateEnabled(false)
        preferences.setAutoBackupEnabled(true)
        preferences.setBackupFrequency("weekly")
        preferences.setBackupWifiOnly(false)
        preferences.setLastBackupTime(1234L)

        assertEquals("dark", preferences.themeMode.first())
        assertTrue(preferences.isAnalyticsEnabled.first())
        assertTrue(preferences.isCrashReportingEnabled.first())
        assertTrue(preferences.biometricAuth.first())
        assertTrue(preferences.requireAuthOnStart.first())
        assertEquals(15, preferences.autoLockTimeout.first())
        assertFalse(preferences.notificationsEnabled.first())
        assertFalse(preferences.notificationSoundEnabled.first())
        assertFalse(preferences.notificationVibrateEnabled.first())
        assertTrue(preferences.autoBackup.first())
        assertEquals("weekly", preferences.backupFrequency.first())
        assertFalse(preferences.backupWifiOnly.first())
        assertEquals(1234L, preferences.lastBackupTime.first())
    }

    @Test
    fun exportListsWhatWasWrittenAndClearBringsDefaultsBack() = runBlocking {
        preferences.setAppLanguage("en")
        preferences.setAutoLockTimeout(5)
        // Only the two written keys appear, under their stored names, with typed values: the
        // String "en" and the Int 5.
        assertEquals(mapOf("app_language" to "en", "auto_lock_timeout" to 5), preferences.exportPreferences())

        preferences.clearAllPreferences()
        assertEquals(emptyMap<String, Any>(), preferences.exportPreferences())
        // Once cleared, the flows fall back to their defaults, among them language "el", theme
        // "system" and Wi-Fi-only backup on.
        assertEquals("el", preferences.appLanguage.first())
        assertEquals("system", preferences.themeMode.first())
        assertTrue(preferences.backupWifiOnly.first())
    }

    @Test
    fun firstLaunchEndsOnceMarkedComplete() = runBlocking {
        // The flag reads true after clearPreferences and false once marked, so it lives in the
        // preferences cleared before each test.
        assertTrue(preferences.isFirstLaunch.first())
        preferences.markFirstLaunchComplete()
        assertFalse(preferences.isFirstLaunch.first())
    }
}
