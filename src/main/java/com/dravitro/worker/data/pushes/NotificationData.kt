/*
 * Gson model of a message's data map, whose fields fill any values the notification payload lacks
 * when a summary is built.
 */
package com.dravitro.worker.data.pushes

import com.google.gson.annotations.SerializedName

class NotificationData(
    @SerializedName("title") val title: String? = null,
    @SerializedName("body") val body: String? = null,
    @SerializedName("source") val source: String? = null,
    @SerializedName("deeplink") val deeplink: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null
)
