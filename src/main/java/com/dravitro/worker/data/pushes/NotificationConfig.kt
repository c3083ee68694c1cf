package com.dravitro.worker.data.pushes

import com.google.gson.annotations.SerializedName as b_2

/**
 * Push fields read from the notification payload; the deep link arrives under the "link" key.
 */
class NotificationConfig(
    @b_2("title") val title: String? = null,
    @b_2("body") val body: String? = null,
    @b_2("imageUrl") val imageUrl: String? = null,
    @b_2("source") val source: String? = null,
    @b_2("link") val deeplink: String? = null
)
