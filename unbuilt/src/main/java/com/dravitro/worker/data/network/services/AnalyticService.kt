package com.dravitro.worker.data.network.services

import androidx.compose.ui.platform.z_2
import com.dravitro.worker.App
import com.dravitro.worker.data.network.entities.AnalyticEvents
import com.dravitro.worker.data.network.entities.DataEvent
import com.dravitro.worker.data.network.entities.JustEvent
import app.testing.AnalyticsLogger
import io.appmetrica.analytics.AppMetrica
import ze.a_2

object AnalyticService : AnalyticsLogger {

    override fun pushEvent(event: AnalyticEvents) {
        // DataEvent also sends its serialized payload to the log, AppMetrica and the debug logger;
        // JustEvent sends only the name.
        when (event) {
            is DataEvent -> {
                // Throws if the App instance has not been set yet, so events must not be pushed
                // before it exists.
                val tracker = App.instance!!.tracker
                tracker.writeLog(
                    "${event.eventName}\n${z_2.F1(event)}",
                    tracker.settings.messageFormat,
                    false
                )
                AppMetrica.reportEvent(event.eventName, z_2.F1(event).toString())
                a_2.a.a("Analytic - ${event.eventName}, data: ${z_2.F1(event)}")
            }
            is JustEvent -> {
                val tracker = App.instance!!.tracker
                tracker.writeLog(
                    event.eventName,
                    tracker.settings.messageFormat,
                    false
                )
                AppMetrica.reportEvent(event.eventName)
                a_2.a.a("Analytic - ${event.eventName}")
            }
        }
    }
}
