/*
 * Merged result of the notification and data payloads; a field stays null when neither source
 * supplies it.
 */
package com.dravitro.worker.data.pushes

import com.google.gson.annotations.SerializedName

internal class NotificationSummary(
    @SerializedName("title") val title: String? = null,
    @SerializedName("body") val body: String? = null,
    @SerializedName("imageUrl") val imageUrl: String? = null,
    @SerializedName("deeplink") val deeplink: String? = null,
    @SerializedName("source") val source: String? = null
)
