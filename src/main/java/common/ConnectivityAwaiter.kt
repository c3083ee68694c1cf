package common

import app.testing.ConnectivityChecker
import kotlinx.coroutines.delay

/**
 * Waits for the device to be online again.
 */
object ConnectivityAwaiter {
    suspend fun awaitConnection(connectivity: ConnectivityChecker) {
        // Checks once a second until connected; returns at once if already online.
        while (!connectivity.isConnected()) delay(1000)
    }
}
