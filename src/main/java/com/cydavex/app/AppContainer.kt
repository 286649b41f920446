/*
 * Builds every service once, when the container is constructed, and passes those same instances to
 * the view model factory and the worker factory. Kotlin runs property initializers in declaration
 * order, so each service is declared below the ones it takes: the database feeds DataRepository,
 * and DataRepository feeds the plugin, export and backup managers. The view model map is declared
 * after every service it wraps, so it captures finished objects. EncryptionManager comes from the
 * caller, and SecurityMonitor is created here; each is shared by all the services that take it.
 */
package com.cydavex.app

import android.content.Context
import androidx.hilt.work.HiltWorkerFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.room.Room
import androidx.work.WorkerParameters
import com.cydavex.app.core.backup.BackupManager_Factory
import com.cydavex.app.core.backup.BackupWorker
import com.cydavex.app.core.backup.BackupWorker_AssistedFactory
import com.cydavex.app.core.data.DataRepository_Factory
import com.cydavex.app.core.export.ExportManager_Factory
import com.cydavex.app.core.plugin.PluginManager_Factory
import com.cydavex.app.core.plugin.PluginRegistry_Factory
import com.cydavex.app.core.plugin.security.PluginPermissionManager_Factory
import com.cydavex.app.core.plugin.security.SecurityMonitor_Factory
import com.cydavex.app.core.preferences.PreferencesManager
import com.cydavex.app.core.preferences.UserPreferences
import com.cydavex.app.core.storage.AppDatabase
import com.cydavex.app.core.storage.encryption.EncryptionManager
import com.cydavex.app.social.contracts.MockSocialRepository_Factory
import com.cydavex.app.social.di.SocialModule_ProvideSocialRepositoryFactory
import com.cydavex.app.social.ui.feed.SocialFeedViewModel
import com.cydavex.app.social.ui.feed.SocialFeedViewModel_HiltModules_KeyModule_ProvideFactory
import com.cydavex.app.ui.dashboard.DashboardViewModel_Factory
import com.cydavex.app.ui.dashboard.DashboardViewModel_HiltModules
import com.cydavex.app.ui.dashboard.PluginSelectorViewModel_Factory
import com.cydavex.app.ui.dashboard.PluginSelectorViewModel_HiltModules_KeyModule_ProvideFactory
import com.cydavex.app.ui.data.DataViewModel_Factory
import com.cydavex.app.ui.data.DataViewModel_HiltModules
import com.cydavex.app.ui.reflect.ReflectViewModel_Factory
import com.cydavex.app.ui.reflect.ReflectViewModel_HiltModules_KeyModule_ProvideFactory
import com.cydavex.app.ui.security.PluginSecurityViewModel_Factory
import com.cydavex.app.ui.security.PluginSecurityViewModel_HiltModules_KeyModule_ProvideFactory
import com.cydavex.app.ui.security.SecurityAuditViewModel_Factory
import com.cydavex.app.ui.security.SecurityAuditViewModel_HiltModules_KeyModule_ProvideFactory
import com.cydavex.app.ui.settings.PluginsViewModel_Factory
import com.cydavex.app.ui.settings.PluginsViewModel_HiltModules_KeyModule_ProvideFactory
import com.cydavex.app.ui.settings.SettingsViewModel_Factory
import com.cydavex.app.ui.settings.SettingsViewModel_HiltModules
import com.cydavex.app.ui.settings.sections.DataManagementViewModel_Factory
import com.cydavex.app.ui.settings.sections.DataManagementViewModel_HiltModules_KeyModule_ProvideFactory
import javax.inject.Provider

/**
 * The app's object graph, built by hand through the Dagger and Hilt factories (no annotation
 * processor runs): one instance of each service, the view model factory and the worker factory.
 */
