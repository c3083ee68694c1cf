/*
 * Takes analytics events one at a time through pushEvent.
 */
package app.testing

import com.dravitro.worker.data.network.entities.AnalyticEvents

interface AnalyticsLogger {
    fun pushEvent(pushEvent: AnalyticEvents)
}
