package common

import app.testing.AuthSettings
import kotlinx.coroutines.delay

/**
 * Waits for the device to be online again.
 */
object ConnectivityAwaiter {
    suspend fun awaitConnection(connectivity: AuthSettings) {
        while (!connectivity.isConnected()) delay(1000)
    }
}
