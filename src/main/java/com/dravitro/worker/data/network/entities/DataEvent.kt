/*
 * Roots a sealed event hierarchy, forwarding each subclass's name to AnalyticEvents.
 */
package com.dravitro.worker.data.network.entities

sealed class DataEvent(@field:Transient override val eventName: String) : AnalyticEvents(eventName)
