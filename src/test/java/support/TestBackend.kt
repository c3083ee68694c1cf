package support

import backend.BackendServer
import com.dravitro.worker.data.sharedPreference.services.SettingsService

/**
 * One backend stand-in per test JVM, on a loopback port. ApiManager reads the hosts once, so every
 * test that reaches the network calls [connect] first.
 */
object TestBackend {
    val server: BackendServer by lazy { BackendServer().start() }

    /** Points the app's saved hosts (what the server-selection screen writes) at the stand-in. */
    fun connect(): BackendServer {
        val url = server.url
        SettingsService.raidenHost = url
        SettingsService.workerHost = url
        SettingsService.waiterHost = url
        SettingsService.analyticsBaseUrl = url
        return server
    }
}