class AppContainer(context: Context, val encryptionManager: EncryptionManager) {
    /**
     * Only this instance's DAO is handed to DataRepository, so every read and write in the app
     * goes through this one database object.
     */
    val database: AppDatabase = Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase.NAME).build()
    /**
     * The same EncryptionManager later encrypts whole backup files in BackupManager, so stored
     * values and backups use one key holder.
     */
    val dataRepository = DataRepository_Factory.newInstance(database.dataPointDao(), encryptionManager)
    val securityMonitor = SecurityMonitor_Factory.newInstance()
    val pluginRegistry = PluginRegistry_Factory.newInstance()
    /**
     * The monitor passed here is also passed to PluginManager, which hands it to each
     * SecureDataRepository, so permission changes and access checks are logged to one monitor.
     */
    val permissionManager = PluginPermissionManager_Factory.newInstance(context, securityMonitor)
    val pluginManager = PluginManager_Factory.newInstance(context, database, dataRepository, pluginRegistry, permissionManager, securityMonitor)
    val exportManager = ExportManager_Factory.newInstance(dataRepository, pluginManager)
    val backupManager = BackupManager_Factory.newInstance(context, dataRepository, encryptionManager)
    val userPreferences = UserPreferences(context)
    val preferencesManager = PreferencesManager(context)
    val socialRepository = SocialModule_ProvideSocialRepositoryFactory.provideSocialRepository(context, MockSocialRepository_Factory.newInstance())

    /**
     * Keys are the strings the Hilt key modules return; viewModelFactory looks them up by the
     * requested class name, so a view model without an entry here cannot be created. The
     * SocialFeedViewModel provider builds a new view model on each get, around the one shared
     * social repository.
     */
    private val viewModelProviders: Map<String, Provider<out ViewModel>> = mapOf(
        DashboardViewModel_HiltModules.KeyModule.provide() to
            DashboardViewModel_Factory.create(p(pluginManager), p(dataRepository), p(preferencesManager), p(permissionManager)),
        PluginSelectorViewModel_HiltModules_KeyModule_ProvideFactory.provide() to
            PluginSelectorViewModel_Factory.create(p(preferencesManager)),
        DataViewModel_HiltModules.KeyModule.provide() to
            DataViewModel_Factory.create(p(dataRepository), p(pluginManager), p(exportManager), p(context)),
        ReflectViewModel_HiltModules_KeyModule_ProvideFactory.provide() to
            ReflectViewModel_Factory.create(p(dataRepository), p(pluginManager), p(pluginRegistry)),
        PluginSecurityViewModel_HiltModules_KeyModule_ProvideFactory.provide() to
            PluginSecurityViewModel_Factory.create(p(pluginManager), p(permissionManager), p(securityMonitor)),
        SecurityAuditViewModel_HiltModules_KeyModule_ProvideFactory.provide() to
            SecurityAuditViewModel_Factory.create(p(securityMonitor), p(pluginManager)),
        PluginsViewModel_HiltModules_KeyModule_ProvideFactory.provide() to
            PluginsViewModel_Factory.create(p(pluginManager), p(pluginRegistry)),
        SettingsViewModel_HiltModules.KeyModule.provide() to
            SettingsViewModel_Factory.create(p(context), p(dataRepository), p(pluginManager), p(userPreferences), p(exportManager)),
        DataManagementViewModel_HiltModules_KeyModule_ProvideFactory.provide() to
            DataManagementViewModel_Factory.create(p(dataRepository), p(userPreferences), p(backupManager), p(exportManager), p(pluginManager), p(context)),
        SocialFeedViewModel_HiltModules_KeyModule_ProvideFactory.provide() to
            Provider { SocialFeedViewModel(socialRepository) },
    )

    /** Creates each view model under its class name, the key of its Hilt module. */
    val viewModelFactory = object : ViewModelProvider.Factory {
        // getValue throws NoSuchElementException for a class with no entry, and cast throws
        // ClassCastException if the entry yields another type.
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            modelClass.cast(viewModelProviders.getValue(modelClass.name).get())!!
    }

    /**
     * WorkManager supplies the context and parameters, and the container supplies the shared
     * backup manager and preferences, so scheduled backups use the same repository and key as the
     * rest of the app.
     */
    private val backupWorkerFactory = object : BackupWorker_AssistedFactory {
        override fun create(appContext: Context, params: WorkerParameters) =
            BackupWorker(appContext, params, backupManager, userPreferences)
    }

    /**
     * Keyed by the worker's class name, which is the name HiltWorkerFactory looks up when
     * WorkManager asks for a BackupWorker.
     */
    val workerFactory: HiltWorkerFactory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
        mapOf(BackupWorker::class.java.name to Provider { backupWorkerFactory })
    )

    /**
     * Wraps an existing object in a Provider whose get always returns that same object, so the
     * view model factories receive the container's single instances and never build new services.
     */
    private fun <T> p(value: T) = Provider { value }
}
