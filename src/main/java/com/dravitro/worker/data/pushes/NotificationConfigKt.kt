/*
 * Builds a NotificationSummary from a RemoteMessage by turning both its notification part and its
 * data map into JSON and parsing each with Gson.
 */
@file:JvmName("NotificationConfigKt")

package com.dravitro.worker.data.pushes

import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import app.network.util.toJson

// Values from the notification payload win; the data payload fills in the gaps
internal fun RemoteMessage.toNotificationSummary(): NotificationSummary {
    val notificationConfig = notification?.toJson()?.let {
        // Any parse failure becomes null, so a malformed part simply contributes no fields.
        runCatching {
            Gson().fromJson(
                it.toString(),
                NotificationConfig::class.java
            )
        }.getOrNull()
    }
    val notificationData = data.toJson()?.let {
        runCatching {
            Gson().fromJson(
                it.toString(),
                NotificationData::class.java
            )
        }.getOrNull()
    }

    // For a notification title A with no body and a data body B, the summary gets title A and body
    // B.
    return NotificationSummary(
        title = notificationConfig?.title ?: notificationData?.title,
        body = notificationConfig?.body ?: notificationData?.body,
        imageUrl = notificationConfig?.imageUrl ?: notificationData?.imageUrl,
        deeplink = notificationConfig?.deeplink ?: notificationData?.deeplink,
        source = notificationConfig?.source ?: notificationData?.source
    )
}
