/*
 * Sends each analytics event to three sinks in turn: the application's tracker log, AppMetrica and
 * the Timber debug log. A DataEvent also sends its JSON form as the payload, while a JustEvent
 * sends only its name.
 */
package com.dravitro.worker.data.network.services

import app.network.util.toJson
import com.dravitro.worker.App
import com.dravitro.worker.data.network.entities.AnalyticEvents
import com.dravitro.worker.data.network.entities.DataEvent
import com.dravitro.worker.data.network.entities.JustEvent
import app.testing.AnalyticsLogger
import io.appmetrica.analytics.AppMetrica
import timber.log.Timber

object AnalyticService : AnalyticsLogger {

    override fun pushEvent(event: AnalyticEvents) {
        when (event) {
            is DataEvent -> {
                // Throws if App.instance has not been set yet, so events can only be pushed once
                // the application object exists.
                val tracker = App.instance!!.tracker
                tracker.writeLog(
                    "${event.eventName}\n${event.toJson()}",
                    tracker.settings.messageFormat,
                    false
                )
                // The JSON goes to AppMetrica as a single string parameter alongside the event
                // name.
                AppMetrica.reportEvent(event.eventName, event.toJson().toString())
                Timber.d("Analytic - ${event.eventName}, data: ${event.toJson()}")
            }
            is JustEvent -> {
                val tracker = App.instance!!.tracker
                tracker.writeLog(
                    event.eventName,
                    tracker.settings.messageFormat,
                    false
                )
                AppMetrica.reportEvent(event.eventName)
                Timber.d("Analytic - ${event.eventName}")
            }
        }
    }
}
