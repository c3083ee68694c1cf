/*
 * A closed set of notification events: a push was received, or a notification was opened.
 */
package com.dravitro.worker.data.pushes

sealed class WorkerNotificationEvent {
    object NotificationReceived : WorkerNotificationEvent()
    object NotificationOpened : WorkerNotificationEvent()
}
