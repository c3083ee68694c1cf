package support

import backend.BackendServer
import com.dravitro.worker.data.sharedPreference.services.SettingsService

/**
 * One backend stand-in per test JVM, on a loopback port. ApiManager reads the hosts for each
 * request (the analytics host once), so every test that reaches the network calls [connect] first.
 */
object TestBackend {
    /**
     * Started on first use on a port the system picks, and never stopped.
     */
    val server: BackendServer by lazy { BackendServer().start() }

    /**
     * Points the app's saved hosts (what the server-selection screen writes) at the stand-in, or at
     * [to], a stand-in of the test's own for tests that change the server's data.
     */
    fun connect(to: BackendServer = server): BackendServer {
        // All three hosts share one URL, so hostess, worker and waiter calls reach the same
        // server.
        val url = to.url
        SettingsService.raidenHost = url
        SettingsService.workerHost = url
        SettingsService.waiterHost = url
        // The analytics API is built once, so it stays on the stand-in that lives as long as the JVM.
        SettingsService.analyticsBaseUrl = server.url
        return to
    }
}
