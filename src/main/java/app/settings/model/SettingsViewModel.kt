package app.settings.model

import app.navigation2.NavigationCommand
import app.navigation2.ScreenRoute
import app.permission.BaseViewModel
import app.permission.UiMessage
import app.settings.ui.HostSelectAction
import app.settings.ui.SaveSettingsAction
import app.settings.ui.WaiterSelectAction
import app.settings.ui.WorkerSelectAction
import com.dravitro.worker.data.network.ApiManager
import com.dravitro.worker.data.sharedPreference.services.SettingsService
import main.MainEffect
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * The server selection: starts from the hosts in use, offers them with the known ones, and saves
 * the chosen ones in the settings, where ApiManager takes them for the next request. Then the app
 * starts over from the splash screen.
 */
class SettingsViewModel(private val settings: SettingsService) :
    BaseViewModel<SettingsAction, HostSettingsViewState>() {

    /**
     * The hosts in use come first in each list, and distinct() drops a known host equal to one of
     * them.
     */
    override suspend fun init() {
        val raiden = ServerHost(ApiManager.raidenUrl)
        val worker = ServerHost(ApiManager.workerUrl)
        val waiter = ServerHost(ApiManager.waiterUrl)
        setState(
            HostSettingsViewState(
                hosts = listOf(raiden, ServerHost(RAIDEN_HOST)).distinct(),
                selectedHost = raiden,
                workers = listOf(worker, waiter, ServerHost(WORKER_HOST)).distinct(),
                selectedWorker = worker,
                selectedWaiter = waiter,
            )
        )
    }

    override suspend fun handleIntent(intent: SettingsAction) {
        when (intent) {
            is HostSelectAction -> setState { copy(selectedHost = intent.host) }
            is WorkerSelectAction -> setState { copy(selectedWorker = intent.host) }
            is WaiterSelectAction -> setState { copy(selectedWaiter = intent.host) }
            SaveSettingsAction -> save()
        }
    }

    private suspend fun save() {
        val state = getState() ?: return
        // This is a non-local return. The first invalid URL ends save with a toast before any
        // setting is written, so the three hosts are saved all or none.
        val (raiden, worker, waiter) = listOf(state.selectedHost, state.selectedWorker, state.selectedWaiter)
            .map { baseUrl(it.url) ?: return sendEffect(MainEffect.ShowMessage(UiMessage.ToastMessage("Неверный адрес: ${it.url}"))) }
        settings.raidenHost = raiden
        settings.workerHost = worker
        settings.waiterHost = waiter
        // Set only after all three hosts are stored, so the splash skips the server selection only
        // then.
        settings.isServerHostSelected = true
        // Resetting the back stack to the splash starts the app's flow again with the new hosts.
        sendEffect(NavigationCommand.SetBackStack(listOf(ScreenRoute.Splash)))
    }

    /** A typed host as Retrofit takes it (ending with "/"), or null when it is no http(s) URL. */
    private fun baseUrl(url: String) = url.trim().let { if (it.endsWith("/")) it else "$it/" }
        .takeIf { it.toHttpUrlOrNull() != null }

    private companion object {
        /**
         * These end with "/" as baseUrl makes saved hosts do, so distinct() can match a saved
         * host.
         */
        const val RAIDEN_HOST = "https://restaurant.food-service.example/"
        const val WORKER_HOST = "https://api-offline.food-service.example/"
    }
}
