/*
 * Sets up the process: keeps a static self-reference, builds the encryption manager and container
 * in onCreate, and gives WorkManager the container's worker factory.
 */
package com.cydavex.app

import android.app.Application
import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import com.cydavex.app.core.storage.encryption.EncryptionManager
import dagger.hilt.android.HiltAndroidApp
import javax.inject.Inject

@HiltAndroidApp
class App : Application(), Configuration.Provider {
    companion object {
        lateinit var instance: App
            private set
    }

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    lateinit var encryptionManager: EncryptionManager
        private set

    lateinit var container: AppContainer
        private set

    init {
        // Set at construction, before onCreate runs.
        instance = this
    }

    override fun onCreate() {
        super.onCreate()

        // Built before initializeApp because the container takes it as an argument.
        encryptionManager = EncryptionManager(this)

        initializeApp()
    }

    /**
     * Depends on workerFactory, which initializeApp sets during onCreate.
     */
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

    private fun initializeApp() {
        container = AppContainer(this, encryptionManager)
        // Overwrites the Hilt-injected factory, so WorkManager uses the container's.
        workerFactory = container.workerFactory
    }
}
