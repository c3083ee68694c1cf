/*
 * Availability flag with optional text and status, reused by the loyalty program and both the
 * claim and spend bonus sections.
 */
package com.dravitro.worker.data.network.entities.workerapi

import com.google.gson.annotations.SerializedName

data class BonusStateAvailableStateDto(
    @SerializedName("isAvailable") val isAvailable: Boolean,
    @SerializedName("text") val text: String?,
    @SerializedName("status") val status: String?
)
