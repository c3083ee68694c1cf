/*
 * Roots a second sealed event hierarchy, likewise forwarding each name to AnalyticEvents.
 */
package com.dravitro.worker.data.network.entities

sealed class JustEvent(@field:Transient override val eventName: String) : AnalyticEvents(eventName)
