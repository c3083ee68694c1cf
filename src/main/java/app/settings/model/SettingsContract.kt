package app.settings.model

import app.permission.ViewIntent
import app.permission.UiState

/** A server's base URL. */
data class ServerHost(val url: String)

/** The offered and the chosen hosts: hostess (Raiden) API, bonus (Worker) API and waiter API. */
data class HostSettingsViewState(
    val hosts: List<ServerHost>,
    val selectedHost: ServerHost,
    val workers: List<ServerHost>,
    val selectedWorker: ServerHost,
    val selectedWaiter: ServerHost,
) : UiState

/** What the server-selection screen asks of SettingsViewModel. */
interface SettingsAction : ViewIntent
