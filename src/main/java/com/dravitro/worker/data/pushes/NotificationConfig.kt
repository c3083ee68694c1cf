/*
 * Gson model of a notification payload. Its link key maps to deeplink, while NotificationData
 * reads that value from a deeplink key.
 */
package com.dravitro.worker.data.pushes

import com.google.gson.annotations.SerializedName

class NotificationConfig(
    @SerializedName("title") val title: String? = null,
    @SerializedName("body") val body: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("source") val source: String? = null,
    @SerializedName("link") val deeplink: String? = null
)
