package app.settings.ui

import app.settings.model.ServerHost
import app.settings.model.SettingsAction

/**
 * The select actions only change the state. SaveSettingsAction is what stores it.
 */
data class HostSelectAction(val host: ServerHost) : SettingsAction

data class WorkerSelectAction(val host: ServerHost) : SettingsAction

data class WaiterSelectAction(val host: ServerHost) : SettingsAction

/** Save the chosen hosts; nothing is saved before. */
object SaveSettingsAction : SettingsAction
