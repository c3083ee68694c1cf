/*
 * Gson-mapped result of a bonus claim, with the claim's id, code and status strings, each
 * nullable.
 */
package com.dravitro.worker.data.network.entities.workerapi

import com.google.gson.annotations.SerializedName

data class BonusClaimResponse(
    @SerializedName("id") val id: String?,
    @SerializedName("code") val code: String?,
    @SerializedName("status") val status: String?
)
