package com.dravitro.worker.data.network.services

import android.net.ConnectivityManager
import app.testing.ConnectivityChecker
import com.dravitro.worker.App

/** Tells whether the device has an active network. */
object ConnectivityService : ConnectivityChecker {
    /**
     * This only checks that an active network exists, not that it reaches a server. It throws if
     * App.INSTANCE is not yet set.
     */
    override fun isConnected(): Boolean =
        App.INSTANCE!!.getSystemService(ConnectivityManager::class.java)?.activeNetwork != null
}
