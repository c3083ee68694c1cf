package com.dravitro.worker.data.pushes

import com.google.gson.annotations.SerializedName as b_2

/**
 * Merged view of both payloads; every field may still be null when neither payload had it.
 */
internal class NotificationSummary(
    @b_2("title") val title: String? = null,
    @b_2("body") val body: String? = null,
    @b_2("imageUrl") val imageUrl: String? = null,
    @b_2("deeplink") val deeplink: String? = null,
    @b_2("source") val source: String? = null
)
