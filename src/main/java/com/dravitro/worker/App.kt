package com.dravitro.worker

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import app.network.util.CrashlyticsTree
import tracker.LogTracker
import timber.log.Timber

/**
 * The application. It is created first, so it holds the instance that the settings and services
 * read, plants the loggers and creates the notification channel that pushes are posted on.
 */
class App : Application() {

    val tracker = LogTracker()

    override fun onCreate() {
        super.onCreate()
        // This is set first, because the services and settings read INSTANCE and it is null until
        // this line.
        INSTANCE = this
        // Existing trees are removed first, so only the two planted below receive logs.
        Timber.uprootAll()
        Timber.plant(Timber.DebugTree(), CrashlyticsTree())
        // Notification channels exist only from API 26, so older versions skip this.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(
                    getString(R.string.notification_channel_id), "Уведомления", NotificationManager.IMPORTANCE_HIGH
                )
            )
        }
    }

    companion object {
        @JvmField
        var INSTANCE: App? = null

        val instance: App?
            get() = INSTANCE
    }
}
