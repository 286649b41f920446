package com.cydavex.app.ui.settings.navigation

/**
 * The destinations of the settings graph, each with its route string.
 */
sealed class SettingsRoute(val route: String) {
    object Main : SettingsRoute("settings_main")
    object Plugins : SettingsRoute("plugins")
    object DataManagement : SettingsRoute("data_management")
    object About : SettingsRoute("about")
    object Aesthetic : SettingsRoute("aesthetic")
    object Privacy : SettingsRoute("privacy")
    object Security : SettingsRoute("security")
    object Notifications : SettingsRoute("notifications")
    object PluginSecurity : SettingsRoute("plugin_security")
    object Licenses : SettingsRoute("licenses")

    /** One plugin's detail page; the route carries the plugin id as an argument. */
    object PluginDetail : SettingsRoute("plugin_detail/{pluginId}") {
        fun createRoute(pluginId: String) = "plugin_detail/$pluginId"
    }
}
