/*
 * Claim data, where refundPercentage comes as a string rather than a number.
 */
package com.dravitro.worker.data.network.entities.workerapi

import com.google.gson.annotations.SerializedName

data class BonusStateClaimDataDto(
    @SerializedName("refundPercentage") val refundPercentage: String
)
