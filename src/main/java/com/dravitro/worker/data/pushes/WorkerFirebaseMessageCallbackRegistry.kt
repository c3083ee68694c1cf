/*
 * Holds at most one listener for notification received and opened events. Registering a listener
 * replaces the previous one, and events are dropped while none is set.
 */
package com.dravitro.worker.data.pushes

object WorkerFirebaseMessageCallbackRegistry {

    private var callback: ((WorkerNotificationEvent) -> Unit)? = null

    fun registerCallback(callback: (WorkerNotificationEvent) -> Unit) {
        this.callback = callback
    }

    fun onNotificationReceived() {
        callback?.invoke(WorkerNotificationEvent.NotificationReceived)
    }

    fun onNotificationOpened() {
        callback?.invoke(WorkerNotificationEvent.NotificationOpened)
    }
}
