package com.dravitro.worker.data.network.services

import android.net.ConnectivityManager
import app.testing.AuthSettings
import com.dravitro.worker.App

/** Tells whether the device has an active network. */
object ConnectivityService : AuthSettings {
    override fun isConnected(): Boolean =
        App.INSTANCE!!.getSystemService(ConnectivityManager::class.java)?.activeNetwork != null
}
