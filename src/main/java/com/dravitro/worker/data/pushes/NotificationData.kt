package com.dravitro.worker.data.pushes

import com.google.gson.annotations.SerializedName as b_2

/**
 * Push fields read from the data payload; unlike NotificationConfig the deep link key is
 * "deeplink".
 */
class NotificationData(
    @b_2("title") val title: String? = null,
    @b_2("body") val body: String? = null,
    @b_2("source") val source: String? = null,
    @b_2("deeplink") val deeplink: String? = null,
    @b_2("imageUrl") val imageUrl: String? = null
)
